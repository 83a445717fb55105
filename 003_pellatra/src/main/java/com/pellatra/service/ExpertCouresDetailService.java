/*
 * Extends MyBatis-Plus IService for ExpertCourseDetail and adds save, list, update and delete
 * methods, the writes returning int.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.tableBean.ExpertCourseDetail;

import java.util.List;

public interface ExpertCouresDetailService extends IService<ExpertCourseDetail> {
    int saveData(ExpertCourseDetail bean);

    List<ExpertCourseDetail> getList();

    int updateData(ExpertCourseDetail bean);

    int deleteData(ExpertCourseDetail bean);

}
