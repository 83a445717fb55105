/*
 * Row of the yearly-filing spreadsheet export, whose columns follow the ExcelProperty headers.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class SubsidyYearExport {
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("企业名称")
    private String companyName;

    @ExcelProperty("年度")
    private Integer years;

    @ExcelProperty("购进量(吨)")
    private String mainCount;

    @ExcelProperty("申报时间")
    private String createTime;

    @ExcelProperty("状态")
    private String status;

    /**
     * Copies company, year, purchased amount as text, and time from the form; index and status are
     * not set here.
     */
    public static SubsidyYearExport genExport(SubsidyFormInfo subsidyFormInfo) {
        SubsidyYearExport export = new SubsidyYearExport();
        export.setCompanyName(subsidyFormInfo.getCompanyName());
        export.setYears(subsidyFormInfo.getYears());
        export.setMainCount(subsidyFormInfo.getMainCount());
        export.setCreateTime(subsidyFormInfo.getCreateTime());
        return export;
    }
}
