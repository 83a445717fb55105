/*
 * Passes CRUD calls for the agrimachine form table straight to its mapper. Insert returns the
 * argument object, including anything the mapper set on it. Update writes the row and then reads
 * it back by id, so the caller gets the stored state. Bulk removal issues one delete per id.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.SubsidyFormAgrimachine;
import com.pellatra.mapper.SubsidyFormAgrimachineMapper;
import com.pellatra.service.SubsidyFormAgrimachineService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * (SubsidyFormAgrimachine)表服务实现类
 *
 */
@Service("subsidyFormAgrimachineService")
public class SubsidyFormAgrimachineServiceImpl implements SubsidyFormAgrimachineService {
    @Resource
    private SubsidyFormAgrimachineMapper subsidyFormAgrimachineMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public SubsidyFormAgrimachine queryById(Integer id) {
        return this.subsidyFormAgrimachineMapper.queryById(id);
    }

    /**
     * 分页查询
     *
     * @param offset 起始页码
     * @param limit 每页显示条数
     * @return 对象列表
     */
    @Override
    public List<SubsidyFormAgrimachine> queryAllByLimit(int offset, int limit) {
        return this.subsidyFormAgrimachineMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param subsidyFormAgrimachine 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormAgrimachine insert(SubsidyFormAgrimachine subsidyFormAgrimachine) {
        this.subsidyFormAgrimachineMapper.insert(subsidyFormAgrimachine);
        // The returned object is the caller's own instance and is not re-read from the database.
        return subsidyFormAgrimachine;
    }

    /**
     * 修改数据
     *
     * @param subsidyFormAgrimachine 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormAgrimachine update(SubsidyFormAgrimachine subsidyFormAgrimachine) {
        this.subsidyFormAgrimachineMapper.update(subsidyFormAgrimachine);
        // Reading back through queryById returns the row as stored rather than the partial object
        // that was passed in.
        return this.queryById(subsidyFormAgrimachine.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键集合
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        // Ids are deleted one at a time in list order, and an empty list does nothing.
        for (Integer i = 0; i < idList.size(); i++) {
            this.subsidyFormAgrimachineMapper.deleteById(idList.get(i));
        }
    }
}
