package com.pellatra.bean.bo;

import lombok.Data;

/**
 * A warning to save (new when id is null, else an update of that warning).
 */
@Data
public class WarningBo {

    private Integer id;

    private Integer status;

    private String company;

    private String leader;

    private Integer warningType;

    private String relId;

    private String content;

    private Integer module;

    private Integer rule;

    private String warningDate;
}
