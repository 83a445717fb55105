/*
 * Row type for the device statistics sheet, extending DpBase; each String field maps to the Excel
 * column named in its ExcelProperty header.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

import lombok.Data;

/**
 * The code and the file name are kept at runtime through TypeCode's retention.
 */
@TypeCode(value = "31001",fileName = "设备统计")
@Data
public class BCCHSBTJ extends DpBase{
    @ExcelProperty(value = { "虫情测报灯"})
    private String cqcbd;
    @ExcelProperty(value = { "性诱剂设备"})
    private String xyjsb;
    @ExcelProperty(value = { "监控"})
    private String jk;
    @ExcelProperty(value = { "预警信息"})
    private String yjxx;
    @ExcelProperty(value = { "预警模型"})
    private String yjmx;
    /**
     * Time is kept as text like the other columns, so this class does no date parsing.
     */
    @ExcelProperty(value = { "时间"})
    private String time;
}
