package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业信息.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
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
}
