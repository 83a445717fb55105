/*
 * One reported price. It holds the catalogue ids and names of crop, breed, serial, price type and
 * region, plus the company and report date. businessId groups reports together. Both the reported
 * figures with their unit codes and the converted figures are kept, all as Long. isDelete marks
 * soft deletion.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 一条上报价格
 */
@Data
public class MarketPrice {
    private Integer id;
    /**
     * 大类id
     */
    private Integer cropId;
    /**
     * 小类id
     */
    private Integer breedId;
    /**
     * 品种id
     */
    private Integer serialId;
    /**
     * 价格类型id
     */
    private Integer priceId;
    /**
     * 区域id
     */
    private Integer addressId;
    /**
     * 企业id
     */
    private Integer companyId;
    /**
     * 上报日期 yyyy-MM-dd
     */
    private String reportTime;
    /**
     * 分组标识
     */
    private String businessId;
    /**
     * 折算后价格
     */
    private Long price;
    /**
     * 上报价格
     */
    private Long backupPrice;
    /**
     * 上报价格单位
     */
    private Integer backupPriceUnit;
    /**
     * 折算后数量
     */
    private Long num;
    /**
     * 上报数量
     */
    private Long backupNum;
    /**
     * 上报数量单位
     */
    private Integer backupNumUnit;
    /**
     * 0 正常 1 删除
     */
    private Integer isDelete;
    /**
     * 大类名称
     */
    private String cropName;
    /**
     * 小类名称
     */
    private String breedName;
    /**
     * 品种名称
     */
    private String serialName;
    /**
     * 价格类型名称
     */
    private String priceName;
    /**
     * 区域名称
     */
    private String regionName;
}
