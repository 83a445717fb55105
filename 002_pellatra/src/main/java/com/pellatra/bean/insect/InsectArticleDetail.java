/*
 * Each row ties one time slot to its article through articleId.
 */
package com.pellatra.bean.insect;

import lombok.Data;

/**
 * 虫情文章详情：文章下的一个时段
 */
@Data
public class InsectArticleDetail {

    private Integer id;

    private Integer articleId;

    private String createTime;
}
