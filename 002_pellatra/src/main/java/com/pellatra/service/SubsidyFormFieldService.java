package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.pellatra.bean.SubsidyFormField;

import java.util.List;

/**
 * (SubsidyFormField)表服务接口
 *
 */
public interface SubsidyFormFieldService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormField queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<SubsidyFormField> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param subsidyFormField 实例对象
     * @return 实例对象
     */
    SubsidyFormField insert(SubsidyFormField subsidyFormField, JSONArray fieldArray);

    /**
     * 修改数据
     *
     * @param subsidyFormField 实例对象
     * @return 实例对象
     */
    SubsidyFormField update(SubsidyFormField subsidyFormField, JSONArray fieldArray, Integer infoId);

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     */
    void removeByIds(List<Integer> idList);

}
