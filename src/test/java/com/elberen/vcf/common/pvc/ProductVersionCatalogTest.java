/*
 * Tests for the product version catalog model: reading a sample catalog from JSON down to binary
 * tags, validating metadata through a binary, and resolving tag names from text.
 */
package com.elberen.vcf.common.pvc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ProductVersionCatalogTest {

    @Test
    void readsPatchesDownToBinaryTags() throws Exception {
        // Reads pvc.json from the test classpath.
        final ProductVersionCatalog catalog =
                new ObjectMapper().readValue(getClass().getResource("/pvc.json"), ProductVersionCatalog.class);

        // Keys are product names; comparing them as a set ignores their order.
        assertEquals(Set.of("VCENTER", "ESX_HOST"), catalog.getPatches().keySet());
        final Patch patch = catalog.getPatches().get("VCENTER").get(0);
        assertEquals("8.0.3.00500-24674346", patch.getProductVersion());
        final BundleInfo bundle = patch.getArtifacts().getBundles().get(0);
        assertEquals("PATCH", bundle.getType());
        final ProductBinary binary = bundle.getBinaries().get(0);
        assertEquals(1024L, binary.getSize());
        // Tags come back in the order they appear in the file.
        assertEquals(List.of(Tag.BINARY, Tag.DEPOT_MANIFEST),
                binary.getMetadata().stream().map(Metadata::getTag).toList());
    }

    @Test
    void metadataWithoutTagFailsThroughTheBinaryCascade() {
        final ProductBinary binary = ProductBinary.builder().fileName("vcenter.iso").size(1L).checksum("abc")
                .metadata(List.of(Metadata.builder().tag(Tag.BINARY).build(), new Metadata())).build();

        final Set<ConstraintViolation<ProductBinary>> violations =
                Validation.buildDefaultValidatorFactory().getValidator().validate(binary);

        assertEquals(1, violations.size());
        final ConstraintViolation<ProductBinary> violation = violations.iterator().next();
        // The index in the path shows that the check reached the list element through the binary's
        // metadata list.
        assertEquals("metadata[1].tag", violation.getPropertyPath().toString());
        assertEquals("Metadata tag cannot be null", violation.getMessage());
    }

    @Test
    void tagLookupIgnoresCaseAndGivesEmptyForUnknownOrNull() {
        // Only a whole constant name matches, in any case, and null gives an empty Optional
        // instead of throwing.
        assertEquals(Optional.of(Tag.PLUGIN_BINARY), Tag.getTagFrom("plugin_Binary"));
        assertEquals(Optional.empty(), Tag.getTagFrom("PLUGIN"));
        assertEquals(Optional.empty(), Tag.getTagFrom(null));
    }

    @Test
    void readsTagsInAnyCaseAndUnknownTagsAsNull() throws Exception {
        final Metadata[] metadata = new ObjectMapper().readValue("[{\"tag\":\"binary\"},{\"tag\":\"PLUGIN\"}]", Metadata[].class);

        assertEquals(Tag.BINARY, metadata[0].getTag());
        // An unknown name is read as null instead of failing the parse, so validation is left to
        // reject it.
        assertEquals(null, metadata[1].getTag());
    }
}
