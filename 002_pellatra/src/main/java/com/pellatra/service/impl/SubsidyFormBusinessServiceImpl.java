/*
 * Thin service for the business form table in which each method delegates to the mapper. Insert
 * hands back the object it received, and update re-reads the row by its id once the write is done.
 * removeByIds runs a separate delete call for every id in the list.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.SubsidyFormBusiness;
import com.pellatra.mapper.SubsidyFormBusinessMapper;
import com.pellatra.service.SubsidyFormBusinessService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * (SubsidyFormBusiness)表服务实现类
 *
 */
@Service("subsidyFormBusinessService")
public class SubsidyFormBusinessServiceImpl implements SubsidyFormBusinessService {
    @Resource
    private SubsidyFormBusinessMapper subsidyFormBusinessMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public SubsidyFormBusiness queryById(Integer id) {
        return this.subsidyFormBusinessMapper.queryById(id);
    }

    /**
     * 分页查询
     *
     * @param offset 起始页码
     * @param limit 每页显示条数
     * @return 对象列表
     */
    @Override
    public List<SubsidyFormBusiness> queryAllByLimit(int offset, int limit) {
        return this.subsidyFormBusinessMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param subsidyFormBusiness 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormBusiness insert(SubsidyFormBusiness subsidyFormBusiness) {
        this.subsidyFormBusinessMapper.insert(subsidyFormBusiness);
        // No database read happens here; the caller receives the same instance it passed in.
        return subsidyFormBusiness;
    }

    /**
     * 修改数据
     *
     * @param subsidyFormBusiness 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormBusiness update(SubsidyFormBusiness subsidyFormBusiness) {
        this.subsidyFormBusinessMapper.update(subsidyFormBusiness);
        // The value returned comes from a fresh query by id, so fields the database fills or
        // changes are included.
        return this.queryById(subsidyFormBusiness.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键集合
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        for (Integer i = 0; i < idList.size(); i++) {
            // One mapper call is made per id; nothing is batched, so a list of 5 ids gives 5
            // delete calls.
            this.subsidyFormBusinessMapper.deleteById(idList.get(i));
        }
    }
}
