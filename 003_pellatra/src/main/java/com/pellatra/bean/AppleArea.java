/*
 * Lombok @Data holder for one region's apple area and its share of the total.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果区域占比
 */
@Data
public class AppleArea {
    private Integer id;
    /**
     * 区域
     */
    private String areaName;
    /**
     * 面积
     */
    private Double area;
    /**
     * 占比
     */
    private Double percent;
}
