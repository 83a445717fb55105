package com.pellatra.bean;

import lombok.Data;

/**
 * An insect warning with the device record it was raised from.
 */
@Data
public class PestWarningInfo {

    private Integer id;

    private String content;

    private Integer warningType;

    private Integer status;

    private String warningDate;

    private String company;

    private String leader;

    private String relId;

    private String deviceName;

    private String insectName;

    private Integer count;

    private String recordTime;
}
