/*
 * Expert import row for EasyExcel: columns bind by their @ExcelProperty headers, @ExcelIgnore
 * keeps userId out of the sheet, and @NotBlank marks name and phone as required where validation
 * runs.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 专家导入行.
 */
@Data
public class FarmserveExpertImport {
    @ExcelIgnore
    private String userId;
    @NotBlank(message = "姓名不能为空")
    @ExcelProperty("姓名")
    private String userName;
    @NotBlank(message = "手机号不能为空")
    @ExcelProperty("手机号")
    private String phone;
    @ExcelProperty("头像")
    private String avatar;
    @ExcelProperty("职称")
    private String title;
    @ExcelProperty("擅长领域")
    private String specialty;
    @ExcelProperty("简介")
    private String introduce;
}
