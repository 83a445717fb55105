/*
 * Holds one detail entry of a pest article: its own id, the article id it belongs to, start and
 * end times as strings, and a content description. It also keeps prevention and medication text
 * with their image strings, and a list of disease entries. All fields start null and are filled
 * only through setters, so a reader must handle null for any value that was never set.
 */
package com.pellatra.bean.resultMap;

import java.util.List;

/**
 * 病虫信息详情结果集
 */
public class InsectArticleDetailResultMap {
    private Integer id;
    private Integer articleId;   //文章ID
    private String startTime;    //开始时间
    private String endTime;       //结束时间
    private String content;         //内容描述
    private String preventTxt;      //防控建议
    private String preventUrls;     //防控图片
    private String medicalTxt;      //用药建议
    private String medicalUrls;     //药品图片
    //一对多指向的实体类集合
    private List<InsectArticleDetailDisResultMap> disList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreventTxt() {
        return preventTxt;
    }

    public void setPreventTxt(String preventTxt) {
        this.preventTxt = preventTxt;
    }

    public String getPreventUrls() {
        return preventUrls;
    }

    public void setPreventUrls(String preventUrls) {
        this.preventUrls = preventUrls;
    }

    public String getMedicalTxt() {
        return medicalTxt;
    }

    public void setMedicalTxt(String medicalTxt) {
        this.medicalTxt = medicalTxt;
    }

    public String getMedicalUrls() {
        return medicalUrls;
    }

    public void setMedicalUrls(String medicalUrls) {
        this.medicalUrls = medicalUrls;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object. It is null until setDisList is called.
     */
    public List<InsectArticleDetailDisResultMap> getDisList() {
        return disList;
    }

    /**
     * Stores the given reference as it is. A null argument is accepted, and later getDisList calls
     * then return null.
     */
    public void setDisList(List<InsectArticleDetailDisResultMap> disList) {
        this.disList = disList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
