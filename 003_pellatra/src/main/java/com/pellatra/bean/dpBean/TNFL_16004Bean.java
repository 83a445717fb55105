/*
 * Row bean tagged with code 16004 that maps seven String columns by header. EasyExcel matches the
 * @ExcelProperty values to header text, so changing a value such as ph or scId changes which
 * column that field binds to.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;
import lombok.Data;

@Data
@TypeCode(value = "16004", fileName = "土壤肥力list")
public class TNFL_16004Bean extends DpBase {


    @ExcelProperty(value = "全氮")
    private String allN;

    @ExcelProperty(value = "有机质")
    private String om;

    @ExcelProperty(value = "ph")
    private String ph;

    @ExcelProperty(value = "scId")
    private String scId;

    @ExcelProperty(value = "速效钾")
    private String totalK;

    @ExcelProperty(value = "速效氮")
    private String totalN;

    @ExcelProperty(value = "速效磷")
    private String totalP;
}
