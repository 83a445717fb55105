package com.pellatra.bean;

import lombok.Data;

/**
 * 农事服务贴: a supply (type 1) or need (type 0) post.
 */
@Data
public class AgriservePublish {
    private Integer id;
    // 发帖人手机号
    private String phone;
    private String userName;
    private String avatar;
    // 0 需求 1 供给
    private Integer type;
    // 服务类型, 逗号分隔
    private String publishType;
    private String title;
    private String content;
    private String pics;
    private String cropName;
    private String address;
    private Double lng;
    private Double lat;
    private Integer mark;
    // 点赞数
    private Integer stars;
    // 浏览数
    private Integer viewCount;
    // 当前用户是否点赞
    private Boolean userStar;
    private String createTime;
}
