/*
 * Maps a farm row of table t_dp_farm_info: it inherits every NongHu import column and adds an
 * auto-increment key.
 */
package com.pellatra.bean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.pellatra.bean.excelEntrty.NongHu;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 农户信息（大屏导入）：NongHu 的字段加主键
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("t_dp_farm_info")
public class FarmInfo extends NongHu {
    /**
     * The database generates it on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
}
