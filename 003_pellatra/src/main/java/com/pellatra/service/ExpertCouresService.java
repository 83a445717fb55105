/*
 * Extends MyBatis-Plus IService for ExpertCourse, redeclares its list(), and adds save, update and
 * delete methods returning int.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.tableBean.ExpertCourse;

import java.util.List;

public interface ExpertCouresService extends IService<ExpertCourse> {
    int saveData(ExpertCourse bean);

    @Override
    List<ExpertCourse> list();

    int updateData(ExpertCourse bean);

    int deleteData(ExpertCourse bean);

}
