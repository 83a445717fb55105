package com.pellatra.service;

import com.pellatra.bean.SubsidyFormFarmer;

import java.util.List;

/**
 * Basic CRUD for SubsidyFormFarmer records. The paging bounds are primitive ints, and removal
 * accepts several ids at once.
 */
public interface SubsidyFormFarmerService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormFarmer queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<SubsidyFormFarmer> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param subsidyFormFarmer 实例对象
     * @return 实例对象
     */
    SubsidyFormFarmer insert(SubsidyFormFarmer subsidyFormFarmer);

    /**
     * 修改数据
     *
     * @param subsidyFormFarmer 实例对象
     * @return 实例对象
     */
    SubsidyFormFarmer update(SubsidyFormFarmer subsidyFormFarmer);

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     */
    void removeByIds(List<Integer> idList);

}
