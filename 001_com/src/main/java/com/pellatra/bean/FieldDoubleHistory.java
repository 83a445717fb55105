/*
 * Serializable mutable holder of integer status and type codes, contact, audit and picture
 * strings, a list of log entries and one picture object. Lombok generates getters, setters and a
 * no-argument constructor, which leaves every field null.
 */
package com.pellatra.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class FieldDoubleHistory implements Serializable {
    /**
     * Fixed serial version keeps serialized instances readable after recompiling, as long as it
     * stays unchanged.
     */
    private static final long serialVersionUID = 204258089620829302L;
    private Integer id;
    private Integer fieldDoubleStatusId;
    private Integer status;
    private Integer identifyStatus;
    private String remarks;
    private String pics;

    private String userName;
    private String phone;
    private String identifyDate;
    private String createDate;
    private String address;
    private String dutyMan;
    private String actualDutyMan;
    private String dutyPhone;
    private String jyfMc;
    private String jyfPhone;
    private String cropName;

    private Integer historyId;
    private Integer type;
    private String areaType;
    private String auditUserId;
    private String auditMsg;
    private String auditTime;
    private Integer auditFlag;
    private Integer initialStatus;
    private Integer initialType;
    private String area;
    private String dronePics;
    /**
     * Has no default value, so it stays null until set and callers must check for null before
     * iterating.
     */
    private List<FieldDoubleHistoryLog> fieldDoubleHistoryLogList;
    private FieldDoubleHistoryPic fieldDoubleHistoryPic;

    /**
     * Sets only eleven status, type and duty fields. The parameter order differs from the field
     * order: initialStatus comes first and actualDutyMan precedes dutyMan, so positional callers
     * must follow this order. All other fields, including id, remarks, pics, the log list and the
     * picture, stay null.
     */
    public FieldDoubleHistory(Integer initialStatus, Integer fieldDoubleStatusId, Integer status, Integer type, Integer initialType, String areaType, Integer identifyStatus, String actualDutyMan, String dutyMan, String dutyPhone, String cropName) {
        this.fieldDoubleStatusId = fieldDoubleStatusId;
        this.status = status;
        this.identifyStatus = identifyStatus;
        this.dutyMan = dutyMan;
        this.actualDutyMan = actualDutyMan;
        this.dutyPhone = dutyPhone;
        this.cropName = cropName;
        this.type = type;
        this.areaType = areaType;
        this.initialStatus = initialStatus;
        this.initialType = initialType;
    }
}
