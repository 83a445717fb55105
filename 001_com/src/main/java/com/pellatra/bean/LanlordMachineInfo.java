package com.pellatra.bean;

import lombok.Data;

/**
 * A machine owner of a region with how many machines he holds.
 */
@Data
public class LanlordMachineInfo {

    private String name;

    private String phone;

    private String regionCode;

    private Long num;
}
