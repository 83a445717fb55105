package com.pellatra.bean;

import lombok.Data;

/**
 * 地块产量等级: low/mid/high-yield field area of one region (village).
 */
@Data
public class DatavFieldYieldLevel {
    private Integer id;
    // 区划
    private String regionCode;
    // 区域名称
    private String regionName;
    // 低产地块面积
    private Double lowArea;
    // 中产地块面积
    private Double midArea;
    // 高产地块面积
    private Double highArea;
}
