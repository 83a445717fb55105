/*
 * Provides generic MyBatis-Plus CRUD for BaseFertilizer through ServiceImpl and adds no methods of
 * its own.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.BaseFertilizer;
import com.pellatra.mapper.BaseFertilizerMapper;
import com.pellatra.service.BaseFertilizerService;

import org.springframework.stereotype.Service;

@Service
public class BaseFertilizerServiceImpl extends ServiceImpl<BaseFertilizerMapper, BaseFertilizer> implements BaseFertilizerService {

    private final BaseFertilizerMapper mapper;

    /**
     * Constructor injection; ServiceImpl itself also obtains a mapper of this type as its base
     * mapper.
     */
    public BaseFertilizerServiceImpl(final BaseFertilizerMapper mapper) {
        this.mapper = mapper;
    }
}
