/*
 * Each column is bound both by header text and by position 0 to 2; longitude and latitude stay
 * strings as read.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * 施肥方案导入行（模版 template/fertilizationPlan.xlsx），按名复制到 FertilizationPlan
 */
@Data
public class FertilizationPlanExcel {
    @ExcelProperty(value = "农户姓名", index = 0)
    private String userName;
    @ExcelProperty(value = "经度", index = 1)
    private String lon;
    @ExcelProperty(value = "纬度", index = 2)
    private String lat;
}
