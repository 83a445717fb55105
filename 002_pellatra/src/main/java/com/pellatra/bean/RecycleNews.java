/*
 * Holds one recycling notice with its images, enabled status, pin flag and pin time, plus creation
 * and update times.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 废弃物回收公告通知
 */
@Data
public class RecycleNews {

    private Integer id;

    private String title;

    private String content;

    private String pics;

    /**
     * 状态：1 启用 0 停用
     */
    private Integer status;

    /**
     * 置顶：1 置顶 0 不置顶
     */
    private Integer topFlag;

    private String topTime;

    private String createTime;

    private String updateTime;
}
