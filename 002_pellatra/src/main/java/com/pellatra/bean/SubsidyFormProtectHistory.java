/*
 * Holds one farmer row of a protection application, linked back by formProtectId, with contact,
 * region and address, plus confirmed, deduplicated and subsidised area and the amount.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 耕地地力保护补贴申报的农户明细
 */
@Data
public class SubsidyFormProtectHistory {
    private Integer id;
    private Integer formProtectId;
    private String userId;
    private String userName;
    private String phone;
    private String regionCode;
    private String address;
    /**
     * 确权面积
     */
    private Double confirmArea;
    /**
     * 去重面积
     */
    private Double doubleArea;
    /**
     * 补贴面积
     */
    private Double subsidyArea;
    /**
     * 补贴金额
     */
    private Double amount;
}
