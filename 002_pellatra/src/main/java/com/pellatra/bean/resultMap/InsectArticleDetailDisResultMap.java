/*
 * Holds one disease entry of an article detail: a detail id, a name and a level, read and written
 * through plain accessors. InsectArticleDetailResultMap keeps a list of these in its disList
 * field.
 */
package com.pellatra.bean.resultMap;

/**
 * 病虫信息详情病情的异常状态结果集合
 */
public class InsectArticleDetailDisResultMap {
    private Integer articleDetailId;
    private String disName;
    private String disLevel;

    public Integer getArticleDetailId() {
        return articleDetailId;
    }

    public void setArticleDetailId(Integer articleDetailId) {
        this.articleDetailId = articleDetailId;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getDisLevel() {
        return disLevel;
    }

    public void setDisLevel(String disLevel) {
        this.disLevel = disLevel;
    }
}
