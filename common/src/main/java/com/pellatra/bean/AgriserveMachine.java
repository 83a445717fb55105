package com.pellatra.bean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * An agricultural machine (type 0 拖拉机, 1 插秧机, 2 收割机, 3 烘干机, 4 无人机).
 */
@Data
@TableName("agriserve_machine")
public class AgriserveMachine {

    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer type;

    private String name;

    private String phone;

    private String regionCode;

    private String carNumber;

    private String engineNumber;

    private String frameNumber;

    private String manufactor;

    private String energyType;

    private String registerDate;

    /**
     * Years of service (or since the last inspection), computed by the warning queries.
     */
    @TableField(exist = false)
    private Integer year;
}
