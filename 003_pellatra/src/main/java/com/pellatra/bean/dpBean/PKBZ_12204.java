/*
 * Row bean for code 12204. The 因素 column names a factor and three grade-headed columns hold its
 * values as Strings, with Lombok accessors used by EasyExcel.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;
import lombok.Data;

@Data
@TypeCode(value = "12204", fileName = "品控标准")
public class PKBZ_12204 extends DpBase {


    @ExcelProperty(value = "因素")
    private String factor;

    @ExcelProperty(value = "特等")
    private String super1;

    @ExcelProperty(value = "一等品")
    private String advanced;

    @ExcelProperty(value = "二等品")
    private String intermediate;
}
