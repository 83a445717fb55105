/*
 * Gets MyBatis-Plus generic CRUD for ExpertCourse from BaseMapper. @Mapper marks the interface for
 * scanning.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.tableBean.ExpertCourse;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExpertCouresMapper extends BaseMapper<ExpertCourse> {

}
