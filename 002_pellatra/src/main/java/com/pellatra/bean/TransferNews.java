/*
 * Holds one land transfer policy article with its type, enabled status, pin flag and pin time, and
 * creation and update times.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 土地流转政策
 */
@Data
public class TransferNews {

    private Integer id;

    private String title;

    private String content;

    private String pics;

    /**
     * 政策类型
     */
    private Integer type;

    /**
     * 状态：1 启用 0 停用
     */
    private Integer status;

    /**
     * 置顶：1 置顶 0 不置顶
     */
    private Integer top;

    private String topTime;

    private String createTime;

    private String updateTime;
}
