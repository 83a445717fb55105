/*
 * Create, read, update and delete of experts on expert_info through its MyBatis-Plus mapper.
 * Writes return the number of rows affected.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.tableBean.ExpertInfo;
import com.pellatra.mapper.ExpertInfoMapper;
import com.pellatra.service.ExpertInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExpertInfoServiceImpl extends ServiceImpl<ExpertInfoMapper, ExpertInfo> implements ExpertInfoService {

    @Autowired
    private ExpertInfoMapper expertInfoMapper;

    /**
     * Replaces the inherited list() with an unfiltered select that has no ordering.
     */
    @Override
    public List<ExpertInfo> list() {
        // A null wrapper selects every row.
        return expertInfoMapper.selectList(null);
    }

    @Override
    public int saveData(ExpertInfo bean) {
        // After insert, bean carries the generated id.
        return expertInfoMapper.insert(bean);
    }

    @Override
    public int updateData(ExpertInfo bean) {
        // Updates the row with bean's id. By MyBatis-Plus default, null fields are not written.
        return expertInfoMapper.updateById(bean);
    }

    @Override
    public int deleteData(ExpertInfo bean) {
        // Only the bean's id is used to delete.
        return expertInfoMapper.deleteById(bean.getId());
    }
}
