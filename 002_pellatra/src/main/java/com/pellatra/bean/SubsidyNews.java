/*
 * Holds one subsidy policy article: type, title, content, images, status, pin flag, pin time, and
 * creation and update times.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 补贴政策资讯
 */
@Data
public class SubsidyNews {
    private Integer id;
    /**
     * 资讯类型 1-4
     */
    private Integer type;
    private String title;
    private String content;
    private String pics;
    private Integer status;
    private Integer top;
    private String topTime;
    private String createTime;
    private String updateTime;
}
