/*
 * One price type's average, maximum and minimum inside a group, tagged with its region's id and
 * name.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 分组中的一个价格
 */
@Data
public class PriceGroupData {
    private Integer priceId;
    private String priceName;
    /**
     * 均价
     */
    private Long price;
    private Long maxPrice;
    private Long minPrice;
    private Integer regionId;
    private String regionName;
}
