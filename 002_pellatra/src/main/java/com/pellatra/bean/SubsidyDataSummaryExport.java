/*
 * Row bean for an EasyExcel summary sheet, where each annotated field becomes a titled column;
 * genExport copies a SubsidyProject's name, year, total amount and count into a new row.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class SubsidyDataSummaryExport {
    /**
     * genExport leaves index unset, so callers must number the rows themselves.
     */
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("补贴项目")
    public String subsidyProject;

    @ExcelProperty("年份")
    public String year;

    @ExcelProperty("已补助总金额")
    public Double totalAmount;

    @ExcelProperty("已补助数")
    public Integer totalCount;

    /**
     * A null project throws NullPointerException on the first getter call.
     */
    public static SubsidyDataSummaryExport genExport(SubsidyProject subsidyProject){
       SubsidyDataSummaryExport subsidyDataSummaryExport = new SubsidyDataSummaryExport();
        subsidyDataSummaryExport.setSubsidyProject(subsidyProject.getName());
        subsidyDataSummaryExport.setYear(subsidyProject.getYears());
        subsidyDataSummaryExport.setTotalAmount(subsidyProject.getTotalAmount());
        subsidyDataSummaryExport.setTotalCount(subsidyProject.getTotalCount());
        return subsidyDataSummaryExport;
    }

}
