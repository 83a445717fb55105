/*
 * Describes one row of a planting sheet for EasyExcel reading or writing. Each field is pinned to
 * a column index from 0 to 10, and every header path starts with the same top cell, so all eleven
 * columns sit under one shared group. Lombok @Data generates the accessors.
 */
package com.pellatra.bean.excelEntrty;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class ZhongZhi {
    @ExcelProperty(value = {"种植信息","种植作物"}, index = 0)
    private String name;
    @ExcelProperty(value = {"种植信息","作物类型"}, index = 1)
    private String type;
    @ExcelProperty(value = {"种植信息","播种日期"}, index = 2)
    private Date sowDate;
    @ExcelProperty(value = {"种植信息","收获日期"}, index = 3)
    private Date harvestDate;
    /**
     * Area and both yields are primitive doubles, so they cannot be null, and a value that is
     * never set stays 0.0, the same as a real zero.
     */
    @ExcelProperty(value = {"种植信息","播种面积（亩）"}, index = 4)
    private double area;
    @ExcelProperty(value = {"种植信息","地块肥力"}, index = 5)
    private String fl;
    @ExcelProperty(value = {"种植信息","亩产量（公斤/亩）"}, index = 6)
    private double num;
    @ExcelProperty(value = {"种植信息","设施栽培"}, index = 7)
    private String isZp;
    @ExcelProperty(value = {"种植信息","种植季受灾"}, index = 8)
    private String sz;
    @ExcelProperty(value = {"种植信息","前茬作物"}, index = 9)
    private String beforeCorp;
    @ExcelProperty(value = {"种植信息","前茬作物亩产量（公斤/亩）"}, index = 10)
    private double beforeNum;
}
