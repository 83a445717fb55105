/*
 * Lombok @Data supplies getters, setters, equals, hashCode and toString; createTime is carried as
 * plain text.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 农事服务贴的评论.
 */
@Data
public class AgriservePublishReply {
    private Integer id;
    private Integer publishId;
    private String phone;
    private String userName;
    private String avatar;
    private String content;
    private String createTime;
}
