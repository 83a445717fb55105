package com.pellatra.service;

import com.pellatra.bean.LytPermission;

import java.util.List;

/**
 * (LytPermission)表服务接口
 *
 */
public interface LytPermissionService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    LytPermission queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<LytPermission> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param lytPermission 实例对象
     * @return 实例对象
     */
    LytPermission insert(LytPermission lytPermission);

    /**
     * 修改数据
     *
     * @param lytPermission 实例对象
     * @return 实例对象
     */
    LytPermission update(LytPermission lytPermission);

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     * @return 是否成功
     */
    boolean removeByIds(List<Integer> idList);

    /**
     * 根据用户userId查看权限
     *
     * @param userId
     * @return
     */
    List<LytPermission> queryAllByUserId(String userId, Integer type);


    /**
     * 查询所有的pc端默认权限
     * @param userId
     * @return
     */
    List<LytPermission> queryPcPermissionByUser(String userId);


    /**
     * 添加新闻权限
     */
    void addPermission();
}
