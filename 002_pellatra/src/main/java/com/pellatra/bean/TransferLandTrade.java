/*
 * Holds the deal of one land transfer listing, linked by transferLandId, with amount, date, both
 * parties, the transferee's phone, contract images and remarks.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 土地流转成交信息
 */
@Data
public class TransferLandTrade {

    private Integer id;

    /**
     * 流转信息id
     */
    private Integer transferLandId;

    /**
     * 成交金额(元)
     */
    private Double dealMoney;

    /**
     * 成交时间
     */
    private String dealTime;

    /**
     * 流出方
     */
    private String transferor;

    /**
     * 流入方
     */
    private String transferee;

    /**
     * 流入方电话
     */
    private String transfereePhone;

    /**
     * 合同图片
     */
    private String contractPics;

    private String remarks;

    private String createTime;
}
