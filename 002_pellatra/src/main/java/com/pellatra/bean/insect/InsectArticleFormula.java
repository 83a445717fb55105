/*
 * Each row gives one medicine and its dosage, linked to its detail by articleDetailId.
 */
package com.pellatra.bean.insect;

import lombok.Data;

/**
 * 虫情文章详情的防治配方
 */
@Data
public class InsectArticleFormula {

    private Integer id;

    private Integer articleDetailId;

    /**
     * 药剂
     */
    private String medicine;

    /**
     * 用量
     */
    private String dosage;
}
