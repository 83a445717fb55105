/*
 * Records one user copied on a field remediation record, linked by historyId and
 * fieldDoubleStatusId, with its creation date as text.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 田块整改抄送记录(FieldDoubleHistoryCarbonCopy)
 */
@Data
public class FieldDoubleHistoryCarbonCopy implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer historyId;

    private Integer fieldDoubleStatusId;

    private String userId;

    private String userName;

    private String createDate;
}
