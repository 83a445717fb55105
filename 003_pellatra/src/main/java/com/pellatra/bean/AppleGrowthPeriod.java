/*
 * Lombok @Data holder for one apple growth period: its name, start and end as strings, and a
 * description.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果生育期
 */
@Data
public class AppleGrowthPeriod {
    private Integer id;
    /**
     * 生育期
     */
    private String periodName;
    /**
     * 开始
     */
    private String startDate;
    /**
     * 结束
     */
    private String endDate;
    /**
     * 说明
     */
    private String description;
}
