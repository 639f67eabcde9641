/*
 * Describes one bundle by id, type and name, plus the binary files it ships, with every field
 * required when the object is validated.
 */
package com.elberen.vcf.common.pvc;

import jakarta.validation.constraints.NotBlank;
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
public class BundleInfo {

	// Bundle information
	@NotBlank(message = "Bundle Id cannot be blank")
	private String id;

	@NotBlank(message = "Bundle type cannot be blank. eg:Install/Patch")
	private String type;

	@NotBlank(message = "Bundle name cannot be blank")
	private String name;

	/**
	 * The check applies to the list of binaries and fails when it is null or empty.
	 */
	@NotEmpty(message = "Bundle download url cannot be blank")
	private List<ProductBinary> binaries;
}
