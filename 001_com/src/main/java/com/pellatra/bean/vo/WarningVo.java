/*
 * Carries one warning for display: status, company, leader, type, related id, content, module,
 * rule, warning date and creation time.
 */
package com.pellatra.bean.vo;

import lombok.Data;

/**
 * One warning as the lists show it.
 */
@Data
public class WarningVo {

    private Integer id;

    private Integer status;

    private String company;

    private String leader;

    private Integer warningType;

    private String relId;

    private String content;

    private Integer module;

    private Integer rule;

    private String warningDate;

    private String createTime;
}
