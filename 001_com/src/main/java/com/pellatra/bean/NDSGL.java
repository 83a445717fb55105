/*
 * Excel row for yearly purchase volume: a year and a tonnage, both as text, tagged with a type
 * code on top of DpBase.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;
import com.pellatra.bean.dpBean.DpBase;
import lombok.Data;

@TypeCode(value = "40004",fileName = "年度收购量")
@Data
public class NDSGL extends DpBase {

    @ExcelProperty(value = "年份")
    private String year;
    @ExcelProperty(value = "数量（吨）")
    private String v;
}
