/*
 * Create, read, update and delete of courses on the expert_course table through its MyBatis-Plus
 * mapper. Each write returns the affected row count from insert, updateById or deleteById.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.tableBean.ExpertCourse;
import com.pellatra.mapper.ExpertCouresMapper;
import com.pellatra.service.ExpertCouresService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExpertCouresServiceImpl extends ServiceImpl<ExpertCouresMapper, ExpertCourse> implements ExpertCouresService {

    @Autowired
    private ExpertCouresMapper expertCouresMapper;

    /**
     * Overrides ServiceImpl's own list() with a direct unfiltered mapper query.
     */
    @Override
    public List<ExpertCourse> list() {
        // A null wrapper selects every row.
        return expertCouresMapper.selectList(null);
    }

    @Override
    public int saveData(ExpertCourse bean) {
        // insert writes the database-generated id back into bean.
        return expertCouresMapper.insert(bean);
    }

    @Override
    public int updateData(ExpertCourse bean) {
        // Rows are matched by bean's id. Null fields are skipped under MyBatis-Plus's default
        // strategy, so they keep their stored values.
        return expertCouresMapper.updateById(bean);
    }

    @Override
    public int deleteData(ExpertCourse bean) {
        // Only the bean's id is used to delete.
        return expertCouresMapper.deleteById(bean.getId());
    }
}
