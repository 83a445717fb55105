/*
 * Holds one row read from a subsidy publicity spreadsheet. Because of ExcelIgnoreUnannotated, only
 * the five ExcelProperty columns are read, and the NotBlank rules apply when the row is validated.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 补贴公示导入行
 */
@Data
@ExcelIgnoreUnannotated
public class SubsidyImportDto {
    @ExcelProperty("项目名称")
    @NotBlank(message = "项目名称不能为空")
    private String projectName;

    @ExcelProperty("姓名")
    private String userName;

    @ExcelProperty("手机号")
    @NotBlank(message = "手机号不能为空")
    private String phone;

    @ExcelProperty("地址")
    @NotBlank(message = "地址不能为空")
    private String address;

    @ExcelProperty("面积")
    private String area;

    /**
     * These unannotated fields are ignored by the spreadsheet reader and stay null until code sets
     * them.
     */
    private String projectId;
    private Integer cropId;
    private String userId;
    private String regionCode;
    private Integer relateId;
}
