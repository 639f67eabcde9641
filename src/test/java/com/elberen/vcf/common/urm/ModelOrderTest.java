/*
 * Pins the natural ordering of releases, SKUs and BOM entries: which fields are compared, in what
 * order, and how list lengths and nulls weigh in.
 */
package com.elberen.vcf.common.urm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ModelOrderTest {

    private static Release release(String product, String version, List<SkuBomDetails> sku) {
        return Release.builder().product(product).version(version).sku(sku).build();
    }

    private static SkuBomDetails sku(String name, ProductVersion... bom) {
        return SkuBomDetails.builder().name(name).bom(List.of(bom)).build();
    }

    private static ProductVersion bom(String name, String version) {
        return ProductVersion.builder().name(name).version(version).build();
    }

    @Test
    void releasesOrderByProductThenVersionThenSkus() {
        // The product name decides first, whatever the versions are.
        assertTrue(release("A", "9.0.0.0", null).compareTo(release("B", "1.0.0.0", null)) < 0);
        // Versions compare numerically here, so 5.10 sorts after 5.2.
        assertTrue(release("VCF", "5.10.0.0", null).compareTo(release("VCF", "5.2.0.0", null)) > 0);

        final List<SkuBomDetails> two = List.of(sku("A"), sku("B"));
        final List<SkuBomDetails> one = List.of(sku("B"));
        assertEquals(1, release("VCF", "5.2.0.0", two).compareTo(release("VCF", "5.2", one)));
        assertEquals(-1, release("VCF", "5.2.0.0", one).compareTo(release("VCF", "5.2.0.0", two)));
        assertTrue(release("VCF", "5.2.0.0", List.of(sku("A"))).compareTo(release("VCF", "5.2.0.0", one)) < 0);
        // A null SKU list on one side yields 0 here.
        assertEquals(0, release("VCF", "5.2.0.0", two).compareTo(release("VCF", "5.2.0.0", null)));
    }

    @Test
    void skusOrderByNameThenBomPairByPair() {
        assertTrue(sku("B", bom("X", "1")).compareTo(sku("A", bom("X", "2"))) > 0);
        // BOMs of the same length compare pair by pair in list order, so X against Y decides
        // before any version is reached.
        assertTrue(sku("A", bom("X", "1"), bom("Y", "1")).compareTo(sku("A", bom("Y", "1"), bom("X", "2"))) < 0);
        // BOMs of different lengths give exactly 1 or -1, before any pairs are compared.
        assertEquals(1, sku("A", bom("X", "1"), bom("Y", "1")).compareTo(sku("A", bom("Y", "1"))));
        assertEquals(-1, sku("A", bom("Y", "1")).compareTo(sku("A", bom("X", "1"), bom("Y", "1"))));
    }

    @Test
    void productVersionsOrderByNameThenVersionText() {
        assertTrue(bom("B", "1").compareTo(bom("A", "2")) > 0);
        // Versions compare as text here, so 4.10 sorts before 4.9.
        assertTrue(bom("A", "4.10").compareTo(bom("A", "4.9")) < 0);
    }
}
