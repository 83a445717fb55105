package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotiaon.TypeCode;
import com.pellatra.bean.dp.DpBase;

import lombok.Data;

/**
 * 表名： YCTJ_13005_02
 * 中文名： 农情推荐2
 * 说明： 农情推荐2
 */
@Data
@TypeCode(value = "1300502",fileName = "农情推荐list2")
public class YCTJ_13005_02Bean extends DpBase {
    /** 日期 */

    @ExcelProperty("日期")
    private String date;
    /** 阶段 */
    @ExcelProperty("阶段")
    private String duration;
    /** 灌溉量 */
    @ExcelProperty("灌溉量")
    private String irrigation;

    /** 地区代码 */
    @ExcelProperty("地区代码")
    private String regionCode;
    /** 地区名称 */
    @ExcelProperty("地区名称")
    private String regionName;


}
