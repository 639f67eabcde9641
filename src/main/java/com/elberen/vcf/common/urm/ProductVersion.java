/*
 * Describes one product release, keyed by name, version and public name, which are final and set
 * only through the all-args constructor or builder. The other fields have getters but no setters.
 * Equality uses all three key fields, toString shows only name and version, and ordering is by
 * name then version.
 */
package com.elberen.vcf.common.urm;

import jakarta.validation.constraints.NotBlank;

import java.net.URL;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString(onlyExplicitlyIncluded = true)
@Getter
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor(force = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ProductVersion implements Comparable<ProductVersion>, Cloneable  {
    @ToString.Include
    @EqualsAndHashCode.Include
    @NotBlank(message = "{lcm.LCM_ERROR_PRODUCT_NAME_BLANK}")
    private final String name;
    @ToString.Include
    @EqualsAndHashCode.Include
    private final String version;
    @EqualsAndHashCode.Include
    private final String publicName;
    private String changeId;
    private URL releaseURL;
    private String additionalMetadata;
    private Boolean automatedInstall;
    private String lifecycleManagedBy;
    private List<String> upgradeDependencies;
    private List<String> deploymentDependencies;
    private List<String> rebrandedTo;
    private List<String> vspName;
    private Boolean upgradeUserInputRequired;
    private String updatedBy;

    @Override
    public int compareTo(ProductVersion o) {
        int compareName = this.name.compareTo(o.getName());
        // Versions compare as plain strings, so "10.0" sorts before "9.0" because '1' precedes
        // '9'; with a null version here the name result, zero, is returned.
        return (compareName == 0 && this.version != null) ? this.version.compareTo(o.getVersion()) : compareName;
    }
}
