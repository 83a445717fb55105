/*
 * Declares a single write that stores one SysOperLog record.
 */
package com.pellatra.service;

import com.pellatra.bean.SysOperLog;

/**
 * (OperLog)表服务接口
 */
public interface OperLogService {
    void insertOperlog(SysOperLog log);
}
