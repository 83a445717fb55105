/*
 * MyBatis-Plus entity of the expert_course table: one course tied to an expert through expertId,
 * with its name, cover and introduction.
 */
package com.pellatra.bean.tableBean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 专家课程
 */
@Data
@TableName("expert_course")
public class ExpertCourse {
    /**
     * IdType.AUTO leaves the id to the database's auto increment, and MyBatis-Plus fills it back
     * into the bean after insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * 专家id
     */
    private Integer expertId;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 封面
     */
    private String cover;
    /**
     * 简介
     */
    private String introduction;
}
