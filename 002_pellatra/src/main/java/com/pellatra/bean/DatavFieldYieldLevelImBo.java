/*
 * Per-region low, mid and high yield field areas as a serializable value. Each area has a
 * different type (`String`, `Integer`, `Double`), so callers must convert them before summing or
 * comparing.
 */
package com.pellatra.bean;

import lombok.Data;

import java.io.Serializable;

/**
 * 地块产量等级分析表DTO
 */
@Data
public class DatavFieldYieldLevelImBo implements Serializable {

    /**
     * A fixed serialization id keeps earlier serialized forms readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 340701771466032951L;

    /**
     * 区域名称
     */
    private String regionName;

    /**
     * 低产地块面积
     */
    private String lowArea;

    /**
     * 中产地块面积
     */
    private Integer midArea;

    /**
     * 高产地块面积
     */
    private Double highArea;
}
