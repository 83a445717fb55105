/*
 * Maps a topdressing row of table t_dp_topdressing: it inherits every ZuiFei import column and
 * adds an auto-increment key.
 */
package com.pellatra.bean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.pellatra.bean.excelEntrty.ZuiFei;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 追肥信息（大屏导入）：ZuiFei 的字段加主键
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("t_dp_topdressing")
public class Topdressing extends ZuiFei {
    /**
     * The database generates it on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
}
