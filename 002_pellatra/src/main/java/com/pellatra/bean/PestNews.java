/*
 * Holds one pest-control news article with its cover image, source, pin flag and pin time, listing
 * status, read counter and creation and update times.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 病虫害防控资讯 pest_news
 */
@Data
public class PestNews {

    private Integer id;

    private String title;

    private String content;

    /**
     * 封面图片
     */
    private String pics;

    /**
     * 来源
     */
    private String source;

    /**
     * 是否置顶
     */
    private Integer topFlag;

    /**
     * Time the article was pinned, kept as text next to topFlag.
     */
    private String topTime;

    /**
     * 状态 1=上架 0=下架
     */
    private Integer status;

    private Integer readCount;

    private String createTime;

    private String updateTime;
}
