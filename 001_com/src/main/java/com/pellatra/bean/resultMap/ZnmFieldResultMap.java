package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * A field with its ZNM (farmland code) record.
 */
@Data
public class ZnmFieldResultMap {
    private Integer id;

    private String name;

    private String regionCode;

    private Double area;

    private String code;

    private String url;

    private String farmerName;
}
