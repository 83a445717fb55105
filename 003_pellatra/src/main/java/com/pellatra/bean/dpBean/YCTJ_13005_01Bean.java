package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;

import lombok.Data;

/**
 * 表名： YCTJ_13005
 * 中文名： 农情推荐
 * 说明： 农情推荐
 */
@Data
@TypeCode(value = "1300501",fileName = "农情推荐list")
public class YCTJ_13005_01Bean extends DpBase {
    /** 日期 */

    @ExcelProperty("日期")
    private String date;
    /** 时长 */
    @ExcelProperty("时长")
    private String duration;
    /** 立方/亩 */
    @ExcelProperty("立方/亩")
    private String irrigation;


}
