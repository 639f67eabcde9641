/*
 * Holds a product version catalog read from JSON: version and sequence numbers, creation and
 * publish times read into Long values by UtcTimeDeserializer, and patch lists grouped under string
 * keys. Lombok generates the accessors, builder, both constructors and toString.
 */
package com.elberen.vcf.common.pvc;

import com.elberen.vcf.common.util.deserializer.UtcTimeDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class ProductVersionCatalog {
    @Valid
    private Integer version;
    @Valid
    private Integer sequenceNumber;
    @JsonDeserialize(using = UtcTimeDeserializer.class)
    @Valid
    private Long creationTime;
    @JsonDeserialize(using = UtcTimeDeserializer.class)
    @Valid
    private Long publishedTime;
    /**
     * NotEmpty makes Bean Validation fail when this map is null or has no entries.
     */
    @NotEmpty(message = "Product Version catalog patches cannot be empty")
    @Valid
    private Map<String, List<Patch>> patches;
}
