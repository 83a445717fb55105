/*
 * Provides list, insert, update and delete for problem records on top of MyBatis-Plus's
 * ServiceImpl, calling the injected ProblemMapper directly. Each method returns the mapper's
 * result: the rows, or the number of rows affected.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.tableBean.ProblemInfo;
import com.pellatra.mapper.ProblemMapper;
import com.pellatra.service.ProblemInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProblemInfoServiceImpl extends ServiceImpl<ProblemMapper, ProblemInfo> implements ProblemInfoService {

    @Autowired
    private ProblemMapper problemMapper;

    /**
     * selectList with a null wrapper applies no conditions, so every row is returned.
     */
    @Override
    public List<ProblemInfo> list() {
        return problemMapper.selectList(null);
    }

    @Override
    public int saveData(ProblemInfo bean) {
        return problemMapper.insert(bean);
    }

    @Override
    public int updateData(ProblemInfo bean) {
        return problemMapper.updateById(bean);
    }

    /**
     * Only the id of the passed bean is used. The other fields do not affect which row is deleted.
     */
    @Override
    public int deleteData(ProblemInfo bean) {
        return problemMapper.deleteById(bean.getId());
    }
}
