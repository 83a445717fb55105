package com.pellatra.bean;

import lombok.Data;

/**
 * One collection event at a point; num and recycleTime are kept as text.
 */
@Data
public class RecycleRecordInfo {
    /**
     * 主键id
     */
    private Integer id;

    /**
     * 回收点信息表主键
     */
    private Integer relId;

    /**
     * 垃圾箱的编号
     */
    private String recycleCode;

    /**
     * 农膜来源
     */
    private String recycleOrigin;

    /**
     * 回收点种类 0,塑料瓶 1，玻璃瓶 2，铝箔袋，3，农膜
     */
    private Integer recycleCategory;

    /**
     * 该次收取数量
     */
    private String num;

    /**
     * 收取时间
     */
    private String recycleTime;
}
