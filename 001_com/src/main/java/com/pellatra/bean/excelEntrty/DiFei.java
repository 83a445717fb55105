/*
 * Holds one row of base-fertilizer data read from a spreadsheet through EasyExcel, with Lombok
 * @Data generating the accessors and setters for the fields. Each field is bound to a fixed column
 * index from 0 to 24. The string array in each annotation lists the nested header cells above that
 * column, starting from the shared top-level header.
 */
package com.pellatra.bean.excelEntrty;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 底肥的实体类，用于接收Excel中底肥信息包含的字段
 */
@Data
public class DiFei {

    /**
     * Because an index is given, the column's position decides which cell fills this field, so
     * adding or removing a sheet column shifts every later mapping.
     */
    @ExcelProperty(value = {"底肥（公斤/亩）", "底肥施肥方式"},index = 0)
    private String type;

    @ExcelProperty(value = {"底肥（公斤/亩）", "施肥日期"},index = 1)
    private Date date;

    /**
     * The three-level header is the top header, then a group, then the sub-column. A primitive
     * double left unset keeps 0.0, so a blank cell and an explicit zero look the same.
     */
    @ExcelProperty(value = {"底肥（公斤/亩）","商品有机肥","用量"},index = 2)
    private double num;

    @ExcelProperty(value = {"底肥（公斤/亩）","商品有机肥","价格（元/吨）"},index = 3)
    private double price;

    @ExcelProperty(value = {"底肥（公斤/亩）","农家肥1","名称"},index = 4)
    private String njf_name1;

    @ExcelProperty(value = {"底肥（公斤/亩）","农家肥1","用量"},index = 5)
    private double njf_num1;

    @ExcelProperty(value = {"底肥（公斤/亩）","农家肥2","名称"},index = 6)
    private String njf_name2;

    @ExcelProperty(value = {"底肥（公斤/亩）","农家肥2","用量"},index = 7)
    private double njf_num2;

    @ExcelProperty(value = {"底肥（公斤/亩）","尿素"},index = 8)
    private double ns;

    @ExcelProperty(value = {"底肥（公斤/亩）","碳铵"},index = 9)
    private double ta;

    @ExcelProperty(value = {"底肥（公斤/亩）","磷酸二铵"},index = 10)
    private double tsea;

    @ExcelProperty(value = {"底肥（公斤/亩）","氯化钾"},index = 11)
    private double lhj;

    @ExcelProperty(value = {"底肥（公斤/亩）","硫酸钾"},index = 12)
    private double lsj;

    @ExcelProperty(value = {"底肥（公斤/亩）","复合肥（含配方肥）及养分%","用量"},index = 13)
    private double fhf_num;

    /**
     * Columns 14–16 hold nutrient percentages for the compound fertilizer whose amount is in
     * column 13.
     */
    @ExcelProperty(value = {"底肥（公斤/亩）","复合肥（含配方肥）及养分%","N"},index = 14)
    private double fhf_n;

    @ExcelProperty(value = {"底肥（公斤/亩）","复合肥（含配方肥）及养分%","P2O5"},index = 15)
    private double fhf_p205;

    @ExcelProperty(value = {"底肥（公斤/亩）","复合肥（含配方肥）及养分%","K2O"},index = 16)
    private double fhf_k20;

    @ExcelProperty(value = {"底肥（公斤/亩）","水溶肥及养分%","用量"},index = 17)
    private double srf_num;

    @ExcelProperty(value = {"底肥（公斤/亩）","水溶肥及养分%","N"},index = 18)
    private double srf_n;

    @ExcelProperty(value = {"底肥（公斤/亩）","水溶肥及养分%","P2O5"},index = 19)
    private double srf_p205;

    @ExcelProperty(value = {"底肥（公斤/亩）","水溶肥及养分%","K2O"},index = 20)
    private double srf_k20;

    @ExcelProperty(value = {"底肥（公斤/亩）","其他肥料1","名称"},index = 21)
    private String qtfl_name1;

    @ExcelProperty(value = {"底肥（公斤/亩）","其他肥料1","用量"},index = 22)
    private double qtfl_num1;

    @ExcelProperty(value = {"底肥（公斤/亩）","其他肥料2","名称"},index = 23)
    private String qtfl_name2;

    /**
     * Index 24 is the last mapped column, and any cells to its right are not bound to a field.
     */
    @ExcelProperty(value = {"底肥（公斤/亩）","其他肥料2","用量"},index = 24)
    private double qtfl_num2;

}
