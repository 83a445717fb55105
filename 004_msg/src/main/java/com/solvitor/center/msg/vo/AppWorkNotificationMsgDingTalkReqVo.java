/*
 * Carries a request that the API model describes as a workbench notification: an application
 * number, a notify URL, a message number, a content JSON string, department and receiver lists, an
 * extension string and an old application number. Every field is a nullable String that Jackson
 * binds by its own name, and Swagger reads the descriptions on the getters. Instances are built
 * through setters or through chained fluent methods. Equality, hashing and the multi-line toString
 * cover all eight fields, in the same order.
 */
package com.solvitor.center.msg.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "钉钉工作台通知")
public class AppWorkNotificationMsgDingTalkReqVo implements Serializable {

    /**
     * Set at 1. Changing it stops previously serialized instances from deserializing through Java
     * serialization.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("appNo")
    private String appNo = null;

    /**
     * Stored exactly as received. This class does not check the URL's syntax or scheme.
     */
    @JsonProperty("notifyUrl")
    private String notifyUrl = null;

    @JsonProperty("msgNo")
    private String msgNo = null;

    /**
     * Holds JSON as raw text. The class never parses it, so malformed JSON is accepted here and
     * can only fail later in whatever code reads it.
     */
    @JsonProperty("content")
    private String content = null;

    /**
     * Plural in meaning but a single String. Any list format is left to the code that consumes it,
     * and an empty string is stored as is.
     */
    @JsonProperty("organizationCodes")
    private String organizationCodes = null;

    /**
     * Like organizationCodes, this is one plain string that nothing in this class splits. It is
     * null unless it is set.
     */
    @JsonProperty("receiverIds")
    private String receiverIds = null;

    @JsonProperty("extension")
    private String extension = null;

    @JsonProperty("oldAppNo")
    private String oldAppNo = null;

    /**
     * Each fluent method assigns its field and returns this, which lets one expression set several
     * fields. The matching setX method does the same assignment but returns void.
     */
    public AppWorkNotificationMsgDingTalkReqVo appNo(String appNo) {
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

    public AppWorkNotificationMsgDingTalkReqVo notifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    @ApiModelProperty("通知地址")
    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public AppWorkNotificationMsgDingTalkReqVo msgNo(String msgNo) {
        this.msgNo = msgNo;
        return this;
    }

    @ApiModelProperty("消息编号")
    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public AppWorkNotificationMsgDingTalkReqVo content(String content) {
        this.content = content;
        return this;
    }

    @ApiModelProperty("业务消息内容JSON")
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AppWorkNotificationMsgDingTalkReqVo organizationCodes(String organizationCodes) {
        this.organizationCodes = organizationCodes;
        return this;
    }

    @ApiModelProperty("接收者部门ID列表")
    public String getOrganizationCodes() {
        return organizationCodes;
    }

    public void setOrganizationCodes(String organizationCodes) {
        this.organizationCodes = organizationCodes;
    }

    public AppWorkNotificationMsgDingTalkReqVo receiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
        return this;
    }

    @ApiModelProperty("接收用户ID")
    public String getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
    }

    public AppWorkNotificationMsgDingTalkReqVo extension(String extension) {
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

    public AppWorkNotificationMsgDingTalkReqVo oldAppNo(String oldAppNo) {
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
        // The getClass() comparison keeps equals symmetric, but it means a subclass instance is
        // never equal to a plain instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppWorkNotificationMsgDingTalkReqVo appWorkNotificationMsgDingTalkReqVo = (AppWorkNotificationMsgDingTalkReqVo) o;
        // Compares the eight fields pairwise with Objects.equals, which is null-safe. Two requests
        // that differ only in content, for example, are not equal.
        return Objects.equals(this.appNo, appWorkNotificationMsgDingTalkReqVo.appNo) &&
                Objects.equals(this.notifyUrl, appWorkNotificationMsgDingTalkReqVo.notifyUrl) &&
                Objects.equals(this.msgNo, appWorkNotificationMsgDingTalkReqVo.msgNo) &&
                Objects.equals(this.content, appWorkNotificationMsgDingTalkReqVo.content) &&
                Objects.equals(this.organizationCodes, appWorkNotificationMsgDingTalkReqVo.organizationCodes) &&
                Objects.equals(this.receiverIds, appWorkNotificationMsgDingTalkReqVo.receiverIds) &&
                Objects.equals(this.extension, appWorkNotificationMsgDingTalkReqVo.extension) &&
                Objects.equals(this.oldAppNo, appWorkNotificationMsgDingTalkReqVo.oldAppNo);
    }

    @Override
    public int hashCode() {
        // Objects.hash depends on argument order, so it must keep hashing the same fields that
        // equals compares. Equal requests then land in the same hash bucket.
        return Objects.hash(appNo, notifyUrl, msgNo, content, organizationCodes, receiverIds, extension, oldAppNo);
    }

    @Override
    public String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class AppWorkNotificationMsgDingTalkReqVo {\n");

        sb.append("    appNo: ").append(toIndentedString(appNo)).append("\n");
        sb.append("    notifyUrl: ").append(toIndentedString(notifyUrl)).append("\n");
        sb.append("    msgNo: ").append(toIndentedString(msgNo)).append("\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    organizationCodes: ").append(toIndentedString(organizationCodes)).append("\n");
        sb.append("    receiverIds: ").append(toIndentedString(receiverIds)).append("\n");
        sb.append("    extension: ").append(toIndentedString(extension)).append("\n");
        sb.append("    oldAppNo: ").append(toIndentedString(oldAppNo)).append("\n");
        sb.append("}");
        // The output has one line per field between the class header and a closing brace. Null
        // fields appear as null.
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
        // Adds four spaces after every newline inside a value, e.g. "x\ny" prints as "x\n    y",
        // so multi-line content stays indented under its field name.
        return o.toString().replace("\n", "\n    ");
    }
}
