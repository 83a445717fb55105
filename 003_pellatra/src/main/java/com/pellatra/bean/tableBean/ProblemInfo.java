/*
 * MyBatis-Plus entity of problem_info: a common question with its description, pictures and
 * answer.
 */
package com.pellatra.bean.tableBean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 常见问题
 */
@Data
@TableName("problem_info")
public class ProblemInfo {
    /**
     * The database generates the id through auto increment, and insert fills it back.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * 问题
     */
    private String title;
    /**
     * 描述
     */
    private String content;
    /**
     * 图片
     */
    private String pics;
    /**
     * 解答
     */
    private String answer;
}
