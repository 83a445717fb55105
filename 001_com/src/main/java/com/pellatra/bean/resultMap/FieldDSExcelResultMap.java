package com.pellatra.bean.resultMap;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 田块实时状态统计表 row.
 */
@Data
public class FieldDSExcelResultMap {
    @ExcelProperty("田块名称")
    private String name;

    @ExcelProperty("行政区划")
    private String regionCode;

    @ExcelProperty("乡镇")
    private String town;

    @ExcelProperty("村")
    private String hamlet;

    @ExcelProperty("耕地类型")
    private String areaType;

    @ExcelProperty("面积")
    private Double area;

    @ExcelProperty("状态")
    private Integer status;
}
