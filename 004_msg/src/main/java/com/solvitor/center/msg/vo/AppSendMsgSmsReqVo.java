/*
 * Holds the request body for sending one SMS. It has eight optional strings, bound by Jackson to
 * same-named JSON properties and described for Swagger. content holds parameters for the template
 * named by templateNo, and mobile holds a single number as text. The class stores values as given
 * and checks nothing. Fields are set through chaining methods or plain setters. equals, hashCode
 * and toString use the same eight fields.
 */
package com.solvitor.center.msg.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * 发送短信
 */
@ApiModel(description = "发送短信")

public class AppSendMsgSmsReqVo implements Serializable {
  /**
   * Fixed serialization id, so Java serialization does not compute one from the class layout.
   */
  private static final long serialVersionUID = 1L;

  @JsonProperty("appNo")
  private String appNo = null;

  @JsonProperty("notifyUrl")
  private String notifyUrl = null;

  @JsonProperty("msgNo")
  private String msgNo = null;

  /**
   * Parameter values for the template chosen by templateNo travel as one string; their inner
   * format is not interpreted here.
   */
  @JsonProperty("content")
  private String content = null;

  @JsonProperty("templateNo")
  private String templateNo = null;

  /**
   * A single number held as text, so leading zeros or a plus sign survive unchanged; no format
   * check is done.
   */
  @JsonProperty("mobile")
  private String mobile = null;

  /**
   * JSON kept as raw text and never parsed by this class.
   */
  @JsonProperty("extension")
  private String extension = null;

  @JsonProperty("oldAppNo")
  private String oldAppNo = null;

  /**
   * Chaining setter: assigns and returns this, e.g. new
   * AppSendMsgSmsReqVo().appNo("a").templateNo("t").mobile("m").
   */
  public AppSendMsgSmsReqVo appNo(String appNo) {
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

  public AppSendMsgSmsReqVo notifyUrl(String notifyUrl) {
    this.notifyUrl = notifyUrl;
    return this;
  }

   /**
   * 通知地址
   * @return notifyUrl
  **/
  @ApiModelProperty("通知地址")

  public String getNotifyUrl() {
    return notifyUrl;
  }

  public void setNotifyUrl(String notifyUrl) {
    this.notifyUrl = notifyUrl;
  }

  public AppSendMsgSmsReqVo msgNo(String msgNo) {
    this.msgNo = msgNo;
    return this;
  }

   /**
   * 消息编号
   * @return msgNo
  **/
  @ApiModelProperty("消息编号")

  public String getMsgNo() {
    return msgNo;
  }

  public void setMsgNo(String msgNo) {
    this.msgNo = msgNo;
  }

  public AppSendMsgSmsReqVo content(String content) {
    this.content = content;
    return this;
  }

   /**
   * 消息模板参数内容
   * @return content
  **/
  @ApiModelProperty("消息模板参数内容")

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public AppSendMsgSmsReqVo templateNo(String templateNo) {
    this.templateNo = templateNo;
    return this;
  }

   /**
   * 消息模板编号
   * @return templateNo
  **/
  @ApiModelProperty("消息模板编号")

  public String getTemplateNo() {
    return templateNo;
  }

  public void setTemplateNo(String templateNo) {
    this.templateNo = templateNo;
  }

  public AppSendMsgSmsReqVo mobile(String mobile) {
    this.mobile = mobile;
    return this;
  }

   /**
   * 手机号
   * @return mobile
  **/
  @ApiModelProperty("手机号")

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public AppSendMsgSmsReqVo extension(String extension) {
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

  public AppSendMsgSmsReqVo oldAppNo(String oldAppNo) {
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
   * Equal only for the exact same class with all eight fields matching; Objects.equals lets two
   * null fields match, so two empty requests are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppSendMsgSmsReqVo appSendMsgSmsReqVo = (AppSendMsgSmsReqVo) o;
    return Objects.equals(this.appNo, appSendMsgSmsReqVo.appNo) &&
        Objects.equals(this.notifyUrl, appSendMsgSmsReqVo.notifyUrl) &&
        Objects.equals(this.msgNo, appSendMsgSmsReqVo.msgNo) &&
        Objects.equals(this.content, appSendMsgSmsReqVo.content) &&
        Objects.equals(this.templateNo, appSendMsgSmsReqVo.templateNo) &&
        Objects.equals(this.mobile, appSendMsgSmsReqVo.mobile) &&
        Objects.equals(this.extension, appSendMsgSmsReqVo.extension) &&
        Objects.equals(this.oldAppNo, appSendMsgSmsReqVo.oldAppNo);
  }

  /**
   * Hashes the same eight fields equals compares, keeping equal requests in the same hash bucket;
   * both lists must change together.
   */
  @Override
  public int hashCode() {
    return Objects.hash(appNo, notifyUrl, msgNo, content, templateNo, mobile, extension, oldAppNo);
  }


  /**
   * Multi-line dump with one four-space-indented line per field in declaration order; unset fields
   * show as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppSendMsgSmsReqVo {\n");
    
    sb.append("    appNo: ").append(toIndentedString(appNo)).append("\n");
    sb.append("    notifyUrl: ").append(toIndentedString(notifyUrl)).append("\n");
    sb.append("    msgNo: ").append(toIndentedString(msgNo)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    templateNo: ").append(toIndentedString(templateNo)).append("\n");
    sb.append("    mobile: ").append(toIndentedString(mobile)).append("\n");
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
    // A null field is printed as the text null rather than causing an exception.
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces, e.g. "x\ny" becomes "x\n    y", so
    // multi-line values stay nested under their labels.
    return o.toString().replace("\n", "\n    ");
  }

}
