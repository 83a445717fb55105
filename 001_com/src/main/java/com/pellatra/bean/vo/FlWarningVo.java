/*
 * Adds a town name, its director and a mobile number to WarningVo.
 */
package com.pellatra.bean.vo;

import lombok.Data;

/**
 * 实体类<br>
 *
 */

@Data
public class FlWarningVo extends WarningVo {

    private String townName;

    private String townDirector;

    private String mobile;


}
