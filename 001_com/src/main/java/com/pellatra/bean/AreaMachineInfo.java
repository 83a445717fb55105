package com.pellatra.bean;

import lombok.Data;

/**
 * Machine count of one region.
 */
@Data
public class AreaMachineInfo {

    private String regionCode;

    private Long num;
}
