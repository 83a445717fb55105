/*
 * Records one SMS send: the request number as id, the template parameters, phone, template number
 * and whether sending succeeded.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发送的短信记录（lyt_sms）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LytSms implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 短信请求号（msgNo） */
    private String id;
    /** 模版参数 JSON */
    private String content;
    private String phone;
    /** 1 发送成功，0 失败 */
    private Integer sendResult;
    private Integer templateNo;
}
