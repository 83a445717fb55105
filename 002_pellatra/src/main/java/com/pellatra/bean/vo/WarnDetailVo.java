/*
 * Flat record of one warning's details. Every field is a String, including times, yield and
 * counts, and Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.pellatra.bean.vo;

import lombok.Data;

/**
 * @ClassName WarnDetailVo 预警表 扩展类
 */
@Data
public class WarnDetailVo {

    private String warningType;

    /**
     * 调查员姓名
     */
    private String username;
    private String phone;

    private String content;
    private String copyValue;
    /**
     * Times are kept as text, so this class does no date parsing or checking.
     */
    private String createTime;
    private String verifyTime;

    /**
     * 审核人
     */
    private String verifyUsername;
    /**
     * Pairs with verifyUsername, just as phone pairs with username.
     */
    private String verifyPhone;

    private String solution;
    private String regionCode;
    private String yield;
    private String saleNumber;

    /**
     * 种粮者
     */
    private String idCode;
    private String declareArea;
}
