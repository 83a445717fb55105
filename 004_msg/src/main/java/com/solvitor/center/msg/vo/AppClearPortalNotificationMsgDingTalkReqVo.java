/*
 * Holds the request body for clearing a workbench badge count. It has five optional strings, and
 * Jackson maps each one to a JSON property of the same name while Swagger annotations describe it.
 * Callers fill it through chaining methods that return the same instance, or through plain
 * setters. No value is checked here. equals, hashCode and toString all cover the same five fields.
 */
package com.solvitor.center.msg.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * 清除工作台红点（角标数量）
 */
@ApiModel(description = "清除工作台红点（角标数量）")

public class AppClearPortalNotificationMsgDingTalkReqVo implements Serializable {
  /**
   * Fixed serialization id, so Java serialization uses this value rather than one computed from
   * the class layout.
   */
  private static final long serialVersionUID = 1L;

  @JsonProperty("appNo")
  private String appNo = null;

  /**
   * Several message numbers can share this one string, separated by commas; this class stores the
   * text as given and never splits it.
   */
  @JsonProperty("msgNos")
  private String msgNos = null;

  @JsonProperty("receiverId")
  private String receiverId = null;

  /**
   * Carries a JSON document as raw text, so its structure is neither parsed nor checked here.
   */
  @JsonProperty("extension")
  private String extension = null;

  @JsonProperty("oldAppNo")
  private String oldAppNo = null;

  /**
   * Chaining form of setAppNo: it assigns the field and returns this instance, so calls can be
   * strung together, e.g. new
   * AppClearPortalNotificationMsgDingTalkReqVo().appNo("a").receiverId("u").
   */
  public AppClearPortalNotificationMsgDingTalkReqVo appNo(String appNo) {
    this.appNo = appNo;
    return this;
  }

   /**
   * 应用编号
   * @return appNo
  **/
  @ApiModelProperty("应用编号")

  public String getAppNo() {
    return appNo;
  }

  public void setAppNo(String appNo) {
    this.appNo = appNo;
  }

  public AppClearPortalNotificationMsgDingTalkReqVo msgNos(String msgNos) {
    this.msgNos = msgNos;
    return this;
  }

   /**
   * 消息编号，自定义，逗号分隔（和addNum二选一）
   * @return msgNos
  **/
  @ApiModelProperty("消息编号，自定义，逗号分隔（和addNum二选一）")

  public String getMsgNos() {
    return msgNos;
  }

  public void setMsgNos(String msgNos) {
    this.msgNos = msgNos;
  }

  public AppClearPortalNotificationMsgDingTalkReqVo receiverId(String receiverId) {
    this.receiverId = receiverId;
    return this;
  }

   /**
   * 接收用户ID
   * @return receiverId
  **/
  @ApiModelProperty("接收用户ID")

  public String getReceiverId() {
    return receiverId;
  }

  public void setReceiverId(String receiverId) {
    this.receiverId = receiverId;
  }

  public AppClearPortalNotificationMsgDingTalkReqVo extension(String extension) {
    this.extension = extension;
    return this;
  }

   /**
   * 扩展字段JSON
   * @return extension
  **/
  @ApiModelProperty("扩展字段JSON")

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public AppClearPortalNotificationMsgDingTalkReqVo oldAppNo(String oldAppNo) {
    this.oldAppNo = oldAppNo;
    return this;
  }

   /**
   * 老应用编号
   * @return oldAppNo
  **/
  @ApiModelProperty("老应用编号")

  public String getOldAppNo() {
    return oldAppNo;
  }

  public void setOldAppNo(String oldAppNo) {
    this.oldAppNo = oldAppNo;
  }


  /**
   * Two requests are equal only when both are exactly this class and all five fields match.
   * Objects.equals treats two nulls as equal, so two freshly created instances compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppClearPortalNotificationMsgDingTalkReqVo appClearPortalNotificationMsgDingTalkReqVo = (AppClearPortalNotificationMsgDingTalkReqVo) o;
    return Objects.equals(this.appNo, appClearPortalNotificationMsgDingTalkReqVo.appNo) &&
        Objects.equals(this.msgNos, appClearPortalNotificationMsgDingTalkReqVo.msgNos) &&
        Objects.equals(this.receiverId, appClearPortalNotificationMsgDingTalkReqVo.receiverId) &&
        Objects.equals(this.extension, appClearPortalNotificationMsgDingTalkReqVo.extension) &&
        Objects.equals(this.oldAppNo, appClearPortalNotificationMsgDingTalkReqVo.oldAppNo);
  }

  /**
   * Hashes the same five fields that equals compares, so equal instances get equal hashes; a field
   * added to one list must be added to the other.
   */
  @Override
  public int hashCode() {
    return Objects.hash(appNo, msgNos, receiverId, extension, oldAppNo);
  }


  /**
   * Builds a multi-line dump with one indented line per field in declaration order, e.g. a line "
   * appNo: a".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppClearPortalNotificationMsgDingTalkReqVo {\n");
    
    sb.append("    appNo: ").append(toIndentedString(appNo)).append("\n");
    sb.append("    msgNos: ").append(toIndentedString(msgNos)).append("\n");
    sb.append("    receiverId: ").append(toIndentedString(receiverId)).append("\n");
    sb.append("    extension: ").append(toIndentedString(extension)).append("\n");
    sb.append("    oldAppNo: ").append(toIndentedString(oldAppNo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text null for a null field instead of calling toString on it.
    if (o == null) {
      return "null";
    }
    // Indents each line after the first so a multi-line value stays nested under its label, e.g.
    // "{\n}" becomes "{\n    }".
    return o.toString().replace("\n", "\n    ");
  }

}
