package com.pellatra.bean;

import lombok.Data;

/**
 * How a warning was handled.
 */
@Data
public class AgriserveMachineWarningLog {

    private Integer id;

    private Integer relId;

    private String relUnit;

    private String title;

    private String responsibility;

    private String phone;

    private String solution;

    private String createTime;
}
