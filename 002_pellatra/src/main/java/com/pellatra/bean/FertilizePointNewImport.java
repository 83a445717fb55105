/*
 * Row model for reading a soil-sampling spreadsheet with EasyExcel. Each @ExcelProperty binds a
 * field to the column whose header text matches it, and Lombok's @Data generates the accessors
 * that the reader fills. The javax.validation constraints take effect only when a Validator is run
 * over a row that has been read.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class FertilizePointNewImport {
    @NotBlank(message = "批次不能为空")
    @ExcelProperty("批次")
    private String batch;

    @NotBlank(message = "样品编号不能为空")
    @ExcelProperty("样品编号")
    private String sampleNo; //样品编号

    @NotBlank(message = "客户编号不能为空")
    @ExcelProperty("客户编号")
    private String clientNo; //客户编号

    @ExcelProperty("主体名称")
    private String pointName; //主体名称

    @ExcelProperty("地点")
    private String address; //地址

    @ExcelProperty("联系人")
    private String contactName; //联系人

    @ExcelProperty("联系电话")
    private String contactPhone; //联系电话

    private String regionCode; //区划编码

    /**
     * This is a Double field, so the cell must convert to a number. The nutrient and metal
     * readings further down are Strings and take any cell text as it stands.
     */
    @ExcelProperty("面积（亩）")
    private Double area; //面积

    @ExcelProperty("备注")
    private String remark; //备注

    @NotNull(message = "北纬（度）不能为空")
    @ExcelProperty("北纬（度）")
    private Double yaxis; //地块中心点纬度

    @NotNull(message = "东经（度）不能为空")
    @ExcelProperty("东经（度）")
    private Double xaxis; //地块中心点经度

    @ExcelProperty("海拔（度）")
    private String altitude; //海拔

    @ExcelProperty("ph")
    private String ph; //ph

    @ExcelProperty("有效磷（mg/kg)")
    private String phosphorus; //磷

    @ExcelProperty("阳离子交换量(coml+/kg)")
    private String cation; //离子交换量

    @ExcelProperty("有机质（g/kg）")
    private String organicMatter; //有机质

    @ExcelProperty("水解性氮(mg/kg)")
    private String nitrogen; //氮含量

    @ExcelProperty("速效钾（mg/kg)")
    private String potassium; //钾

    @ExcelProperty("镉（mg/kg)")
    private String cadmium; //镉

    @ExcelProperty("铬（mg/kg)")
    private String chromium; //铬

    @ExcelProperty("铅（mg/kg)")
    private String lead; //铅

    @ExcelProperty("汞（mg/kg)")
    private String mercury; //汞

    @ExcelProperty("砷（mg/kg)")
    private String arsenic; //砷

    @ExcelProperty("机械组成")
    private String mechanicalComposition; //机械组成
}
