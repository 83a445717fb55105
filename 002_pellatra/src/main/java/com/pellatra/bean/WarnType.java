package com.pellatra.bean;

import lombok.Data;

/**
 * A warning raised by the fertilising rules (soil points, crop plans), stored in the warning table.
 */
@Data
public class WarnType {
    private Integer id;
    private Integer relId;
    private Integer module;
    private Integer rule;
    private Integer status;
    private Integer warningType;
    private String title;
    private String content;
    private String company;
    private String leader;
    private String region;
    private String warningDate;
    private String createTime;
}
