/*
 * Holds one consultation request: name, phone, message, status and creation time.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 补贴咨询(联系方式)
 */
@Data
public class SubsidyConsult {
    private Integer id;
    private String name;
    private String phone;
    private String content;
    private Integer status;
    private String createTime;
}
