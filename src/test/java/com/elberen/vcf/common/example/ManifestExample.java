/*
 * Command-line tool that reads a release manifest and a product version catalog from two JSON
 * files with Jackson, checks both with Bean Validation, then prints them. A usage, read or
 * validation failure prints a message and exits with status 1 before any data is printed. Releases
 * print with their short version and release instant. Catalog patches print per product key, each
 * with its build, its bundles and each binary's tag list.
 */
package com.elberen.vcf.common.example;

import com.elberen.vcf.common.pvc.BundleInfo;
import com.elberen.vcf.common.pvc.Metadata;
import com.elberen.vcf.common.pvc.Patch;
import com.elberen.vcf.common.pvc.ProductBinary;
import com.elberen.vcf.common.pvc.ProductVersionCatalog;
import com.elberen.vcf.common.urm.Release;
import com.elberen.vcf.common.urm.UnifiedReleaseManifest;
import com.elberen.vcf.common.version.VMwareProductVersion;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads a unified release manifest and a product version catalog, validates both and prints them.
 */
public class ManifestExample {

    public static void main(String[] args) {
        // Exactly two paths are needed, the manifest first and the catalog second.
        if (args.length != 2) {
            System.out.println("Usage: ManifestExample <urm.json> <pvc.json>");
            System.exit(1);
        }
        final ObjectMapper mapper = new ObjectMapper();
        final UnifiedReleaseManifest manifest;
        final ProductVersionCatalog catalog;
        try {
            manifest = mapper.readValue(new File(args[0]), UnifiedReleaseManifest.class);
            catalog = mapper.readValue(new File(args[1]), ProductVersionCatalog.class);
        } catch (IOException e) {
            System.out.println(e.getMessage());
            System.exit(1);
            // System.exit never returns, but the compiler cannot tell; this return keeps the final
            // locals definitely assigned below.
            return;
        }
        final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // A LinkedHashSet keeps the manifest's violations ahead of the catalog's when they are
        // printed.
        final Set<ConstraintViolation<Object>> violations = new LinkedHashSet<>(validator.validate(manifest));
        violations.addAll(validator.validate(catalog));
        if (!violations.isEmpty()) {
            violations.forEach(v -> System.out.println(v.getPropertyPath() + ": " + v.getMessage()));
            System.exit(1);
        }

        for (Release release : manifest.getReleases()) {
            // The release date is epoch milliseconds, and validation has already rejected a null
            // one. A malformed version makes the constructor throw IllegalArgumentException, which
            // is not caught here.
            System.out.println(release.getProduct() + " " + release.getVersion()
                    + " short " + new VMwareProductVersion(release.getVersion()).toShortVersion()
                    + " released " + Instant.ofEpochMilli(release.getReleaseDate()));
        }
        for (Map.Entry<String, List<Patch>> product : catalog.getPatches().entrySet()) {
            System.out.println(product.getKey());
            for (Patch patch : product.getValue()) {
                System.out.println("  " + patch.getProductVersion()
                        + " build " + new VMwareProductVersion(patch.getProductVersion()).getBuild());
                for (BundleInfo bundle : patch.getArtifacts().getBundles()) {
                    System.out.println("    " + bundle.getId() + " " + bundle.getType());
                    for (ProductBinary binary : bundle.getBinaries()) {
                        // A binary with no metadata list prints an empty list instead of failing.
                        System.out.println("      " + binary.getFileName() + " tags "
                                + (binary.getMetadata() == null ? List.of()
                                        : binary.getMetadata().stream().map(Metadata::getTag).toList()));
                    }
                }
            }
        }
    }
}
