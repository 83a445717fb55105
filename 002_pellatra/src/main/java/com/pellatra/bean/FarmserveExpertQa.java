/*
 * Holds one message in an expert question-and-answer thread, with hand-written getter and setter
 * pairs instead of Lombok. Entries point to each other by parentId and rootParentId, and can also
 * carry child entries directly in subList and expertAnswerList, so one object can hold a whole
 * thread. Besides the message text and pictures, it carries display values such as avatar, user
 * names, role, crop and the parent's content. It does not override equals or hashCode, so two
 * instances compare equal only when they are the same object.
 */
package com.pellatra.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson ignores any property named handler, both when writing and when reading JSON, so a
 * handler getter on a subclass or proxy of this type is left out of the output.
 */
@JsonIgnoreProperties(value = {"handler"})
public class FarmserveExpertQa implements Serializable {

    // The fixed value keeps Java serialization compatible across recompiles as long as the fields
    // stay compatible; changing it makes earlier serialized instances fail to read back with
    // InvalidClassException.
    private static final long serialVersionUID = -45924187307128231L;

    private Integer id;

    //用户id
    private String userId;
    //用户头像
    private String avatar;
    //消息内容
    private String msg;
    //图片 多张逗号分割
    private String pics;
    //专家id
    private Integer expertId;
    //父级id
    private Integer parentId;
    //根评论id
    private Integer rootParentId;
    //浏览次数
    private Integer lookTimes;
    //被当前登录用户举报次数
    private Integer tipOffs;
    //是否置顶 1 是
    private Integer topFlag;
    private Integer count;

    private String createTime;

    private String updateTime;

    private String cropName;

    // The element type is this class itself, so serializing a thread recurses through every nested
    // level; a cycle, such as a child whose subList holds its parent, would make Jackson recurse
    // without end.
    private List<FarmserveExpertQa> subList;

    // Holds entries of the same type as subList, kept in a separate list so expert answers can be
    // told apart from other replies.
    private List<FarmserveExpertQa> expertAnswerList;

    //用与和一级问题评论用户是否有已读权限用
    private Boolean readFlag;

    //当请求的是根评论的时候 再返回父级的内容和图片
    private String parentMsg;

    private String parentPics;

    //专家自己的种植的作物id
    private Integer cropId;

    private String userName;

    private String role;

    //回答数量
    private Integer answerCount;

    private String askUsername;

    public String getAskUsername() {
        return askUsername;
    }

    public void setAskUsername(String askUsername) {
        this.askUsername = askUsername;
    }

    public String getParentPics() {
        return parentPics;
    }

    public void setParentPics(String parentPics) {
        this.parentPics = parentPics;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCropId() {
        return cropId;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }

    // The type is the Boolean wrapper, so the getter is named getReadFlag rather than isReadFlag
    // and may return null when nothing has set it.
    public Boolean getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Boolean readFlag) {
        this.readFlag = readFlag;
    }

    public String getParentMsg() {
        return parentMsg;
    }

    public void setParentMsg(String parentMsg) {
        this.parentMsg = parentMsg;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // Returns the stored list itself, not a copy, so a caller that adds or removes elements
    // changes this object's thread.
    public List<FarmserveExpertQa> getExpertAnswerList() {
        return expertAnswerList;
    }

    public void setExpertAnswerList(List<FarmserveExpertQa> expertAnswerList) {
        this.expertAnswerList = expertAnswerList;
    }

    public List<FarmserveExpertQa> getSubList() {
        return subList;
    }

    public void setSubList(List<FarmserveExpertQa> subList) {
        this.subList = subList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
    * 获取主键id
    * @return id
    */
    public Integer getId() {
        // The id is a boxed Integer, so it stays null until it is set, and unboxing it before then
        // throws NullPointerException.
        return id;
    }

    /**
    * 设置主键id
    * @param id
    */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
    * 获取用户id
    * @return user_id
    */
    public String getUserId() {
        return userId;
    }

    /**
    * 设置用户id
    * @param userId
    */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
    * 获取消息内容
    * @return msg
    */
    public String getMsg() {
        return msg;
    }

    /**
    * 设置消息内容
    * @param msg
    */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
    * 获取图片 多张逗号分割
    * @return pics
    */
    public String getPics() {
        return pics;
    }

    /**
    * 设置图片 多张逗号分割
    * @param pics
    */
    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
    * 获取专家id
    * @return expert_id
    */
    public Integer getExpertId() {
        return expertId;
    }

    /**
    * 设置专家id
    * @param expertId
    */
    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }

    /**
    * 获取父级id
    * @return parent_id
    */
    public Integer getParentId() {
        return parentId;
    }

    /**
    * 设置父级id
    * @param parentId
    */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
    * 获取根评论id
    * @return root_parent_id
    */
    public Integer getRootParentId() {
        // Kept separately from parentId; no setter keeps the two consistent, so a caller that
        // changes the thread position must set both.
        return rootParentId;
    }

    /**
    * 设置根评论id
    * @param rootParentId
    */
    public void setRootParentId(Integer rootParentId) {
        this.rootParentId = rootParentId;
    }

    /**
    * 获取浏览次数
    * @return look_times
    */
    public Integer getLookTimes() {
        // The view count is a boxed Integer that may be null, so a caller that increments it must
        // handle null before adding.
        return lookTimes;
    }

    /**
    * 设置浏览次数
    * @param lookTimes
    */
    public void setLookTimes(Integer lookTimes) {
        this.lookTimes = lookTimes;
    }

    /**
    * 获取被当前登录用户举报次数
    * @return tip_offs
    */
    public Integer getTipOffs() {
        return tipOffs;
    }

    /**
    * 设置被当前登录用户举报次数
    * @param tipOffs
    */
    public void setTipOffs(Integer tipOffs) {
        this.tipOffs = tipOffs;
    }


    // Times are held as plain strings, so sorting on them compares text, not instants.
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
    * 获取是否置顶 1 是
    * @return top_flag
    */
    public Integer getTopFlag() {
        return topFlag;
    }

    /**
    * 设置是否置顶 1 是
    * @param topFlag
    */
    public void setTopFlag(Integer topFlag) {
        this.topFlag = topFlag;
    }



    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }


    // Set independently of expertAnswerList; nothing here keeps it equal to that list's size.
    public Integer getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(Integer answerCount) {
        this.answerCount = answerCount;
    }
}
