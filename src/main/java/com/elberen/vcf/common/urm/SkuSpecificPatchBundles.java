/*
 * Holds one bundle entry as a bundle type, bundle version and version, with Lombok generating
 * accessors, builder and constructors. Equality and hashing use only the bundle type, and clone
 * returns a shallow copy.
 */
package com.elberen.vcf.common.urm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SkuSpecificPatchBundles implements Cloneable {
    /**
     * Only this field counts in equals and hashCode, so entries that share a bundleType but differ
     * in versions are equal and collapse into one in a hash set.
     */
    @EqualsAndHashCode.Include
    public String bundleType;
    public String bundleVersion;
    public String version;

    @Override
    public SkuSpecificPatchBundles clone() {
        try {
            return (SkuSpecificPatchBundles) super.clone();
        } catch (CloneNotSupportedException e) {
            // Rebuilds the copy field by field through the builder if Object.clone refuses.
            return SkuSpecificPatchBundles.builder()
                    .version(getVersion())
                    .bundleType(getBundleType())
                    .bundleVersion(getBundleVersion())
                    .build();
        }
    }
}
