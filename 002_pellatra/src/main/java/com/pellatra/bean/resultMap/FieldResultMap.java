package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * A field (地块) of a user, with its distance from a point and whether it lies in a region.
 */
@Data
public class FieldResultMap {
    private Integer fieldId;
    private String fieldName;
    private String regionCode;
    private String regionName;
    private Double area;
    private Double lng;
    private Double lat;
    private Integer cropSubId;
    private String cropName;
    private String projectName;
    // 1 在所选区域内 0 不在
    private Integer status;
    // 距离(米)
    private Double distance;
}
