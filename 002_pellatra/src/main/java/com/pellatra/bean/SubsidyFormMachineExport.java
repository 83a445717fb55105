/*
 * Builds the export row for the machinery-scrapping sheet from one SubsidyFormInfo. Instead of
 * region and publicity deadline, it carries scrapped years. It gets its approval-node label from
 * SubsidyFormInfoExport.getCurNode, so both sheets name nodes the same way.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class SubsidyFormMachineExport {
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("姓名")
    private String username;

    @ExcelProperty("补贴项目")
    private String subsidyProject;

    @ExcelProperty("报废年限")
    private Integer scrappedYears;

    @ExcelProperty("申报时间")
    private String createTime;

    @ExcelProperty("审批节点")
    private String auditNode;

    /**
     * index is left null here too. scrappedYears comes from the form record, and every other
     * column is copied unchanged.
     */
    public static SubsidyFormMachineExport genExport(SubsidyFormInfo subsidyFormInfo){
        SubsidyFormMachineExport subsidyFormInfoExport = new SubsidyFormMachineExport();
        subsidyFormInfoExport.setUsername(subsidyFormInfo.getUserName());
        subsidyFormInfoExport.setSubsidyProject(subsidyFormInfo.getProjectName());
        subsidyFormInfoExport.setCreateTime(subsidyFormInfo.getCreateTime());
        subsidyFormInfoExport.setAuditNode(SubsidyFormInfoExport.getCurNode(subsidyFormInfo));
        subsidyFormInfoExport.setScrappedYears(subsidyFormInfo.getScrappedYears());
        return subsidyFormInfoExport;
    }

}
