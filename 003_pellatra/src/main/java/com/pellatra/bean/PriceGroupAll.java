/*
 * One market-wide price row for a day, region and breed serial, with minimum, maximum and average
 * prices as Long.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 全市场某天一个区域一个品种的价格
 */
@Data
public class PriceGroupAll {
    private String regionName;
    private Integer breedId;
    private String breedName;
    private Integer serialId;
    private String serialName;
    private Long minPrice;
    private Long maxPrice;
    private Long avgPrice;
    private String reportTime;
}
