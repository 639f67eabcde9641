package com.elberen.vcf.common.depotmetadata;

/**
 * Enum to specify depot meta data type.
 */
public enum DepotMetadataType {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    URM,PVC,HOTPATCH_PVC
}
