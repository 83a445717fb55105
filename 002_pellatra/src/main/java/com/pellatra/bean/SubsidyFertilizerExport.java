/*
 * Row of the fertilizer-company spreadsheet export, with one column per ExcelProperty header.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class SubsidyFertilizerExport {
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("企业名称")
    private String companyName;

    @ExcelProperty("肥料登记证号")
    private String certificateNumber;

    @ExcelProperty("最高限价(元/吨)")
    private Double highestPrice;

    @ExcelProperty("申报时间")
    private String createTime;

    @ExcelProperty("状态")
    private String status;

    /**
     * Copies company, certificate number, price cap and time from the form. It leaves index and
     * status unset, so the caller has to fill them.
     */
    public static SubsidyFertilizerExport genExport(SubsidyFormInfo subsidyFormInfo) {
        SubsidyFertilizerExport export = new SubsidyFertilizerExport();
        export.setCompanyName(subsidyFormInfo.getCompanyName());
        export.setCertificateNumber(subsidyFormInfo.getCertificateNumber());
        export.setHighestPrice(subsidyFormInfo.getHighestPrice());
        export.setCreateTime(subsidyFormInfo.getCreateTime());
        return export;
    }
}
