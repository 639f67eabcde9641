/*
 * Describes one binary file of a bundle by name, size and checksum, plus optional metadata.
 */
package com.elberen.vcf.common.pvc;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class ProductBinary {

	@NotBlank(message = "Binary file name cannot be blank")
    private String fileName;
	
    /**
     * Only null is rejected; a size of zero or a negative size passes.
     */
    @NotNull(message = "Binary size cannot be blank")
    private Long size;
	
	@NotBlank(message = "Binary checksum cannot be blank")
    private String checksum;
    
    @Valid
    private List<Metadata> metadata;

    
}
