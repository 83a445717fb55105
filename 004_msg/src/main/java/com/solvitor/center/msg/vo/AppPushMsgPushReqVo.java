/*
 * Holds the request body for pushing a message. It has fourteen optional strings, each bound by
 * Jackson to a JSON property of the same name and described for Swagger. Recipients arrive as
 * comma-separated text in receiverIds or mobiles, and extension carries JSON as plain text. Every
 * value is stored exactly as given and none is validated. Each field can be set through a chaining
 * method that returns this instance or through a plain setter. equals, hashCode and toString all
 * walk the same fourteen fields in declaration order.
 */
package com.solvitor.center.msg.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * 推送消息
 */
@ApiModel(description = "推送消息")

public class AppPushMsgPushReqVo implements Serializable {
  /**
   * Explicit serialization id, so Java serialization uses this fixed value instead of one derived
   * from the class layout.
   */
  private static final long serialVersionUID = 1L;

  @JsonProperty("appNo")
  private String appNo = null;

  /**
   * Stored as an opaque string; no URL format is checked here.
   */
  @JsonProperty("notifyUrl")
  private String notifyUrl = null;

  @JsonProperty("msgNo")
  private String msgNo = null;

  /**
   * Template parameter values travel as one string; this class does not interpret their format.
   */
  @JsonProperty("content")
  private String content = null;

  @JsonProperty("title")
  private String title = null;

  @JsonProperty("titleColor")
  private String titleColor = null;

  /**
   * Kept as a string, so a value such as "0" or "1" is written to JSON as text, not as a number.
   */
  @JsonProperty("type")
  private String type = null;

  @JsonProperty("resourceLogo")
  private String resourceLogo = null;

  @JsonProperty("resourceUrl")
  private String resourceUrl = null;

  @JsonProperty("resourceType")
  private String resourceType = null;

  /**
   * JSON carried as raw text, so nested content is neither parsed nor validated by this class.
   */
  @JsonProperty("extension")
  private String extension = null;

  @JsonProperty("oldAppNo")
  private String oldAppNo = null;

  /**
   * One string may hold many ids, e.g. "u1,u2"; the class keeps the whole text and never splits it
   * on the comma.
   */
  @JsonProperty("receiverIds")
  private String receiverIds = null;

  /**
   * Same comma-separated convention as receiverIds, e.g. two numbers joined by ","; no phone
   * format is checked.
   */
  @JsonProperty("mobiles")
  private String mobiles = null;

  /**
   * Chaining setter: assigns the field and returns this, so a request can be built in one
   * expression, e.g. new AppPushMsgPushReqVo().appNo("a").msgNo("m").title("t").
   */
  public AppPushMsgPushReqVo appNo(String appNo) {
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

  public AppPushMsgPushReqVo notifyUrl(String notifyUrl) {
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

  public AppPushMsgPushReqVo msgNo(String msgNo) {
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

  public AppPushMsgPushReqVo content(String content) {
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

  public AppPushMsgPushReqVo title(String title) {
    this.title = title;
    return this;
  }

   /**
   * 标题
   * @return title
  **/
  @ApiModelProperty("标题")

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public AppPushMsgPushReqVo titleColor(String titleColor) {
    this.titleColor = titleColor;
    return this;
  }

   /**
   * 标题颜色
   * @return titleColor
  **/
  @ApiModelProperty("标题颜色")

  public String getTitleColor() {
    return titleColor;
  }

  public void setTitleColor(String titleColor) {
    this.titleColor = titleColor;
  }

  public AppPushMsgPushReqVo type(String type) {
    this.type = type;
    return this;
  }

   /**
   * 类型（0：单人 1：多人）
   * @return type
  **/
  @ApiModelProperty("类型（0：单人 1：多人）")

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public AppPushMsgPushReqVo resourceLogo(String resourceLogo) {
    this.resourceLogo = resourceLogo;
    return this;
  }

   /**
   * 资源图片
   * @return resourceLogo
  **/
  @ApiModelProperty("资源图片")

  public String getResourceLogo() {
    return resourceLogo;
  }

  public void setResourceLogo(String resourceLogo) {
    this.resourceLogo = resourceLogo;
  }

  public AppPushMsgPushReqVo resourceUrl(String resourceUrl) {
    this.resourceUrl = resourceUrl;
    return this;
  }

   /**
   * 资源地址
   * @return resourceUrl
  **/
  @ApiModelProperty("资源地址")

  public String getResourceUrl() {
    return resourceUrl;
  }

  public void setResourceUrl(String resourceUrl) {
    this.resourceUrl = resourceUrl;
  }

  public AppPushMsgPushReqVo resourceType(String resourceType) {
    this.resourceType = resourceType;
    return this;
  }

   /**
   * 资源类型（78：定制外链）
   * @return resourceType
  **/
  @ApiModelProperty("资源类型（78：定制外链）")

  public String getResourceType() {
    return resourceType;
  }

  public void setResourceType(String resourceType) {
    this.resourceType = resourceType;
  }

  public AppPushMsgPushReqVo extension(String extension) {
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

  public AppPushMsgPushReqVo oldAppNo(String oldAppNo) {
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
   * Assigns the whole comma-joined list at once; calling it again replaces the earlier list rather
   * than appending to it.
   */
  public AppPushMsgPushReqVo receiverIds(String receiverIds) {
    this.receiverIds = receiverIds;
    return this;
  }

   /**
   * 接收用户IDS（多用户用“,”号分割）
   * @return receiverIds
  **/
  @ApiModelProperty("接收用户IDS（多用户用“,”号分割）")

  public String getReceiverIds() {
    return receiverIds;
  }

  public void setReceiverIds(String receiverIds) {
    this.receiverIds = receiverIds;
  }

  public AppPushMsgPushReqVo mobiles(String mobiles) {
    this.mobiles = mobiles;
    return this;
  }

   /**
   * 接收用户手机号（多用户用“,”号分割）
   * @return mobiles
  **/
  @ApiModelProperty("接收用户手机号（多用户用“,”号分割）")

  public String getMobiles() {
    return mobiles;
  }

  public void setMobiles(String mobiles) {
    this.mobiles = mobiles;
  }


  /**
   * Equality requires the exact same class, so a subclass instance never equals this one. It then
   * compares all fourteen fields with Objects.equals, where two nulls count as equal. The && chain
   * stops at the first field that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppPushMsgPushReqVo appPushMsgPushReqVo = (AppPushMsgPushReqVo) o;
    return Objects.equals(this.appNo, appPushMsgPushReqVo.appNo) &&
        Objects.equals(this.notifyUrl, appPushMsgPushReqVo.notifyUrl) &&
        Objects.equals(this.msgNo, appPushMsgPushReqVo.msgNo) &&
        Objects.equals(this.content, appPushMsgPushReqVo.content) &&
        Objects.equals(this.title, appPushMsgPushReqVo.title) &&
        Objects.equals(this.titleColor, appPushMsgPushReqVo.titleColor) &&
        Objects.equals(this.type, appPushMsgPushReqVo.type) &&
        Objects.equals(this.resourceLogo, appPushMsgPushReqVo.resourceLogo) &&
        Objects.equals(this.resourceUrl, appPushMsgPushReqVo.resourceUrl) &&
        Objects.equals(this.resourceType, appPushMsgPushReqVo.resourceType) &&
        Objects.equals(this.extension, appPushMsgPushReqVo.extension) &&
        Objects.equals(this.oldAppNo, appPushMsgPushReqVo.oldAppNo) &&
        Objects.equals(this.receiverIds, appPushMsgPushReqVo.receiverIds) &&
        Objects.equals(this.mobiles, appPushMsgPushReqVo.mobiles);
  }

  /**
   * Combines the same fourteen fields that equals compares, in the same order, so equal requests
   * hash alike. Any field added to equals must be added here too, or hash-based collections may
   * miss matches.
   */
  @Override
  public int hashCode() {
    return Objects.hash(appNo, notifyUrl, msgNo, content, title, titleColor, type, resourceLogo, resourceUrl, resourceType, extension, oldAppNo, receiverIds, mobiles);
  }


  /**
   * Produces a readable multi-line dump: a class header, then one line per field indented by four
   * spaces, then a closing brace. Null fields print as the word null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppPushMsgPushReqVo {\n");
    
    sb.append("    appNo: ").append(toIndentedString(appNo)).append("\n");
    sb.append("    notifyUrl: ").append(toIndentedString(notifyUrl)).append("\n");
    sb.append("    msgNo: ").append(toIndentedString(msgNo)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    titleColor: ").append(toIndentedString(titleColor)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    resourceLogo: ").append(toIndentedString(resourceLogo)).append("\n");
    sb.append("    resourceUrl: ").append(toIndentedString(resourceUrl)).append("\n");
    sb.append("    resourceType: ").append(toIndentedString(resourceType)).append("\n");
    sb.append("    extension: ").append(toIndentedString(extension)).append("\n");
    sb.append("    oldAppNo: ").append(toIndentedString(oldAppNo)).append("\n");
    sb.append("    receiverIds: ").append(toIndentedString(receiverIds)).append("\n");
    sb.append("    mobiles: ").append(toIndentedString(mobiles)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field becomes the literal text null, so printing an unfilled request does not throw.
    if (o == null) {
      return "null";
    }
    // Shifts continuation lines right by four spaces so multi-line content such as JSON in
    // extension stays under its label, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
