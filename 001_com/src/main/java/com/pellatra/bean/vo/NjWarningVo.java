package com.pellatra.bean.vo;

import lombok.Data;

/**
 * 实体类<br>
 *
 */

@Data
public class NjWarningVo extends WarningVo{


    /**
     * 防治组织id
     */
    private String inspectCompany;

}
