/*
 * MyBatis-Plus service for Topdressing records: extending ServiceImpl gives it the generic CRUD
 * methods, and the constructor receives a TopdressingMapper that it keeps in its own field.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.Topdressing;
import com.pellatra.mapper.TopdressingMapper;
import com.pellatra.service.TopdressingService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 追肥 服务实现类
 * </p>
 */
@Service
public class TopdressingServiceImpl extends ServiceImpl<TopdressingMapper, Topdressing> implements TopdressingService {

    private final TopdressingMapper mapper;

    public TopdressingServiceImpl(final TopdressingMapper mapper) {
        this.mapper = mapper;
    }
}
