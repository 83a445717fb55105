/*
 * Holds a request that the API model describes as setting a workbench red dot (badge count) for
 * one receiver. Jackson reads and writes each JSON key into the field of the same name, and
 * Swagger takes its property descriptions from the getters. Callers fill it either through the
 * void setters or by chaining the fluent methods. equals and hashCode both cover all six fields,
 * and toString prints them one per line.
 */
package com.solvitor.center.msg.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "发送工作台红点（角标数量）")
public class AppSendPortalNotificationMsgDingTalkReqVo implements Serializable {

    /**
     * Fixed at 1. If it changes, instances serialized earlier with Java serialization no longer
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("appNo")
    private String appNo = null;

    /**
     * Kept as a single string. The API description calls it comma-separated, but nothing in this
     * class splits or checks it.
     */
    @JsonProperty("msgNos")
    private String msgNos = null;

    @JsonProperty("receiverId")
    private String receiverId = null;

    /**
     * Stored as a String, so no numeric format or range is enforced here. A value such as "3" or
     * "abc" is kept exactly as given.
     */
    @JsonProperty("addNum")
    private String addNum = null;

    @JsonProperty("extension")
    private String extension = null;

    @JsonProperty("oldAppNo")
    private String oldAppNo = null;

    /**
     * A fluent setter assigns the value and returns this, so calls chain, e.g. new
     * AppSendPortalNotificationMsgDingTalkReqVo().appNo(a).receiverId(r).
     */
    public AppSendPortalNotificationMsgDingTalkReqVo appNo(String appNo) {
        this.appNo = appNo;
        return this;
    }

    @ApiModelProperty("应用编号")
    public String getAppNo() {
        return appNo;
    }

    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public AppSendPortalNotificationMsgDingTalkReqVo msgNos(String msgNos) {
        this.msgNos = msgNos;
        return this;
    }

    @ApiModelProperty("消息编号，自定义，逗号分隔（和addNum二选一）")
    public String getMsgNos() {
        return msgNos;
    }

    public void setMsgNos(String msgNos) {
        this.msgNos = msgNos;
    }

    public AppSendPortalNotificationMsgDingTalkReqVo receiverId(String receiverId) {
        this.receiverId = receiverId;
        return this;
    }

    @ApiModelProperty("接收用户ID")
    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public AppSendPortalNotificationMsgDingTalkReqVo addNum(String addNum) {
        this.addNum = addNum;
        return this;
    }

    @ApiModelProperty("新增红点数（和bizMsgIds二选一）")
    public String getAddNum() {
        return addNum;
    }

    public void setAddNum(String addNum) {
        this.addNum = addNum;
    }

    public AppSendPortalNotificationMsgDingTalkReqVo extension(String extension) {
        this.extension = extension;
        return this;
    }

    @ApiModelProperty("扩展字段JSON")
    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public AppSendPortalNotificationMsgDingTalkReqVo oldAppNo(String oldAppNo) {
        this.oldAppNo = oldAppNo;
        return this;
    }

    @ApiModelProperty("老应用编号")
    public String getOldAppNo() {
        return oldAppNo;
    }

    public void setOldAppNo(String oldAppNo) {
        this.oldAppNo = oldAppNo;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Because this compares getClass() rather than using instanceof, a subclass instance never
        // equals an instance of this class, even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppSendPortalNotificationMsgDingTalkReqVo appSendPortalNotificationMsgDingTalkReqVo = (AppSendPortalNotificationMsgDingTalkReqVo) o;
        // Objects.equals counts two nulls as equal, so two new instances with every field unset
        // compare equal.
        return Objects.equals(this.appNo, appSendPortalNotificationMsgDingTalkReqVo.appNo) &&
                Objects.equals(this.msgNos, appSendPortalNotificationMsgDingTalkReqVo.msgNos) &&
                Objects.equals(this.receiverId, appSendPortalNotificationMsgDingTalkReqVo.receiverId) &&
                Objects.equals(this.addNum, appSendPortalNotificationMsgDingTalkReqVo.addNum) &&
                Objects.equals(this.extension, appSendPortalNotificationMsgDingTalkReqVo.extension) &&
                Objects.equals(this.oldAppNo, appSendPortalNotificationMsgDingTalkReqVo.oldAppNo);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal objects get the same hash.
        // A field added to one method must also be added to the other.
        return Objects.hash(appNo, msgNos, receiverId, addNum, extension, oldAppNo);
    }

    @Override
    public String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class AppSendPortalNotificationMsgDingTalkReqVo {\n");

        sb.append("    appNo: ").append(toIndentedString(appNo)).append("\n");
        sb.append("    msgNos: ").append(toIndentedString(msgNos)).append("\n");
        sb.append("    receiverId: ").append(toIndentedString(receiverId)).append("\n");
        sb.append("    addNum: ").append(toIndentedString(addNum)).append("\n");
        sb.append("    extension: ").append(toIndentedString(extension)).append("\n");
        sb.append("    oldAppNo: ").append(toIndentedString(oldAppNo)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents the lines after the first so a multi-line value stays nested under its key. For
        // example, "{\n\"a\":1\n}" becomes "{\n    \"a\":1\n    }". A null value prints as the
        // text null instead of throwing.
        return o.toString().replace("\n", "\n    ");
    }
}
