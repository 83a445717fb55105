/*
 * One industrial resource entry: every field besides the id is plain text, and pictures are held
 * in a single string.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 产业资源
 */
@Data
public class IndustrialResource {
    private Integer id;
    /**
     * 名称
     */
    private String name;
    /**
     * 类型
     */
    private String type;
    /**
     * 图片
     */
    private String pics;
    /**
     * 地址
     */
    private String address;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 详情
     */
    private String content;
}
