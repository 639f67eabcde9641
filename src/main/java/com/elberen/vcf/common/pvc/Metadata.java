/*
 * Holds the single tag of one binary metadata entry; Lombok supplies accessors, equality, builder
 * and constructors.
 */
package com.elberen.vcf.common.pvc;

import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One entry of a binary's metadata.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Metadata {

    /**
     * Unknown tag names read from JSON arrive here as null and fail this check.
     */
    @NotNull(message = "Metadata tag cannot be null")
    private Tag tag;
}
