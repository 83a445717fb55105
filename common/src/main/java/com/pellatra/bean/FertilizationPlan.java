package com.pellatra.bean;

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
    private String userName;
    private String lon;
    private String lat;
    private Integer orderNum;
}
