package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

/**
 * A farmer's fertilization plan at a location, imported in batches (orderNum: the batch).
 */
@Data
public class FertilizationPlan {
    @TableId(type = IdType.AUTO)
    private Integer id;
    @ExcelProperty("农户姓名")
    private String userName;
    @ExcelProperty("经度")
    private String lon;
    @ExcelProperty("纬度")
    private String lat;
    private Integer orderNum;
}
