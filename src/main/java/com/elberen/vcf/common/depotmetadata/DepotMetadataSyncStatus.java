/*
 * Three flags recording which depot metadata kinds have been processed; a no-argument instance
 * starts with all of them false.
 */
package com.elberen.vcf.common.depotmetadata;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DepotMetadataSyncStatus {

    private boolean hotPatchPvcProcessedStatus;
    private boolean pvcProcessedStatus;
    private boolean urmProcessedStatus;
}
