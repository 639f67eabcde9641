/*
 * Describes one SKU variant of a release: a name and description, its SKU-specific patch bundles
 * and its bill-of-materials entries. Equality covers name, description and BOM but not the patch
 * bundles. Ordering is by name. When names match and both BOMs are non-null, the BOMs decide,
 * compared pairwise after each is sorted in descending ProductVersion order. Release uses this
 * ordering to rank its SKU collections.
 */
package com.elberen.vcf.common.urm;

import com.google.common.collect.Lists;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Defines the data model for product release sku bom details
 */
@Getter
@EqualsAndHashCode
@Builder(toBuilder = true)
public class SkuBomDetails implements Comparable<SkuBomDetails>, Cloneable {

    @Setter
    private String name;

    @Setter
    private String description;

    @Setter
    @Builder.Default
    @EqualsAndHashCode.Exclude
    private Collection<SkuSpecificPatchBundles> skuSpecificPatchBundles = Lists.newArrayList();

    @Setter
    @Builder.Default
    @NotEmpty(message = "Sku bom details should contain BOM's")
    private Collection<ProductVersion> bom = Lists.newArrayList();

    /**
     * Package-private, so code outside this package creates instances through the builder or
     * toBuilder.
     */
    @ConstructorProperties({"name", "description", "skuSpecificPatchBundles", "bom"})
    SkuBomDetails(final String name, final String description,
            final Collection<SkuSpecificPatchBundles> skuSpecificPatchBundles, final Collection<ProductVersion> bom) {
        this.name = name;
        this.description = description;
        this.skuSpecificPatchBundles = skuSpecificPatchBundles;
        this.bom = bom;
    }

    @Override
    public int compareTo(@NotNull SkuBomDetails o) {
        final int compareName = name.compareTo(o.getName());
        // The name decides first. A null BOM on either side leaves equal names comparing as equal.
        if (compareName == 0
                && getBom() != null
                && o.getBom() != null) {
            return compareBomCollection(getBom(), o.getBom());
        }
        return compareName;
    }

    private int compareBomCollection(@NotNull Collection<ProductVersion> bomCollection,
            @NotNull Collection<ProductVersion> otherBomCollection) {

        // Sorting works on streamed copies, so the stored BOM collections keep their order.
        final Iterator<ProductVersion> sortedBomsIterator = bomCollection
                .stream()
                .sorted(Comparator.reverseOrder())
                .collect(Collectors.toList())
                .iterator();
        final Iterator<ProductVersion> otherSortedBomsIterator = otherBomCollection
                .stream()
                .sorted(Comparator.reverseOrder())
                .collect(Collectors.toList())
                .iterator();
        // The first pair of BOM entries that differ decides the result.
        while (sortedBomsIterator.hasNext() && otherSortedBomsIterator.hasNext()) {
            final ProductVersion currentBom = sortedBomsIterator.next();
            final ProductVersion otherBom = otherSortedBomsIterator.next();
            final int compareBom = currentBom.compareTo(otherBom);
            if (compareBom != 0) {
                return compareBom;
            }
        }
        // Every paired entry matched, so the BOM with entries left over is greater: sorted BOMs
        // [X, Y] against [X] return 1.
        if (sortedBomsIterator.hasNext()) {
            return 1;
        } else if (otherSortedBomsIterator.hasNext()) {
            return -1;
        }
        return 0;
    }
}
