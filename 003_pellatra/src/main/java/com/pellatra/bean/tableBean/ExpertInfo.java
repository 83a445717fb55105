/*
 * MyBatis-Plus entity of the expert_info table: an expert's name, phone, professional title,
 * speciality field, introduction and photo.
 */
package com.pellatra.bean.tableBean;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 专家
 */
@Data
@TableName("expert_info")
public class ExpertInfo {
    /**
     * The database generates the id on insert, and MyBatis-Plus sets it on the bean afterwards.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * 姓名
     */
    private String name;
    /**
     * 电话
     */
    private String phone;
    /**
     * 职称
     */
    private String title;
    /**
     * 专业领域
     */
    private String speciality;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 照片
     */
    private String pic;
}
