/*
 * Lombok @Data supplies accessors; year is text while outputValue is a Double.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 产值趋势：某地区某年的产值
 */
@Data
public class DatavOutputValue {
    private Integer id;
    private String regionCode;
    private String year;
    private Double outputValue;
}
