/*
 * Provides FarmInfo persistence through MyBatis-Plus's ServiceImpl. It adds a lookup that passes
 * longitude and latitude strings to the constructor-injected mapper and returns its single
 * FarmInfo result.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.FarmInfo;
import com.pellatra.mapper.FarmInfoMapper;
import com.pellatra.service.FarmInfoService;

import org.springframework.stereotype.Service;

@Service
public class FarmInfoServiceImpl extends ServiceImpl<FarmInfoMapper, FarmInfo> implements FarmInfoService {

    private final FarmInfoMapper mapper;

    @Override
    public FarmInfo selectByLonAndLat(String lon, String lat) {
        return mapper.selectByLonAndLat(lon, lat);
    }

    /**
     * 构造方法依赖注入
     */
    public FarmInfoServiceImpl(final FarmInfoMapper mapper) {
        this.mapper = mapper;
    }
}
