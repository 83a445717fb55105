/*
 * Exposes PlantInfo records through MyBatis-Plus's generic ServiceImpl, which supplies the
 * standard CRUD methods; the constructor-injected mapper is also kept in its own field.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.PlantInfo;
import com.pellatra.mapper.PlantInfoMapper;
import com.pellatra.service.PlantInfoService;

import org.springframework.stereotype.Service;

@Service
public class PlantInfoServiceImpl extends ServiceImpl<PlantInfoMapper, PlantInfo> implements PlantInfoService {

    private final PlantInfoMapper mapper;

    public PlantInfoServiceImpl(final PlantInfoMapper mapper) {
        this.mapper = mapper;
    }
}
