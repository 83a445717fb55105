/*
 * Holds a company's record; Lombok @Data generates the accessors, equals and hashCode. The
 * explicit constructor takes every field except regionCode, so objects built with it carry a null
 * regionCode until setRegionCode is called. @NoArgsConstructor restores the no-argument
 * constructor that Java drops once another constructor is declared.
 */
package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业信息.
 */
@Data
@NoArgsConstructor
public class Company {
    private Integer id;
    private String userId;
    private String companyName;
    private String businessLicensePics;
    private String socialCreditCode;
    private Double lng;
    private Double lat;
    private String address;
    private String representName;
    private String representCard;
    private String representPhone;
    private String accountBank;
    private String bankCard;
    /** 所在区域（大屏按区域统计农资企业） */
    private String regionCode;

    /**
     * Arguments are assigned in declaration order; lng and lat are boxed Doubles and may be null.
     */
    public Company(Integer id, String userId, String companyName, String businessLicensePics, String socialCreditCode,
                   Double lng, Double lat, String address, String representName, String representCard,
                   String representPhone, String accountBank, String bankCard) {
        this.id = id;
        this.userId = userId;
        this.companyName = companyName;
        this.businessLicensePics = businessLicensePics;
        this.socialCreditCode = socialCreditCode;
        this.lng = lng;
        this.lat = lat;
        this.address = address;
        this.representName = representName;
        this.representCard = representCard;
        this.representPhone = representPhone;
        this.accountBank = accountBank;
        this.bankCard = bankCard;
    }
}
