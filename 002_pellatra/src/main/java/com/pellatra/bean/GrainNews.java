package com.pellatra.bean;

import lombok.Data;

/**
 * 通知公告：粮储通知及汇入的补贴、回收、流转、病虫害资讯
 */
@Data
public class GrainNews {

    private Integer id;

    private String title;

    private String content;

    private String pics;

    /**
     * 来源类型
     */
    private Integer type;

    /**
     * 内容类型
     */
    private Integer contentType;

    private Integer status;

    private Integer topFlag;

    private String topTime;

    private String createTime;

    private String updateTime;
    /** 1 when the user has read the notice, else 0. */
    private Integer readStatus;
}
