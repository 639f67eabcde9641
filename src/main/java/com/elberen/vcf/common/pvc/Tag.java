package com.elberen.vcf.common.pvc;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Optional;

public enum Tag {
	DEPOT_MANIFEST, BINARY, BINARY_SCHEMA, PLUGIN_BINARY;

	/**
	 * Reads a JSON string through getTagFrom, so any case matches and unknown text gives null.
	 */
	@JsonCreator
	public static Tag fromJson(String tagString) {
		return getTagFrom(tagString).orElse(null);
	}

	/**
	 * Matching ignores case; null or unknown input yields an empty Optional instead of an
	 * exception.
	 */
	public static Optional<Tag> getTagFrom(String tagString) {
		for (Tag tag : values()) {
			if (tag.name().equalsIgnoreCase(tagString))
				return Optional.of(tag);
		}
		return Optional.empty();
	}
}
