/*
 * Holds one insect kind with its type and colour; setInsectName lets a source that calls the value
 * insectName fill the name field.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * 虫情信息：虫的种类
 */
@Data
public class InsectInfoResultMap {

    private Integer id;

    private String name;

    private Integer insectType;
    /**
     * 虫情颜色
     */
    private String color;

    public void setInsectName(String insectName) {
        this.name = insectName;
    }
}
