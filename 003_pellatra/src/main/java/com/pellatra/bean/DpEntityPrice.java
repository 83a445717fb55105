/*
 * Holds one region's maximum, minimum and average price, as whole Integer values, with its report
 * time.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class DpEntityPrice {
    /**
     * 区域名称
     */
    private String regionName;

    /**
     * 最大价格
     */
    private Integer maxPrice;

    /**
     * 最小价格
     */
    private Integer minPrice;

    /**
     * 平均价格
     */
    private Integer avgPrice;

    /**
     * 上报时间
     */
    private String reportTime;
}
