/*
 * Holds module, insect name and count; count is primitive, so it defaults to 0.
 */
package com.pellatra.bean.vo;

import lombok.Data;

/**
 * 实体类<br>
 *
 */

@Data
public class WarningCountVo {

    private Integer module;
    private long count;
    private String insectName;
}
