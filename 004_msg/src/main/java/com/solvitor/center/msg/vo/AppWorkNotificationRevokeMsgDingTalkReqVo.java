/*
 * Carries a request that the API model describes as withdrawing a workbench notification. It holds
 * only an application number, the message number, an extension JSON string and an old application
 * number. Jackson binds each field by its own name, and fields are filled through setters or
 * chained fluent methods. equals, hashCode and toString cover all four fields.
 */
package com.solvitor.center.msg.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "钉钉工作台通知撤回")
public class AppWorkNotificationRevokeMsgDingTalkReqVo implements Serializable {

    /**
     * Fixed at 1. Altering it breaks Java deserialization of instances that were serialized before
     * the change.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("appNo")
    private String appNo = null;

    /**
     * The only message identifier in this request, a single String with no format check here.
     */
    @JsonProperty("msgNo")
    private String msgNo = null;

    @JsonProperty("extension")
    private String extension = null;

    @JsonProperty("oldAppNo")
    private String oldAppNo = null;

    /**
     * Assigns the field and returns the same instance, so setters can be chained in one
     * expression.
     */
    public AppWorkNotificationRevokeMsgDingTalkReqVo appNo(String appNo) {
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

    public AppWorkNotificationRevokeMsgDingTalkReqVo msgNo(String msgNo) {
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

    public AppWorkNotificationRevokeMsgDingTalkReqVo extension(String extension) {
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

    public AppWorkNotificationRevokeMsgDingTalkReqVo oldAppNo(String oldAppNo) {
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
        // A null argument or any other runtime class, including a subclass, gives false before any
        // field is read.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppWorkNotificationRevokeMsgDingTalkReqVo appWorkNotificationRevokeMsgDingTalkReqVo = (AppWorkNotificationRevokeMsgDingTalkReqVo) o;
        // Two requests are equal only when all four fields match. Pairs of nulls count as matching
        // under Objects.equals.
        return Objects.equals(this.appNo, appWorkNotificationRevokeMsgDingTalkReqVo.appNo) &&
                Objects.equals(this.msgNo, appWorkNotificationRevokeMsgDingTalkReqVo.msgNo) &&
                Objects.equals(this.extension, appWorkNotificationRevokeMsgDingTalkReqVo.extension) &&
                Objects.equals(this.oldAppNo, appWorkNotificationRevokeMsgDingTalkReqVo.oldAppNo);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal objects' hashes
        // identical.
        return Objects.hash(appNo, msgNo, extension, oldAppNo);
    }

    @Override
    public String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class AppWorkNotificationRevokeMsgDingTalkReqVo {\n");

        sb.append("    appNo: ").append(toIndentedString(appNo)).append("\n");
        sb.append("    msgNo: ").append(toIndentedString(msgNo)).append("\n");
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
        // Replaces each newline with a newline plus four spaces, so "a\nb" becomes "a\n    b" and
        // the nested value lines up under its label.
        return o.toString().replace("\n", "\n    ");
    }
}
