/*
 * Holds one user row imported from a spreadsheet, with a not-blank rule on each sheet column. The
 * remarks column carries a role name. setRoleId turns that name into a role ID string taken from
 * one of two ID sets, chosen by the branch property. branch is a field initializer, so it is set
 * before the reader calls any setter. userId is not read from the sheet and stays null until
 * something sets it.
 */
package com.pellatra.bean;

import cn.hutool.extra.spring.SpringUtil;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import javax.validation.constraints.NotBlank;

import org.apache.commons.lang3.StringUtils;

public class BaseUserImport {

    /**
     * Chooses which ID set setRoleId uses. Only the exact value "prod" selects the first set; any
     * other value, including null, selects the second. Rows are made by the sheet reader, not by
     * Spring, so the setting is read from the running context.
     */
    private String branch = SpringUtil.getProperty("branch");

    /**
     * 用户ID
     */
    @ExcelIgnore
    private String userId;

    /**
     * 用户名
     */
    @NotBlank(message = "用户姓名不能为空")
    @ExcelProperty(value = "使用者姓名")
    private String userName;

    /**
     * 手机号
     */
    @NotBlank(message = "手机号码不能为空")
    @ExcelProperty(value = "手机号码")
    private String mobile;

    /**
     * 组织部门名称
     */
    @NotBlank(message = "组织部门名称不能为空")
    @ExcelProperty(value = "使用者所在地")
    private String orgName;

    /**
     * 角色ID，由导入的角色名称转换而来
     */
    @NotBlank(message = "角色名称不能为空")
    @ExcelProperty(value = "备注")
    private String roleId;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * Several names (镇干部, 乡镇干部, 乡干部, 机关干部) map to the same ID within each set. A name that matches
     * no case hits default and leaves roleId as it was, which is null for a freshly read row. A
     * null argument throws NullPointerException, because switch on a null String does so. For
     * example, "网格员" gets the second entry of the first set when branch is "prod", and the
     * matching entry of the other set otherwise.
     */
    public void setRoleId(String roleId) {
        // StringUtils.equals accepts null, so an unset property falls through to the second set
        // instead of throwing.
        if (StringUtils.equals(branch,"prod")){
            switch (roleId){
                case "镇干部":
                    this.roleId = "1549398235";
                    break;
                case "网格员":
                    this.roleId = "1549398238";
                    break;
                case "村干部":
                    this.roleId = "1549398237";
                    break;
                case "乡镇干部":
                    this.roleId = "1549398235";
                    break;
                case "乡干部":
                    this.roleId = "1549398235";
                    break;
                case "机关干部":
                    this.roleId = "1549398235";
                    break;
                default:break;
            }
        }else {
            // Same role names as the first set, mapped to the second ID set.
            switch (roleId){
                case "镇干部":
                    this.roleId = "1949398266";
                    break;
                case "网格员":
                    this.roleId = "1949398262";
                    break;
                case "村干部":
                    this.roleId = "1949398261";
                    break;
                case "乡镇干部":
                    this.roleId = "1949398266";
                    break;
                case "乡干部":
                    this.roleId = "1949398266";
                    break;
                case "机关干部":
                    this.roleId = "1949398266";
                    break;
                default:break;
            }
        }
    }
}
