package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;

import lombok.Data;

/**
 * 表名： TZZXJB_14006
 * 中文名： 提质增效降本
 * 说明： 提质增效降本
 */
@Data
@TypeCode(value = "14006",fileName = "提质增效降本")
public class TZZXJB_14006 extends DpBase {
    /** 项目名称 */

    @ExcelProperty("项目名称")
    private String projectName;
    /** 资源名称 */

    @ExcelProperty("资源名称")
    private String name;
    /** 升级前 */

    @ExcelProperty("升级前")
    private String before;
    /** 升级后 */

    @ExcelProperty("升级后")
    private String after;
    /** 增/减幅 */

    @ExcelProperty("增/减幅")
    private String rangeNum;


}
