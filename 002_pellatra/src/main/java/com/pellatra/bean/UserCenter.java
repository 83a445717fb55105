package com.pellatra.bean;

import lombok.Data;

/**
 * 个人中心: a user's ID card, address and bank account, with the user (name, phone, avatar).
 */
@Data
public class UserCenter {
    private Integer id;
    private String userId;
    // 身份证
    private String card;
    private String address;
    // 开户行
    private String accountBank;
    // 银行卡号
    private String bankCard;
    private LytUser lytUser;
}
