/*
 * Row type for the subsidy detail sheet under code 500011, extending DpBase; each field is bound
 * to the Excel column whose header its ExcelProperty gives.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

import lombok.Data;

@TypeCode(value = "500011",fileName = "补贴明细")
@Data
public class BTMX extends DpBase{
    /**
     * Year, counts and money amounts are all Strings, so this class does no numeric parsing or
     * rounding.
     */
    @ExcelProperty(value = {"年份"})
    private String year;
    @ExcelProperty(value = {"申请表数"})
    private String sqbs;
    @ExcelProperty(value = {"受益户数"})
    private String syhs;
    @ExcelProperty(value = {"机具台数"})
    private String jjts;
    @ExcelProperty(value = {"中央补贴"})
    private String zybt;
    /**
     * A separate column from the central subsidy just above; the two headers differ only in the
     * settlement suffix.
     */
    @ExcelProperty(value = {"中央补贴结算"})
    private String zybtj;
    @ExcelProperty(value = {"省补贴"})
    private String sbt;
    @ExcelProperty(value = {"购机总价"})
    private String gjzj;
    @ExcelProperty(value = {"省级配套资金"})
    private String sjptzj;
}
