package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * A field (地块) with its two-control status, as read and written by DoubleFieldFileMapper.
 */
@Data
public class FieldInfoResultMap {
    private Integer id;
    private Integer fieldDoubleStatusId;
    private String name;
    private String phone;
    private String regionCode;
    private Double lng;
    private Double lat;
    private String boundary;
    private Double area;
    private Integer cropSubId;
}
