package com.pellatra.bean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

/**
 * An agricultural machine (tractor, transplanter, harvester, dryer, drone) of a landlord.
 */
@Data
public class AgriserveMachine {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private Integer type;
    private String frameNumber;
    private String phone;
    private String engineNumber;
    /** Years of service (or since the last inspection), in the machine warning queries. */
    @TableField(exist = false)
    private Integer year;
    /** The machine type's name, set from type. */
    @TableField(exist = false)
    private String label;
    /** Number of machines, in grouped counts. */
    @TableField(exist = false)
    private Integer count;
}
