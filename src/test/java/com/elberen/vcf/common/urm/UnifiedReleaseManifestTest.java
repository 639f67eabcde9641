/*
 * Reads a sample manifest from JSON and checks dates, nested release data, and that releases sort
 * by version and collapse when they compare equal.
 */
package com.elberen.vcf.common.urm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;

class UnifiedReleaseManifestTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void readsManifestWithReleasesInVersionOrder() throws Exception {
        // Reads urm.json from the test classpath.
        final UnifiedReleaseManifest manifest =
                MAPPER.readValue(getClass().getResource("/urm.json"), UnifiedReleaseManifest.class);

        // Times are held as epoch milliseconds.
        assertEquals(Instant.parse("2026-01-05T10:00:00Z").toEpochMilli(), manifest.getCreationTime());
        assertEquals(Instant.parse("2026-01-06T10:00:00Z").toEpochMilli(), manifest.getPublishedDate());
        assertEquals(List.of("4.5.0.0", "5.2.0.0", "5.10.0.0"),
                manifest.getReleases().stream().map(Release::getVersion).toList());

        // last() therefore gives the release with the highest version.
        final Release release = manifest.getReleases().last();
        assertEquals(Instant.parse("2025-11-20T00:00:00Z").toEpochMilli(), release.getReleaseDate());
        assertEquals("vCenter", release.getBom().iterator().next().getPublicName());
        final SkuBomDetails sku = release.getSku().iterator().next();
        assertEquals("NSX_T_MANAGER", sku.getBom().iterator().next().getName());
        assertEquals("SDDC_MANAGER", sku.getSkuSpecificPatchBundles().iterator().next().getBundleType());
        final ReleaseUpdate update = release.getUpdates().iterator().next();
        assertEquals(1767225600000L, update.getReleaseDate());
        // The update URL reads back with the same text.
        assertEquals("https://updates.example.com/vcenter", update.getReleaseUpdateURL().toString());
        assertEquals(List.of("VCENTER"), release.getPatchBundles().iterator().next().getBundleElements());
    }

    @Test
    void releasesThatCompareEqualCollapse() throws Exception {
        // Both releases name product VCF and have versions that compare equal, so the sorted set
        // keeps just one of them.
        final UnifiedReleaseManifest manifest = MAPPER.readValue(
                "{\"releases\":[{\"product\":\"VCF\",\"version\":\"5.2.0.0\",\"description\":\"first\"},"
                        + "{\"product\":\"VCF\",\"version\":\"5.2\",\"description\":\"second\"}]}",
                UnifiedReleaseManifest.class);

        assertEquals(1, manifest.getReleases().size());
        // A TreeSet does not replace an element that is already present, so the first entry read
        // wins.
        assertEquals("first", manifest.getReleases().first().getDescription());
    }
}
