/*
 * Wraps the bundle list of a patch; validation rejects the list when it is null or has no
 * elements.
 */
package com.elberen.vcf.common.pvc;

import jakarta.validation.constraints.NotEmpty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Artifact {

    @NotEmpty(message = "Bundles elements cannot be empty")
    private List<BundleInfo> bundles;

    
}
