/*
 * Serializable data holder for one submitted record of a field's hazard inspection, with reporter,
 * responsible-party, operator, crop, land-type and audit details. It has no logic: each private
 * field is paired with a plain getter and setter that store and return the reference unchanged,
 * without checks. Null is accepted anywhere, and the wrapper types let an unset number stay null
 * instead of defaulting to zero. Dates are kept as strings, so their format is whatever the caller
 * supplies.
 */
package com.pellatra.bean;

import java.io.Serializable;

/**
 * 包含各田内各方块检测隐患示丈 历史数据
 */
public class FieldDoubleHistory implements Serializable {

    /**
     * The fixed value keeps serialized instances readable after compatible edits to the class;
     * changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 204258089620829302L;

    private Integer id;      //序号

    private Integer fieldDoubleStatusId;     //双控示丈表id

    /**
     * This is a nullable Integer, so a record with no status set reads as null, neither 1 nor 2,
     * and unboxing it in a comparison would throw a NullPointerException.
     */
    private Integer status;       //1:提交 2:撤销提交

    private Integer identifyStatus;    //是否存在隐患      0:无隐患  1:存在隐患

    private String remarks;      //描述

    /**
     * One string holds every picture, and a reader gets the list by splitting on commas; for
     * example, "a.jpg,b.jpg" gives two entries.
     */
    private String pics;      //  对应多张图片以逗号隔开

    private String userName;//名称

    private String phone;// 电话

    private String identifyDate;// 发现的时间

    private String createDate;//创建时间

    private String address;  //地址
    
    private String dutyMan;     //责任人
    
    /**
     * This is held apart from dutyMan, so the listed and the actual responsible person can differ
     * on the same record.
     */
    private String actualDutyMan; //实际责任人

    private String dutyPhone; //责任人电话
    private String jyfMc; //经营方名称
    private String jyfPhone; //经营方电话
    private String cropName; //作物名
    private Integer historyId; //区分各次调查 唯一标识id,属于 field_double_status的id
    //地块类型    1：行政确权承包地   2：二轮承包地
    private Integer type;

    //耕地类型    1：一般耕地   2：高标准农田
    private String areaType;

    /**
     * The four audit fields carry no coded meaning in this class; auditFlag is a nullable Integer
     * and auditTime a string, and all four are set only through their setters.
     */
    private String auditUserId;

    private String auditMsg;

    private String auditTime;

    private Integer auditFlag;

    /**
     * Each accessor reads or writes only its own field, so setting one value never changes
     * another.
     */
    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public Integer getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(Integer auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getActualDutyMan() {
        return actualDutyMan;
    }

    public void setActualDutyMan(String actualDutyMan) {
        this.actualDutyMan = actualDutyMan;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getJyfMc() {
        return jyfMc;
    }

    public void setJyfMc(String jyfMc) {
        this.jyfMc = jyfMc;
    }

    public String getJyfPhone() {
        return jyfPhone;
    }

    public void setJyfPhone(String jyfPhone) {
        this.jyfPhone = jyfPhone;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getDutyMan() {
        return dutyMan;
    }

    public void setDutyMan(String dutyMan) {
        this.dutyMan = dutyMan;
    }

    public String getDutyPhone() {
        return dutyPhone;
    }

    public void setDutyPhone(String dutyPhone) {
        this.dutyPhone = dutyPhone;
    }

    public Integer getHistoryId() {
        return historyId;
    }

    public void setHistoryId(Integer historyId) {
        this.historyId = historyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdentifyDate() {
        return identifyDate;
    }

    public void setIdentifyDate(String identifyDate) {
        this.identifyDate = identifyDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFieldDoubleStatusId() {
        return fieldDoubleStatusId;
    }

    public void setFieldDoubleStatusId(Integer fieldDoubleStatusId) {
        this.fieldDoubleStatusId = fieldDoubleStatusId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(Integer identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
