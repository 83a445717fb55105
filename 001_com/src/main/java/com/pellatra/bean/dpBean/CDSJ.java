/*
 * Row type for the menu data sheet under code 10004, extending DpBase; each String field binds to
 * the Excel column named in its header.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

import lombok.Data;

/**
 * The fileName given here overrides TypeCode's default template name.
 */
@TypeCode(value = "10004",fileName = "菜单数据")
@Data
public class CDSJ extends DpBase{
    @ExcelProperty(value = {"非粮智能监管"})
    private String flznjg;
    @ExcelProperty(value = {"数字粮田管理"})
    private String szltgl;
    @ExcelProperty(value = {"智慧粮储"})
    private String zhlc;
    @ExcelProperty(value = {"社会化服务"})
    private String shhfw;
    @ExcelProperty(value = {"农资废弃物回收"})
    private String nzfqwhs;
    @ExcelProperty(value = {"三农服务"})
    private String snfw;
}
