/*
 * Holds one pest article as read back for display: region id, title, issuing unit, overview and
 * prevention text, medication text, their image strings and the show time. It has the same-named
 * fields as InsectArticle, except showEndTime, areaType and the create and update times. It relies
 * on the implicit no-arg constructor, so every field is null until its setter runs.
 */
package com.pellatra.bean.resultMap;

/**
 * 病虫信息结果集
 */
public class InsectArticleResultMap {
    private Integer id;
    private Integer infoId;      //区域ID
    private String title;          //标题
    private String issueUnit;      //发布单位
    private String happenTxt;      //概况文字说明
    private String preventTxt;     //防控文字说明
    private String happenUrls;     //发生概况图片集合
    /**
     * Medication advice text. Like the other text fields, it is stored exactly as set, with no
     * trimming or checks.
     */
    private String medicalTxt;

    /**
     * Medication image string, kept as a single String value like happenUrls and preventUrls.
     */
    private String medicalUrls;
    private String preventUrls;     //防控图片集合
    private String showTime;        //期刊显示时间
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssueUnit() {
        return issueUnit;
    }

    public void setIssueUnit(String issueUnit) {
        this.issueUnit = issueUnit;
    }

    public String getHappenTxt() {
        return happenTxt;
    }

    public void setHappenTxt(String happenTxt) {
        this.happenTxt = happenTxt;
    }

    public String getPreventTxt() {
        return preventTxt;
    }

    public void setPreventTxt(String preventTxt) {
        this.preventTxt = preventTxt;
    }

    public String getHappenUrls() {
        return happenUrls;
    }

    public void setHappenUrls(String happenUrls) {
        this.happenUrls = happenUrls;
    }

    public String getMedicalTxt() {
        return medicalTxt;
    }

    public void setMedicalTxt(String medicalTxt) {
        this.medicalTxt = medicalTxt;
    }

    public String getPreventUrls() {
        return preventUrls;
    }

    public void setPreventUrls(String preventUrls) {
        this.preventUrls = preventUrls;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getMedicalUrls() {
        return medicalUrls;
    }

    public void setMedicalUrls(String medicalUrls) {
        this.medicalUrls = medicalUrls;
    }

}
