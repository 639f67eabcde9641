/*
 * Holds a patch bundle's ID, type, element list and the version it is cumulative from, with Bean
 * Validation constraints. Equality, hashing and toString use only bundleId and bundleType, so
 * bundles differing only in elements or cumulative version count as equal.
 */
package com.elberen.vcf.common.urm;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
public class PatchBundle {

    @EqualsAndHashCode.Include
    @ToString.Include
    @NotBlank(message = "Bundle ID cannot be blank.")
    private String bundleId;

    @EqualsAndHashCode.Include
    @ToString.Include
    @NotBlank(message = "Bundle type cannot be blank.")
    private String bundleType;

    /**
     * NotEmpty rejects a null or zero-size list, but the element strings themselves are not
     * checked.
     */
    @NotEmpty(message = "Bundle elements cannot be empty.")
    private List<String> bundleElements;

    @NotBlank(message = "Cumulative from VCF version cannot be blank.")
    private String cumulativeFromVcfVersion;
}
