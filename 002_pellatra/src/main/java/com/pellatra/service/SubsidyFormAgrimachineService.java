package com.pellatra.service;

import com.pellatra.bean.SubsidyFormAgrimachine;

import java.util.List;

/**
 * Basic CRUD for SubsidyFormAgrimachine records. queryAllByLimit takes primitive ints, so neither
 * bound can be null. Deletion takes a list of ids.
 */
public interface SubsidyFormAgrimachineService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormAgrimachine queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<SubsidyFormAgrimachine> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param subsidyFormAgrimachine 实例对象
     * @return 实例对象
     */
    SubsidyFormAgrimachine insert(SubsidyFormAgrimachine subsidyFormAgrimachine);

    /**
     * 修改数据
     *
     * @param subsidyFormAgrimachine 实例对象
     * @return 实例对象
     */
    SubsidyFormAgrimachine update(SubsidyFormAgrimachine subsidyFormAgrimachine);

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     */
    void removeByIds(List<Integer> idList);

}
