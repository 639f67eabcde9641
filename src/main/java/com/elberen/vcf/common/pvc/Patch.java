/*
 * Models a released patch: its product version, an optional description, a release date and the
 * artifacts holding its bundles.
 */
package com.elberen.vcf.common.pvc;

import com.elberen.vcf.common.util.deserializer.UtcTimeDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class Patch {
	
    @NotBlank(message = "Product version cannot be blank")
    private String productVersion;
    private String description;
    /**
     * Jackson reads this field through UtcTimeDeserializer rather than its default Long handling.
     */
    @JsonDeserialize(using = UtcTimeDeserializer.class)
    private Long releaseDate;
    @NotNull(message = "Artifacts cannot be null")
    private Artifact artifacts;

}
