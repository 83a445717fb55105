/*
 * Each row gives one area's occurrence level and belongs to a detail through articleDetailId.
 */
package com.pellatra.bean.insect;

import lombok.Data;

/**
 * 虫情文章详情的发生程度：某地区的发生等级
 */
@Data
public class InsectArticleDetailDis {

    private Integer id;

    private Integer articleDetailId;

    /**
     * 地区
     */
    private String area;

    /**
     * 发生等级
     */
    private Integer level;
}
