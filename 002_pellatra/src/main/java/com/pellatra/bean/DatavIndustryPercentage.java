package com.pellatra.bean;

import lombok.Data;

/**
 * 产业占比
 */
@Data
public class DatavIndustryPercentage {

    /**
     * 记录id
     */
    private Integer id;

    /**
     * 种植业占比
     */
    private Double plant;

    /**
     * 农产品加工占比
     */
    private Double agriculturalProduct;

    /**
     * 水产品占比
     */
    private Double aquaculture;

    /**
     * 地区代码
     */
    private String regionCode;

}
