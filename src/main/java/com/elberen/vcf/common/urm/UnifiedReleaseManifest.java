/*
 * Holds a release manifest bound from JSON: a version, a sequence number, two timestamps and a
 * sorted set of releases. Bean Validation rejects null numbers or timestamps and an empty release
 * set. The @Valid on releases cascades validation into each Release.
 */
package com.elberen.vcf.common.urm;

import com.elberen.vcf.common.util.deserializer.UtcTimeDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.util.SortedSet;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@Getter
@Setter
@ToString
@NoArgsConstructor
public class UnifiedReleaseManifest {
    @NotNull(message = "UnifiedReleaseManifest version cannot be null. Ex: 1")
    @Valid
    private Integer version;

    @NotNull(message = "UnifiedReleaseManifest sequenceNumber cannot be null. Ex: 1")
    @Valid
    private Integer sequenceNumber;

    /**
     * The JSON value must be ISO-8601 instant text. UtcTimeDeserializer stores it as epoch
     * milliseconds, the form the message example shows.
     */
    @NotNull(message = "UnifiedReleaseManifest creationTime cannot be null. Ex: 1552978800000 in epoch")
    @Valid
    @JsonDeserialize(using = UtcTimeDeserializer.class)
    private Long creationTime;

    @NotNull(message = "UnifiedReleaseManifest publishedDate cannot be null. Ex: 1552978800000 in epoch ")
    @Valid
    @JsonDeserialize(using = UtcTimeDeserializer.class)
    private Long publishedDate;

    /**
     * The set keeps releases ordered and drops any that compare as equal.
     */
    @NotEmpty(message = "UnifiedReleaseManifest should contain at least a release")
    @Valid
    private SortedSet<Release> releases;
}
