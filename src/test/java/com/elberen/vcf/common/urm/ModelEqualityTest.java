/*
 * Pins which fields each model class uses in equals and hashCode, and checks that clone gives an
 * independent copy.
 */
package com.elberen.vcf.common.urm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ModelEqualityTest {

    @Test
    void setsCollapseOnTheFieldsEachClassCompares() {
        // The same id with a different bundle type stays as two elements, so the type takes part
        // in equality.
        assertEquals(2, Set.of(
                PatchBundle.builder().bundleId("b1").bundleType("T").bundleElements(List.of("A")).build(),
                PatchBundle.builder().bundleId("b1").bundleType("U").build()).size());
        // Bundle elements and the cumulative-from version are left out of equality.
        assertEquals(PatchBundle.builder().bundleId("b1").bundleType("T").bundleElements(List.of("A")).build(),
                PatchBundle.builder().bundleId("b1").bundleType("T").cumulativeFromVcfVersion("5.2").build());

        // These are equal even though the fourth and last arguments differ; the third argument,
        // however, counts.
        assertEquals(new ReleaseUpdate("u1", "VCENTER", "8.0", "one", null, 1L),
                new ReleaseUpdate("u1", "VCENTER", "8.0", "two", null, 2L));
        assertNotEquals(new ReleaseUpdate("u1", "VCENTER", "8.0", "one", null, 1L),
                new ReleaseUpdate("u1", "VCENTER", "8.1", "one", null, 1L));

        final SkuSpecificPatchBundles bundle = new SkuSpecificPatchBundles("SDDC_MANAGER", "5.2", "1");
        final SkuSpecificPatchBundles copy = bundle.clone();
        // Changing the clone's version leaves the original untouched, and equals ignores the
        // version; the first field does count.
        copy.setVersion("2");
        assertNotSame(bundle, copy);
        assertEquals("1", bundle.getVersion());
        assertEquals(bundle, copy);
        assertNotEquals(bundle, new SkuSpecificPatchBundles("NSX", "5.2", "1"));

        final SkuBomDetails sku = SkuBomDetails.builder().name("VCF").build();
        // The builder starts both lists empty, not null.
        assertTrue(sku.getBom().isEmpty() && sku.getSkuSpecificPatchBundles().isEmpty());
        // Patch bundles do not count toward equality, while the description does.
        assertEquals(sku, SkuBomDetails.builder().name("VCF").skuSpecificPatchBundles(List.of(bundle)).build());
        assertNotEquals(sku, SkuBomDetails.builder().name("VCF").description("other").build());
    }
}
