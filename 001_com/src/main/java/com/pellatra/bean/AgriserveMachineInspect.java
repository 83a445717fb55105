/*
 * Holds one machine inspection record: owner contact and ID details, vehicle identifiers such as
 * engine and frame numbers, registration data, image fields and the inspecting company, with
 * Lombok generating accessors.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class AgriserveMachineInspect {

    private Integer id;
    private String voucher;
    private String state;
    private String registrationNumber;
    private String carNumber;
    private String name;
    private String phone;
    private String idNumber;
    private String address;
    private Integer type;
    private String manufactor;
    private String model;
    private String color;
    private String engineNumber;
    private String frameNumber;
    private String inspection;
    private String registerDate;
    /**
     * isInspect and isSign are Integer wrappers, so an unset value stays null instead of
     * defaulting to zero.
     */
    private Integer isInspect;
    private Integer isSign;
    private String relId;
    private String brand;
    private String machineId;
    private String machineImages;
    private String nameplateImages;
    private String inspectCompany;
}
