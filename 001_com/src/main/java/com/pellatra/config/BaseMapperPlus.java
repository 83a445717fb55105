package com.pellatra.config;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * MyBatis-Plus base mapper of entity T, typed also with the mapper M itself and its view object V.
 */
public interface BaseMapperPlus<M, T, V> extends BaseMapper<T> {
}
