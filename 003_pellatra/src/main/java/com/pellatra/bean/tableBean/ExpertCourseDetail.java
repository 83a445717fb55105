/*
 * MyBatis-Plus entity of expert_course_detail: one chapter of a course, linked through courseId,
 * with title, video address, content and a sort value.
 */
package com.pellatra.bean.tableBean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 课程章节
 */
@Data
@TableName("expert_course_detail")
public class ExpertCourseDetail {
    /**
     * The database assigns the id on insert through auto increment, and MyBatis-Plus writes it
     * back into this field.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * 课程id
     */
    private Integer courseId;
    /**
     * 标题
     */
    private String title;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 内容
     */
    private String content;
    /**
     * 排序
     */
    private Integer sort;
}
