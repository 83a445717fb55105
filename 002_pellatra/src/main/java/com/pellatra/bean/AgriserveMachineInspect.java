/*
 * Lombok-generated getters, setters, equals and toString hold one machine inspection sheet. It
 * covers owner contact details, vehicle identification numbers, inspection outcome, inspector and
 * agency, and photo references. Dates are kept as plain strings, so no format is checked.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class AgriserveMachineInspect {
    private Integer id;
    //凭证图片路径
    private String voucher;
    //车况
    private String state;
    /**
     * Registration number and plate number are separate free-text fields, with nothing here
     * checking that they match.
     */
    private String registrationNumber;
    private String carNumber;
    //机主姓名
    private String name;
    //联系电话
    private String phone;
    private String idNumber;
    private String address;
    /**
     * A bare integer code whose meanings are not defined in this class.
     */
    private Integer type;
    private String manufactor;
    private String model;
    private String color;
    private String engineNumber;
    private String frameNumber;
    //检测时间
    private String inspectTime;
    //登记时间
    private String registerDate;
    //是否检测
    private Integer isInspect;
    //是否签字
    private Integer isSign;
    //检测结果
    private String inspection;
    //报废日期
    private String destructionDate;
    private String carType;
    private String brand;
    private String relUnit;
    //检测人
    private String responsibility;
    //检测人手机号
    private String responsibilityPhone;
    //机械照片
    private String machineImages;
    //铭牌照片
    private String nameplateImages;
    //检测机构
    private String inspectCompany;
}
