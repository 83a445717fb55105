package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 农户信息（大屏导入）
 */
@Data
@TableName("t_dp_farm_info")
public class FarmInfo {
    @TableId(type = IdType.AUTO)
    private Integer id;
    @ExcelProperty(value = {"农户信息","农户姓名"}, index = 0)
    private String name;
    @ExcelProperty(value = {"农户信息","联系电话"}, index = 1)
    private String phone;
    @ExcelProperty(value = {"农户信息","地址"}, index = 2)
    private String address;
    @ExcelProperty(value = {"农户信息","经营面积（亩）"}, index = 3)
    private double area;
    @ExcelProperty(value = {"农户信息","经度"}, index = 4)
    private String lon;
    @ExcelProperty(value = {"农户信息","纬度"}, index = 5)
    private String lat;
}
