/*
 * Links a string of pictures to a field and to one of its history records, with a type and a
 * creation date.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 田块整改记录主图(FieldDoubleHistoryPic)
 */
@Data
public class FieldDoubleHistoryPic implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer fieldId;

    private Integer historyId;

    private Integer type;

    private String pics;

    private String createDate;
}
