/*
 * Describes one row of a soil sample point spreadsheet: EasyExcel matches each field to the column
 * whose header equals its @ExcelProperty value, and the javax.validation constraints mark which
 * cells must be filled.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class FertilizePointImport {

    @NotBlank(message = "样点名称不能为空")
    @ExcelProperty(value = "样点名称")
    private String pointName;

    @NotBlank(message = "地址不能为空")
    @ExcelProperty(value = "地址")
    private String address;

    @NotNull(message = "经度不能为空")
    @ExcelProperty(value = "经度")
    private String longitude;

    @NotNull(message = "纬度不能为空")
    @ExcelProperty(value = "纬度")
    private String latitude;

    @ExcelProperty(value = "行政区域")
    private String regionCode;

    @ExcelProperty(value = "省土种名")
    private String name;

    @ExcelProperty(value = "省土种代码")
    private String code;

    @ExcelProperty(value = "地貌类型")
    private String landformType;

    @ExcelProperty(value = "利用类型")
    private String useType;

    /**
     * The soil measurements from here down carry no constraints and stay as text, so empty cells
     * are allowed.
     */
    @ExcelProperty(value = "ph值")
    private String ph;

    @ExcelProperty(value = "有机质")
    private String organicMatter;

    @ExcelProperty(value = "全氮")
    private String nitrogen;

    @ExcelProperty(value = "有效磷")
    private String phosphorus;

    @ExcelProperty(value = "速效钾")
    private String potassium;

    @ExcelProperty(value = "阳离子交换量")
    private String cation;

    @ExcelProperty(value = "砷")
    private String arsenic;

    @ExcelProperty(value = "铅")
    private String lead;

    @ExcelProperty(value = "汞")
    private String mercury;

    @ExcelProperty(value = "铬")
    private String chromium;

    @ExcelProperty(value = "镉")
    private String cadmium;

}
