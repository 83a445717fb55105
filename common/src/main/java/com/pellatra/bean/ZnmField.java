package com.pellatra.bean;

import lombok.Data;

/**
 * A field's traceability code (ZNM): the code, its QR image url and the batch it was applied in.
 */
@Data
public class ZnmField {
    private Integer id;
    private Integer fieldId;
    private String fieldName;
    private String farmerName;
    private String code;
    private String url;
    private String znmBatchId;
}
