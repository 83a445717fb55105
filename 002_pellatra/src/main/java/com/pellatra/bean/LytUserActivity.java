/*
 * Lombok @Data bean; date is held as text and count as an Integer.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 用户活跃度：一个手机号某天访问某模块的次数
 */
@Data
public class LytUserActivity {
    private Integer id;
    private String phone;
    private String module;
    /** yyyy-MM-dd */
    private String date;
    private Integer count;
}
