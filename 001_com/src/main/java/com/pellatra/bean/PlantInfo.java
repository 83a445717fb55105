/*
 * Plant record that serves as a MyBatis-Plus row of t_dp_plant_info and as an EasyExcel row. Each
 * column sits under a shared two-level header, and index pins its position, from 0 to 10. Lombok's
 * @Data generates the accessors.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("t_dp_plant_info")
public class PlantInfo {

    /**
     * The id is left for the database's auto-increment to assign on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    @ExcelProperty(value = {"种植信息", "种植作物"},index = 0)
    private String name;

    @ExcelProperty(value = {"种植信息", "作物类型"},index = 1)
    private String type;

    @ExcelProperty(value = {"种植信息", "播种日期"},index = 2)
    private Date sowDate;

    @ExcelProperty(value = {"种植信息", "收获日期"},index = 3)
    private Date harvestDate;

    /**
     * The primitive double fields start at 0.0 and can't be null, so an unset value reads the same
     * as a real zero.
     */
    @ExcelProperty(value = {"种植信息", "播种面积（亩）"},index = 4)
    private double area;

    @ExcelProperty(value = {"种植信息", "地块肥力"},index = 5)
    private String fl;

    @ExcelProperty(value = {"种植信息", "亩产量（公斤/亩）"},index = 6)
    private double num;

    @ExcelProperty(value = {"种植信息", "设施栽培"},index = 7)
    private String isZp;

    @ExcelProperty(value = {"种植信息", "种植季受灾"},index = 8)
    private String sz;

    @ExcelProperty(value = {"种植信息", "前茬作物"},index = 9)
    private String beforeCorp;

    @ExcelProperty(value = {"种植信息", "前茬作物亩产量（公斤/亩）"},index = 10)
    private double beforeNum;
}
