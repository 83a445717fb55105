/*
 * EasyExcel row bean for type code 13301: a 月份 column plus four kg/亩 columns. Every field is a
 * String, so any numeric parsing of cell text is left to callers.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;
import lombok.Data;

@Data
@TypeCode(value = "13301", fileName = "肥料投入")
public class NZTR_13301 extends DpBase {
    @ExcelProperty(value = "月份")
    private String yf;
    @ExcelProperty(value = "N（kg/亩）")
    private String n;
    @ExcelProperty(value = "P（kg/亩）")
    private String p;
    @ExcelProperty(value = "K（kg/亩）")
    private String k;
    @ExcelProperty(value = "其他（kg/亩）")
    private String qt;
}
