/*
 * Create, read, update and delete of course chapters on expert_course_detail through the
 * MyBatis-Plus mapper. Each write returns the mapper's affected row count, so 0 means no row
 * matched or was written.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.tableBean.ExpertCourseDetail;
import com.pellatra.mapper.ExpertCouresDetailMapper;
import com.pellatra.service.ExpertCouresDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExpertCouresDetailServiceImpl extends ServiceImpl<ExpertCouresDetailMapper, ExpertCourseDetail> implements ExpertCouresDetailService {

    @Autowired
    private ExpertCouresDetailMapper expertCouresDetailMapper;

    /**
     * Chapters come back in database order. Their sort field is not applied here.
     */
    @Override
    public List<ExpertCourseDetail> getList() {
        // A null wrapper selects every row.
        return expertCouresDetailMapper.selectList(null);
    }

    @Override
    public int saveData(ExpertCourseDetail bean) {
        // After insert, MyBatis-Plus sets the generated id on bean.
        return expertCouresDetailMapper.insert(bean);
    }

    @Override
    public int updateData(ExpertCourseDetail bean) {
        // updateById matches on bean's id. Under MyBatis-Plus's default field strategy, null
        // fields are left unchanged.
        return expertCouresDetailMapper.updateById(bean);
    }

    @Override
    public int deleteData(ExpertCourseDetail bean) {
        // Only the bean's id is used to delete.
        return expertCouresDetailMapper.deleteById(bean.getId());
    }
}
