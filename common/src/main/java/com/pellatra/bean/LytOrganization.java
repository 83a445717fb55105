/*
 * Serializable organization node. It carries its own id and name, its parent's id and name, tenant
 * and area references, a user count, and a list of child nodes of the same type, which makes it a
 * tree. Nothing here keeps orgPid consistent with which parent's subList holds a node, so whoever
 * builds the tree must keep them aligned. Serializing a node also serializes its whole subtree.
 */
package com.pellatra.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  组织机构
 */
public class LytOrganization implements Serializable{

    /**
     * Keep this id fixed, or copies serialized earlier stop deserializing.
     */
    private static final long serialVersionUID = -75447677625437350L;

    /**
     * Both ids are boxed. A root node may hold a null orgPid, and unboxing it throws.
     */
    private Integer orgId;
    private Integer orgPid;

    private String  orgName;
    private String  orgPName;

    private String  lesseeCode;

    private Integer fromType;
    private String  organizationType;
    private String  admAreaId;

    private Integer userNum;

    private Integer sxOrgId;

    public String getOrgPName() {
        return orgPName;
    }

    public void setOrgPName(String orgPName) {
        this.orgPName = orgPName;
    }

    public Integer getSxOrgId() {
        return sxOrgId;
    }

    public void setSxOrgId(Integer sxOrgId) {
        this.sxOrgId = sxOrgId;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    /**
     * Children are held directly, so the same getter can walk the tree recursively. The field is
     * null until set, and the stored list is returned without a copy.
     */
    private List<LytOrganization> subList;

    public List<LytOrganization> getSubList() {
        return subList;
    }

    public void setSubList(List<LytOrganization> subList) {
        this.subList = subList;
    }

    public String getLesseeCode() {
        return lesseeCode;
    }

    public void setLesseeCode(String lesseeCode) {
        this.lesseeCode = lesseeCode;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgPid() {
        return orgPid;
    }

    public void setOrgPid(Integer orgPid) {
        this.orgPid = orgPid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getFromType() {
        return fromType;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getAdmAreaId() {
        return admAreaId;
    }

    public void setAdmAreaId(String admAreaId) {
        this.admAreaId = admAreaId;
    }
}
