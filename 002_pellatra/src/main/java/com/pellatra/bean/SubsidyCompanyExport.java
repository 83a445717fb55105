/*
 * Row of a spreadsheet export of company subsidy applications; each ExcelProperty header names one
 * column.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class SubsidyCompanyExport {
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("企业名称")
    private String companyName;

    @ExcelProperty("补贴项目")
    private String subsidyProject;

    @ExcelProperty("农资产品")
    private String productName;

    @ExcelProperty("预计补贴金额(元)")
    private Double planAmount;

    @ExcelProperty("申报时间")
    private String createTime;

    @ExcelProperty("状态")
    private String status;

    /**
     * Copies company, project, product, planned amount and time from the form. It leaves index and
     * status unset, so the caller must fill in the row number and the status text before writing
     * the row.
     */
    public static SubsidyCompanyExport genExport(SubsidyFormInfo subsidyFormInfo) {
        SubsidyCompanyExport export = new SubsidyCompanyExport();
        export.setCompanyName(subsidyFormInfo.getCompanyName());
        export.setSubsidyProject(subsidyFormInfo.getProjectName());
        export.setProductName(subsidyFormInfo.getProductName());
        export.setPlanAmount(subsidyFormInfo.getPlanAmount());
        export.setCreateTime(subsidyFormInfo.getCreateTime());
        return export;
    }
}
