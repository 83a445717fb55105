package com.pellatra.bean.insect;

import lombok.Data;

@Data
public class InsectArticle {
    /*
       id 不用填
       infoId 地区id
       areaType 地区类型
       happenTxt 发生概况
       preventTxt 防控建议
       showTime 显示时间
       showEndTime 结束显示时间
    */
    private Integer id;
    private Integer infoId;
    private String title;
    private String issueUnit;
    private String happenTxt;
    private String preventTxt;
    private String happenUrls;
    private String medicalUrls;
    private String medicalTxt;
    private String preventUrls;
    private String showTime;
    private String showEndTime;
    private int areaType;
    private String createTime;
    private String updateTime;
}
