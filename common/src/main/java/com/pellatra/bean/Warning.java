package com.pellatra.bean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

/**
 * A warning raised by a module's rule (machines, recycling, grain, insects...) about one record.
 */
@Data
public class Warning {
    @TableId(type = IdType.AUTO)
    private String id;
    /** Id of the record the warning is about. */
    private String relId;
    private Integer module;
    private Integer rule;
    private Integer status;
    private Integer warningType;
    private String company;
    private String leader;
    private String content;
    private String warningDate;
    private String createTime;
    private String inspection;
    private String copyValue;
}
