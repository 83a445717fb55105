/*
 * Gets MyBatis-Plus generic CRUD for ProblemInfo from BaseMapper. @Mapper marks the interface for
 * scanning.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.tableBean.ProblemInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ProblemMapper extends BaseMapper<ProblemInfo> {
}
