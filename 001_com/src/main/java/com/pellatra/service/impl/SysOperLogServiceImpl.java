/*
 * Spring service that stores each operation log by passing it straight to SysOperLogMapper.insert,
 * with the mapper supplied through constructor injection.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.SysOperLog;
import com.pellatra.mapper.SysOperLogMapper;
import com.pellatra.service.OperLogService;

import org.springframework.stereotype.Service;

@Service
public class SysOperLogServiceImpl implements OperLogService {

    private final SysOperLogMapper baseMapper;

    @Override
    public void insertOperlog(final SysOperLog log) {
        baseMapper.insert(log);
    }


    public SysOperLogServiceImpl(final SysOperLogMapper baseMapper) {
        this.baseMapper = baseMapper;
    }
}
