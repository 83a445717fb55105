/*
 * Writes one operation-log row; insert returns the affected-row count through MyBatis.
 */
package com.pellatra.mapper;

import com.pellatra.bean.SysOperLog;

/**
 * 操作日志 数据层
 */
public interface SysOperLogMapper {
    int insert(SysOperLog sysOperLog);
}
