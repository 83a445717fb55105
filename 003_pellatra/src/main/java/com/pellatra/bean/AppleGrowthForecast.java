/*
 * Lombok @Data holder pairing a forecast value with its actual value for one growth period, per
 * typeCode.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果生长量/降水量预报
 */
@Data
public class AppleGrowthForecast {
    private Integer id;
    /**
     * 类型
     */
    private Integer typeCode;
    /**
     * 生育期
     */
    private String periodName;
    /**
     * 预报值
     */
    private Double forecastValue;
    /**
     * 实际值
     */
    private Double actualValue;
}
