/*
 * Carries one catalog entry: product type and version, also held as a BigInteger, release instant,
 * bundle identity, bundle binaries and a PvcType marker. Lombok's Data adds accessors plus equals
 * and hashCode over every field.
 */
package com.elberen.vcf.common.pvc;

import java.math.BigInteger;
import java.time.Instant;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ProductVersionCatalogDetail {

    private String productType;

    private String productVersion;

    private BigInteger normalizedProductVersion;

    private Instant releaseDate;

    private String bundleId;

    private String bundleType;

    private String bundleName;

    private List<ProductBinary> bundleBinaries;

    private PvcType pvcType;

    public static enum PvcType {HOTPATCH, PROD}
}
