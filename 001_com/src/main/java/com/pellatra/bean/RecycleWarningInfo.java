/*
 * Carries one recycling warning's content, type, status, rule, warning date, company, leader and
 * creation time for display.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * A recycling warning (module 7) in detail.
 */
@Data
public class RecycleWarningInfo {

    private Integer id;

    private String content;

    private Integer warningType;

    private Integer status;

    private Integer rule;

    private String warningDate;

    private String company;

    private String leader;

    private String createTime;
}
