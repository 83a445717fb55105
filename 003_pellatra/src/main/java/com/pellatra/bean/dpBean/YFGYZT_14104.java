package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;
import lombok.Data;

/**
 * The process nodes of one business, imported with a businessId; all columns are held as text.
 */
@Data
@TypeCode(value = "14104", fileName = "工艺节点")
public class YFGYZT_14104 extends DpBase {
    @ExcelProperty(value = "序号")
    private String xh;
    @ExcelProperty(value = "节点名称")
    private String jdmc;
    @ExcelProperty(value = "状态")
    private String zt;
    @ExcelProperty(value = "完成时间")
    private String wcsj;
    @ExcelProperty(value = "备注")
    private String bz;
}
