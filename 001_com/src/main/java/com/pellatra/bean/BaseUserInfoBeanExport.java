/*
 * Holds one exported user row: four string fields with their Excel column heads, filled from a
 * BaseUserInfoBean by generateExport.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * 用户信息导出的一行
 */
@Data
public class BaseUserInfoBeanExport {
    @ExcelProperty("姓名")
    private String userName;

    @ExcelProperty("手机号码")
    private String mobile;

    @ExcelProperty("所在组织")
    private String orgName;

    @ExcelProperty("角色")
    private String roleName;

    /**
     * Copies the four shown fields by name and no id, so the sheet has no user id column.
     */
    public static BaseUserInfoBeanExport generateExport(BaseUserInfoBean bean) {
        BaseUserInfoBeanExport export = new BaseUserInfoBeanExport();
        export.setUserName(bean.getUserName());
        export.setMobile(bean.getMobile());
        export.setOrgName(bean.getOrgName());
        export.setRoleName(bean.getRoleName());
        return export;
    }
}
