package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.BaseFertilizer;

import org.apache.ibatis.annotations.Mapper;

/**
 * (BaseFertilizer)表数据库访问层
 *
 */
@Mapper
public interface BaseFertilizerMapper extends BaseMapper<BaseFertilizer> {

}
