/*
 * Serializable user record that holds identity and contact fields, boxed flag fields, an
 * organization id and area ids, plus lists of the user's organizations, roles, permissions and
 * districts. Every member is a plain field with a get/set pair, so nothing is computed or checked.
 * The lists are assigned and returned as the same references, so the caller fills them. Java
 * serialization walks into each list, so every element type must be serializable too.
 */
package com.pellatra.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户
 */
public class LytUser implements Serializable{

    /**
     * The fixed version id lets instances written by an earlier build of this class be read back.
     * Changing it makes stored or transmitted copies fail to deserialize.
     */
    private static final long serialVersionUID = -87115301950036188L;

    private String  userId;
    private String  userName;
    private String  avatar;
    private String  mobile;
    /**
     * These flags are boxed and start as null. Unboxing one into an int, as in an if test, throws
     * NullPointerException unless it has been set.
     */
    private Integer isActive;
    private Integer isAppAdmin;
    private Integer isLesseeAdmin;
    private Integer orgId;
    private String  areaIds;

    private Integer origin;

    private List<LytOrganization> orgList;

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    /**
     * The stored list is returned as is, not copied, so changes a caller makes show up in this
     * user.
     */
    public List<LytDistrict> getAdmAreaList() {
        return admAreaList;
    }

    public void setAdmAreaList(List<LytDistrict> admAreaList) {
        this.admAreaList = admAreaList;
    }

    private String sxUserId;
    private List<LytRole> roleList;

    //权限项集合
    private List<LytPermission> permissionList;

    //行政区域
    private List<LytDistrict> admAreaList;

    public List<LytPermission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<LytPermission> permissionList) {
        this.permissionList = permissionList;
    }

    public List<LytRole> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<LytRole> roleList) {
        this.roleList = roleList;
    }

    public String getSxUserId() {
        return sxUserId;
    }

    public void setSxUserId(String sxUserId) {
        this.sxUserId = sxUserId;
    }

    public List<LytOrganization> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<LytOrganization> orgList) {
        this.orgList = orgList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getIsAppAdmin() {
        return isAppAdmin;
    }

    public void setIsAppAdmin(Integer isAppAdmin) {
        this.isAppAdmin = isAppAdmin;
    }

    public Integer getIsLesseeAdmin() {
        return isLesseeAdmin;
    }

    public void setIsLesseeAdmin(Integer isLesseeAdmin) {
        this.isLesseeAdmin = isLesseeAdmin;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public LytUser(){

    }

    /**
     * Only name, avatar and mobile are set here. The ids, flags and all four lists stay null until
     * their setters are called.
     */
    public LytUser(String userName,String avatar,String mobile){
        this.userName = userName;
        this.avatar = avatar;
        this.mobile = mobile;
    }
}
