/*
 * EasyExcel row bean whose five String fields bind to columns by the @ExcelProperty header text.
 * @TypeCode tags it with code 66666666 and a file name, and @Data adds accessors.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;
import lombok.Data;

@Data
@TypeCode(value = "66666666", fileName = "设备统计")
public class DemoBean extends DpBase {

    @ExcelProperty("虫情测报灯")
    private String cqcbd;
    @ExcelProperty("性诱剂设备")
    private String xyjsb;
    @ExcelProperty("监控")
    private String jk;
    @ExcelProperty("预警信息")
    private String yjxx;
    @ExcelProperty("预警模型")
    private String yjmx;
}
