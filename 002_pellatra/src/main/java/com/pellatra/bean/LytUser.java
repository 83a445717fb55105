/*
 * Serializable user record with hand-written getters and setters rather than Lombok. It holds
 * identity and contact fields, three 0/1 flags, a lowest-level area id, and lists of
 * organizations, roles, permissions and districts that callers attach through setters.
 * Constructors set at most four fields, so everything else stays null until assigned.
 */
package com.pellatra.bean;

import java.io.Serializable;
import java.util.List;

/**
 * lyt_user
 */
public class LytUser implements Serializable {

    /**
     * Fixed serial id keeps Java serialization matching across recompiles; changing it makes
     * previously serialized users fail to deserialize.
     */
    private static final long serialVersionUID = -87115301950036188L;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 是否启用:0.否、1.是
     */
    private Integer isActive;
    /**
     * 是否应用管理员:0.否、1.是
     */
    private Integer isAppAdmin;
    /**
     * 是否租户管理员:0.否、1.是
     */
    private Integer isLesseeAdmin;
    /**
     * 用户所属最低级行政区id
     */
    private Integer orgId;

    /**
     * Area ids kept as one string, separate from admAreaList; this class never parses or syncs the
     * two.
     */
    private String areaIds;

    /**
     * 用户来源
     */
    private Integer origin;

    /**
     * 用户所属组织机构
     */
    private List<LytOrganization> orgList;

    /**
     * 三级级联id
     */
    private String sxUserId;

    /**
     * 角色集合
     */
    private List<LytRole> roleList;

    /**
     * Each list setter stores the caller's list by reference, so later changes to that list show
     * through this user.
     */
    private List<LytPermission> permissionList;

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    /**
     * 对应行政区域集合
     */
    private List<LytDistrict> admAreaList;

    /**
     * Returns null until setAdmAreaList runs, since no constructor initializes it.
     */
    public List<LytDistrict> getAdmAreaList() {
        return admAreaList;
    }

    public void setAdmAreaList(List<LytDistrict> admAreaList) {
        this.admAreaList = admAreaList;
    }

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

    /**
     * Flag getters return the raw Integer, which is null if never set; setters accept any value,
     * not only 0 or 1.
     */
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

    /**
     * Returns null when unset; nothing here checks it against orgList or admAreaList.
     */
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

    /**
     * Leaves every field null, lists included, so getters return null rather than empty lists.
     */
    public LytUser() {
    }

    /**
     * Sets only id, name, avatar and mobile; flags, orgId, origin and all lists remain null.
     */
    public LytUser(String userId, String userName, String avatar, String mobile) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.mobile = mobile;
    }
}
