package com.pellatra.bean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * A warning of a module (2 insects, 6 machines, 7 recycling) raised by a rule.
 */
@Data
@TableName("warning")
public class Warning {

    @TableId(type = IdType.AUTO)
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

    private String createTime;
}
