/*
 * Row bean under type code 13302 with a 月份 column and three kg/亩 columns. It extends the
 * memberless DpBase, and each cell is held as unparsed String text.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;
import lombok.Data;

@Data
@TypeCode(value = "13302", fileName = "农药投入")
public class NZTR_13302 extends DpBase {

    @ExcelProperty(value = "月份")
    private String yf;
    @ExcelProperty(value = "杀虫剂（kg/亩）")
    private String scj;
    @ExcelProperty(value = "杀菌剂（kg/亩）")
    private String sjj;
    @ExcelProperty(value = "叶面肥（kg/亩）")
    private String ymf;
}
