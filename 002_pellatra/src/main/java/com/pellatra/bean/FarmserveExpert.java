/*
 * Lombok @Data bean that implements Serializable; the fixed serialVersionUID keeps its serialized
 * form matched across builds while the fields stay compatible.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 农保宝专家.
 */
@Data
public class FarmserveExpert implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String userId;
    private String userName;
    private String phone;
    private String avatar;
    // 职称
    private String title;
    // 擅长领域
    private String specialty;
    // 简介
    private String introduce;
    // 1 冻结 0 正常
    private Integer blocked;
    private String createTime;
}
