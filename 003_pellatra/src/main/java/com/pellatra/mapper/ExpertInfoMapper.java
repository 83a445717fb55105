/*
 * Gets MyBatis-Plus generic CRUD for ExpertInfo from BaseMapper. @Mapper marks the interface for
 * scanning.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.tableBean.ExpertInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExpertInfoMapper extends BaseMapper<ExpertInfo> {
}
