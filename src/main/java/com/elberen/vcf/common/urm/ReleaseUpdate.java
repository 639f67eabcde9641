/*
 * Describes one update published against a base product version, with a description, a link and a
 * release timestamp. It has getters but no setters, so every field is set only through the
 * constructor. The constructor's listed parameter names let binders map properties by name.
 */
package com.elberen.vcf.common.urm;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.beans.ConstructorProperties;
import java.net.URL;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Equality and hash code use only id, productName and baseProductVersion. Two updates that differ
 * only in description, URL or date are therefore equal.
 */
@Getter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ReleaseUpdate {

    @NotBlank
    @EqualsAndHashCode.Include
    private final String id;

    @NotBlank
    @EqualsAndHashCode.Include
    private final String productName;

    @NotBlank
    @EqualsAndHashCode.Include
    private final String baseProductVersion;

    @NotBlank
    private String description;

    private URL releaseUpdateURL;

    @NotNull
    private Long releaseDate;

    @ConstructorProperties({"id", "productName", "baseProductVersion", "description", "releaseUpdateURL",
            "releaseDate"})
    public ReleaseUpdate(String id,
                         String productName,
                         String baseProductVersion,
                         String description,
                         URL releaseUpdateURL,
                         Long releaseDate) {
        super();
        this.id = id;
        this.productName = productName;
        this.baseProductVersion = baseProductVersion;
        this.description = description;
        this.releaseUpdateURL = releaseUpdateURL;
        this.releaseDate = releaseDate;
    }
}
