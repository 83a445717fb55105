/*
 * Describes one topdressing row for EasyExcel reading or writing, with columns pinned to indices 0
 * through 21. Only the flag column has a one-level header; the rest share a top header. The
 * compound, water-soluble and other-fertilizer groups add a third level beneath that header.
 * Lombok @Data generates the getters and setters.
 */
package com.pellatra.bean.excelEntrty;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class ZuiFei {
    @ExcelProperty(value = "追肥是否分次填报", index = 0)
    private String flag;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","主要施肥方式"}, index = 1)
    private String type;
    /**
     * A primitive int, so a count that is never set reads as 0 rather than null.
     */
    @ExcelProperty(value = {"追肥合计（公斤/亩）","追肥次数"}, index = 2)
    private int num;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","首次追肥日期"}, index = 3)
    private Date date;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","商品有机肥用量"}, index = 4)
    private double total;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","尿素"}, index = 5)
    private double ns;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","碳铵"}, index = 6)
    private double ta;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","磷酸二铵"}, index = 7)
    private double lsea;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","氯化钾"}, index = 8)
    private double lhj;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","硫酸钾"}, index = 9)
    private double lsj;
    /**
     * Indices 10 to 13 form one group: the amount, then its N, P2O5 and K2O percentages. Indices
     * 14 to 17 repeat that layout for water-soluble fertilizer.
     */
    @ExcelProperty(value = {"追肥合计（公斤/亩）","复合肥（含配方肥）及养分%","用量"}, index = 10)
    private double fhf_num;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","复合肥（含配方肥）及养分%","N"}, index = 11)
    private double fhf_n;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","复合肥（含配方肥）及养分%","P2O5"}, index = 12)
    private double fhf_p205;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","复合肥（含配方肥）及养分%","K2O"}, index = 13)
    private double fhf_k20;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","水溶肥及养分%","用量"}, index = 14)
    private double srf_num;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","水溶肥及养分%","N"}, index = 15)
    private double srf_n;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","水溶肥及养分%","P2O5"}, index = 16)
    private double srf_p205;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","水溶肥及养分%","K2O"}, index = 17)
    private double srf_k20;
    /**
     * Two name and amount pairs at indices 18 to 21 hold further fertilizers. Names are strings
     * and can be null, while amounts are doubles that default to 0.0.
     */
    @ExcelProperty(value = {"追肥合计（公斤/亩）","其他肥料1","名称"}, index = 18)
    private String qtfl_name1;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","其他肥料1","用量"}, index = 19)
    private double qtfl_num1;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","其他肥料2","名称"}, index = 20)
    private String qtfl_name2;
    @ExcelProperty(value = {"追肥合计（公斤/亩）","其他肥料2","用量"}, index = 21)
    private double qtfl_num2;


}
