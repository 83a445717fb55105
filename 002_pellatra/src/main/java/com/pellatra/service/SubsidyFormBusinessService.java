package com.pellatra.service;

import com.pellatra.bean.SubsidyFormBusiness;

import java.util.List;

/**
 * Basic CRUD for SubsidyFormBusiness records. insert and update return the entity. queryAllByLimit
 * bounds are primitive ints.
 */
public interface SubsidyFormBusinessService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormBusiness queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<SubsidyFormBusiness> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param subsidyFormBusiness 实例对象
     * @return 实例对象
     */
    SubsidyFormBusiness insert(SubsidyFormBusiness subsidyFormBusiness);

    /**
     * 修改数据
     *
     * @param subsidyFormBusiness 实例对象
     * @return 实例对象
     */
    SubsidyFormBusiness update(SubsidyFormBusiness subsidyFormBusiness);

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     */
    void removeByIds(List<Integer> idList);

}
