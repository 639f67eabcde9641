/*
 * Holds one product release as validated data: its product and version, compatibility and
 * installer bounds, release and end-of-life timestamps, and collections of bill-of-materials
 * entries, SKU variants, updates and patch bundles. Instances come from the explicit constructor,
 * the builder or the no-argument constructor. Releases order by product name, then by
 * VMwareProductVersion. Only when both are equal and both sides carry SKU collections does a
 * pairwise walk over those SKUs decide, with each side sorted in descending order by
 * SkuBomDetails' own ordering.
 */
package com.elberen.vcf.common.urm;

import com.elberen.vcf.common.util.deserializer.UtcTimeDeserializer;
import com.elberen.vcf.common.version.VMwareProductVersion;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.Lists;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Defines the data model for product release
 */
@Getter
@ToString
@NoArgsConstructor(force = true)
@Builder(toBuilder = true)
public class Release implements Comparable<Release>, Cloneable {

    @NotBlank(message = "Release product name cannot be blank. Ex: VCF")
    private final String product;

    @NotBlank(message = "Release product version cannot be blank. Ex: 3.7.0")
    private final String version;

    @Setter
    private String minCompatibleVcfVersion;

    @Setter
    private String maxCompatibleVcfVersion;

    @NotBlank(message = "Release product description cannot be blank. Ex: VMware Cloud Foundation 3.7 Release")
    @Setter
    private String description;

    @NotNull(message = "Release releaseDate cannot be null. Ex: 1552978800000 in epoch")
    @Setter
    @JsonDeserialize(using = UtcTimeDeserializer.class)
    private Long releaseDate;

    @NotEmpty(message = "Release should contain BOM's")
    @Setter
    private Collection<ProductVersion> bom = Lists.newArrayList();

    /**
     * Unlike the neighbouring collections it has no Lombok setter; setSku below supplies one.
     */
    private Collection<SkuBomDetails> sku = Lists.newArrayList();

    @Setter
    private Collection<ReleaseUpdate> updates = Lists.newArrayList();

    @Setter
    private Collection<PatchBundle> patchBundles = Lists.newArrayList();

    @Setter
    private Long eol;

    @Setter
    private String upgradeOrder;

    @Setter
    private String minInstallerVersion;

    /**
     * The listed names let frameworks match constructor parameters to properties by name. Every
     * argument is assigned as given, so a null collection argument replaces the empty-list
     * default.
     */
    @ConstructorProperties({"product", "version", "minCompatibleVcfVersion", "maxCompatibleVcfVersion", "description",
            "releaseDate", "bom", "sku", "updates", "patchBundles", "eol", "upgradeOrder", "minInstallerVersion"})
    public Release(final String product, final String version, final String minCompatibleVcfVersion,
            final String maxCompatibleVcfVersion, final String description, final Long releaseDate,
            final Collection<ProductVersion> bom, final Collection<SkuBomDetails> sku,
            final Collection<ReleaseUpdate> updates, final Collection<PatchBundle> patchBundles, final Long eol,
            final String upgradeOrder, final String minInstallerVersion) {
        this.product = product;
        this.version = version;
        this.minCompatibleVcfVersion = minCompatibleVcfVersion;
        this.maxCompatibleVcfVersion = maxCompatibleVcfVersion;
        this.description = description;
        this.releaseDate = releaseDate;
        this.bom = bom;
        this.sku = sku;
        this.updates = updates;
        this.patchBundles = patchBundles;
        this.eol = eol;
        this.upgradeOrder = upgradeOrder;
        this.minInstallerVersion = minInstallerVersion;
    }

    @Override
    public int compareTo(Release o) {
        // Case-sensitive lexicographic String order decides first, whatever the versions; for
        // example "VCF" sorts before "vRA" because 'V' precedes 'v'.
        final int compareName = product.compareTo(o.getProduct());
        if (compareName == 0) {
            // Versions are ordered by VMwareProductVersion's comparison rather than as plain
            // strings.
            final int versionCompare =
                    new VMwareProductVersion(version).compareTo(new VMwareProductVersion(o.getVersion()));
            // SKUs only break ties. If either side's SKU collection is null, releases with the
            // same product and version compare as equal.
            if (versionCompare == 0 && getSku() != null && o.getSku() != null) {
                return compareSkuBomDetailsCollection(getSku(), o.getSku());
            }
            return versionCompare;
        }
        return compareName;
    }

    private int compareSkuBomDetailsCollection(
            @NotNull Collection<SkuBomDetails> skuBomDetailsCollection,
            @NotNull Collection<SkuBomDetails> otherSkuBomDetailsCollection) {

        // Sorting works on a streamed copy, so the release's own collection keeps its order.
        // Descending order makes the highest SKUs meet first.
        final Iterator<SkuBomDetails> sortedSkuIterator = skuBomDetailsCollection.stream()
                .sorted(Comparator.reverseOrder())
                .collect(Collectors.toList())
                .iterator();
        final Iterator<SkuBomDetails> otherSortedSkuIterator = otherSkuBomDetailsCollection.stream()
                .sorted(Comparator.reverseOrder())
                .collect(Collectors.toList())
                .iterator();
        // The first differing pair decides. Example: this side sorts to [B, A] and the other to
        // [C]; B against C is negative, so this release orders first and A is never examined.
        while (sortedSkuIterator.hasNext() && otherSortedSkuIterator.hasNext()) {
            final SkuBomDetails currentSku = sortedSkuIterator.next();
            final SkuBomDetails otherSku = otherSortedSkuIterator.next();
            final int compareSku = currentSku.compareTo(otherSku);
            if (compareSku != 0) {
                return compareSku;
            }
        }
        // All paired SKUs matched, so the side with SKUs left over is greater: [B, A] against [B]
        // returns 1.
        if (sortedSkuIterator.hasNext()) {
            return 1;
        } else if (otherSortedSkuIterator.hasNext()) {
            return -1;
        }
        return 0;
    }

    /**
     * Hand-written setter matching the Lombok ones; it assigns the given collection directly.
     */
    public void setSku(Collection<SkuBomDetails> sku) {
        this.sku = sku;
    }

}
