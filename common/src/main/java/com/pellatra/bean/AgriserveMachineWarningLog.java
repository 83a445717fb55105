package com.pellatra.bean;

import lombok.Data;

/**
 * A log entry of what was done on a machine warning (voucher submitted, inspection handled).
 */
@Data
public class AgriserveMachineWarningLog {
    private Integer id;
    private Integer relId;
    private String title;
    private String phone;
    private String relUnit;
    private String solution;
    private String responsibility;
    private String createTime;
}
