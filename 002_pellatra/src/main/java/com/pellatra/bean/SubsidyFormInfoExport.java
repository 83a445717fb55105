/*
 * Turns one SubsidyFormInfo into a row for an EasyExcel sheet. The @ExcelProperty labels become
 * the column headers, and Lombok supplies the accessors that genExport calls. genExport copies the
 * display fields as they are and works out the approval-node column through getCurNode, which
 * SubsidyFormMachineExport also calls.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class SubsidyFormInfoExport {
    /**
     * genExport never sets index, so this column stays empty unless the caller fills it in after
     * building the row.
     */
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("姓名")
    private String username;

    @ExcelProperty("补贴项目")
    private String subsidyProject;

    @ExcelProperty("所属地区")
    private String regionName;

    @ExcelProperty("申报时间")
    private String createTime;

    @ExcelProperty("审批节点")
    private String auditNode;

    @ExcelProperty("公示截止日期")
    private String publicEndTime;

    public static SubsidyFormInfoExport genExport(SubsidyFormInfo subsidyFormInfo){
        SubsidyFormInfoExport subsidyFormInfoExport = new SubsidyFormInfoExport();
        subsidyFormInfoExport.setUsername(subsidyFormInfo.getUserName());
        subsidyFormInfoExport.setSubsidyProject(subsidyFormInfo.getProjectName());
        subsidyFormInfoExport.setRegionName(subsidyFormInfo.getRegionName());
        subsidyFormInfoExport.setCreateTime(subsidyFormInfo.getCreateTime());
        subsidyFormInfoExport.setPublicEndTime(subsidyFormInfo.getPublicTime());
        subsidyFormInfoExport.setAuditNode(getCurNode(subsidyFormInfo));
        return subsidyFormInfoExport;
    }

    /**
     * Chooses the node label from the form type, and for types 0 and 1 also from segStatus. The
     * starting label is returned for any unlisted type, such as 7, and for type 0 or 1 when
     * segStatus is neither 0 nor 1. A null type throws NullPointerException when the switch
     * unboxes it.
     */
    public static String getCurNode(SubsidyFormInfo subsidyFormInfo){
        Integer type = subsidyFormInfo.getType();
        String result = "已通过";
        switch (type){
            case 0:
            case 1:
            {
                if(subsidyFormInfo.getSegStatus() == 0){
                    result = "村镇管理中心";
                }else if(subsidyFormInfo.getSegStatus() == 1){
                    result = "种植管理中心";
                }
                break;
            }
            case 2:
            case 3:
            case 5:
            case 6:result = "土肥站"; break;
            case 4: result = "农机管理站"; break;
        }
        return result;
    }
}
