/*
 * Each row holds one measure as text, linked to its detail by articleDetailId.
 */
package com.pellatra.bean.insect;

import lombok.Data;

/**
 * 虫情文章详情的防治措施
 */
@Data
public class InsectArticlePrevention {

    private Integer id;

    private Integer articleDetailId;

    /**
     * 措施
     */
    private String content;
}
