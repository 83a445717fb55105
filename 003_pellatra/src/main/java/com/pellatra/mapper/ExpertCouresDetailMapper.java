/*
 * Gets MyBatis-Plus generic CRUD for ExpertCourseDetail from BaseMapper. @Mapper marks the
 * interface for scanning.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.tableBean.ExpertCourseDetail;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExpertCouresDetailMapper extends BaseMapper<ExpertCourseDetail> {

}
