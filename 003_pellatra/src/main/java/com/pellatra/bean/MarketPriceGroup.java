/*
 * Lombok data holder for one market price report: crop, breed, serial and price category ids with
 * their names, plus region and report time.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class MarketPriceGroup {
    private String businessId;
    private Integer cropId;
    private Integer breedId;
    private Integer serialId;
    private Integer priceId;
    private String cropName;
    private String breedName;
    private String serialName;
    private String priceName;
    private String reportTime;
    private Integer status;
    /**
     * Minimum, maximum and average prices are held as whole-number Long values.
     */
    private Long minPrice;
    private Long maxPrice;
    private Long avgPrice;
    private Integer addressId;
    private String regionName;

    private Integer companyId;
    private Integer level;
}
