/*
 * Lombok @Data holder for one apple price at one market on one date, per typeCode.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果价格行情
 */
@Data
public class ApplePriceMarket {
    private Integer id;
    /**
     * 类型
     */
    private Integer typeCode;
    /**
     * 市场
     */
    private String marketName;
    /**
     * 日期
     */
    private String date;
    /**
     * 价格
     */
    private Double price;
}
