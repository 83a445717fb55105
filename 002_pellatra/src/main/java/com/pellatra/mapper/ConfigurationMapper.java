/*
 * MyBatis mapper for configuration rows, read by code and written by object or id.
 */
package com.pellatra.mapper;

import com.pellatra.bean.Configuration;

import org.apache.ibatis.annotations.Param;

/**
 * (Configuration)表数据库访问层
 *
 */
public interface ConfigurationMapper {

    Configuration queryByCode(@Param("code") String code);

    int insert(Configuration configuration);

    int update(Configuration configuration);

    int deleteById(Integer id);

}
