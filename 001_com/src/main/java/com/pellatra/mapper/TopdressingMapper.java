package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.Topdressing;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 植保飞机作业位置信息表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface TopdressingMapper extends BaseMapper<Topdressing> {

}
