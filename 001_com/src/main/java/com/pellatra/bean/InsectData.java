package com.pellatra.bean;

import lombok.Data;

/**
 * One day's count of a device (type 1 spores, 2 insects).
 */
@Data
public class InsectData {

    private String id;

    private Integer type;

    private String deviceName;

    private String insectName;

    private Integer count;

    private String recordTime;
}
