/*
 * Lombok @Data supplies accessors; years is an Integer, while area and yield are Doubles.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 面积/产量统计：某地区某年的播种面积和产量
 */
@Data
public class DatavYieldArea {
    private Integer id;
    private String regionCode;
    private Integer years;
    private Double area;
    private Double yield;
}
