/*
 * Holds one market price record keyed by crop, breed and serial ids and region name. Its min, max
 * and average prices are Long values, and createTime is an Integer, unlike the String reportTime.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class MarketPriceAll {
    /**
     * id
     */
    private Integer id;

    /**
     * 作物id
     */
    private Integer cropId;

    /**
     * 种类id
     */
    private Integer breedId;

    /**
     * 系列id
     */
    private Integer serialId;

    /**
     * 区域名称
     */
    private String regionName;

    /**
     * 上报时间
     */
    private String reportTime;

    /**
     * 最小价格
     */
    private Long minPrice;

    /**
     * 最大价格
     */
    private Long maxPrice;

    /**
     * 平均价格
     */
    private Long avgPrice;

    /**
     * 创建时间
     */
    private Integer createTime;

}
