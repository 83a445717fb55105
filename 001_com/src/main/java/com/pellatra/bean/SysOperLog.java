/*
 * Holds one operation log entry: the request's title, method, URL, IP, parameters and JSON result,
 * who made it, its status and its time.
 */
package com.pellatra.bean;

import lombok.Data;

import java.util.Date;

/**
 * 操作日志
 */
@Data
public class SysOperLog {
    private Long operId;
    private String title;
    private Integer businessType;
    private String method;
    private String requestMethod;
    private Integer operatorType;
    private String operName;
    private String operUrl;
    private String operIp;
    private String operParam;
    private String jsonResult;
    private Integer status;
    private Date operTime;
}
