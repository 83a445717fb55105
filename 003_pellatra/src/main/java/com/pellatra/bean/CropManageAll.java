package com.pellatra.bean;

import lombok.Data;

/**
 * 全市场作物目录节点（大类/小类/品种）
 */
@Data
public class CropManageAll {
    private Integer id;
    /**
     * 名称
     */
    private String name;
    /**
     * 所属大类id
     */
    private Integer cropId;
    /**
     * 所属小类id
     */
    private Integer breedId;
    /**
     * 1 大类 2 小类 3 品种
     */
    private Integer dataType;
}
