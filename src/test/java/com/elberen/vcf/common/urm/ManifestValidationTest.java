/*
 * Checks the exact constraint messages that Bean Validation reports for the release manifest
 * model, keyed by property path.
 */
package com.elberen.vcf.common.urm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ManifestValidationTest {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Maps each violation's path to its message; Collectors.toMap throws on a repeated path, so
     * each path may fail only once.
     */
    private static Map<String, String> violations(Object bean) {
        return VALIDATOR.validate(bean).stream()
                .collect(Collectors.toMap(v -> v.getPropertyPath().toString(), v -> v.getMessage()));
    }

    @Test
    void reportsConstraintMessagesThroughTheReleaseCascade() {
        final TreeSet<Release> releases = new TreeSet<>();
        // Only product and version are set, so description, release date and BOM fail. A set
        // element has no index, which is why the paths show empty brackets.
        releases.add(Release.builder().product("VCF").version("5.2.0.0").build());
        // Every other top-level field is filled, so only sequenceNumber fails at that level.
        final UnifiedReleaseManifest manifest = UnifiedReleaseManifest.builder()
                .version(1).creationTime(1L).publishedDate(1L).releases(releases).build();

        assertEquals(Map.of(
                "sequenceNumber", "UnifiedReleaseManifest sequenceNumber cannot be null. Ex: 1",
                "releases[].description",
                "Release product description cannot be blank. Ex: VMware Cloud Foundation 3.7 Release",
                "releases[].releaseDate", "Release releaseDate cannot be null. Ex: 1552978800000 in epoch",
                "releases[].bom", "Release should contain BOM's"), violations(manifest));
    }

    @Test
    void blankProductNameResolvesFromTheMessageBundle() {
        assertEquals(Map.of("name", "Product name cannot be blank."),
                violations(ProductVersion.builder().name(" ").version("8.0.3").build()));
    }
}
