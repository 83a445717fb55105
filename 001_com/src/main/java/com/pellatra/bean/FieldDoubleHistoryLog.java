/*
 * Holds one log entry for a field. It keeps the field's region, status, type and area as reported,
 * and the reporter's remarks, pictures, phone and address. It also keeps the audit result with its
 * auditor, message and time. All dates are plain strings.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 两非田块历史日志(FieldDoubleHistoryLog): one report of a grid member on a field.
 */
@Data
public class FieldDoubleHistoryLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer historyId;

    private Integer fieldDoubleStatusId;

    private Integer companyId;

    /**
     * 田块名称
     */
    private String name;

    private String regionCode;

    private Integer status;

    private Integer identifyStatus;

    private Integer type;

    private String areaType;

    private Double area;

    private String remarks;

    private String pics;

    private String userId;

    private String userName;

    private String phone;

    private String address;

    private Integer auditFlag;

    private String auditUserId;

    private String auditMsg;

    private String auditTime;

    private String createDate;
}
