package com.pellatra.service;

import com.pellatra.bean.DeviceMonitorInsect;

import java.util.List;

/**
 * 物联网设备表(DeviceMonitorInsect)表服务接口
 *
 */
public interface DeviceMonitorInsectService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DeviceMonitorInsect queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<DeviceMonitorInsect> queryAllByLimit(Integer offset, Integer limit);

    /**
     * 新增数据
     *
     * @param deviceMonitorInsect 实例对象
     * @return 实例对象
     */
    DeviceMonitorInsect insert(DeviceMonitorInsect deviceMonitorInsect);

    /**
     * 修改数据
     *
     * @param deviceMonitorInsect 实例对象
     * @return 实例对象
     */
    DeviceMonitorInsect update(DeviceMonitorInsect deviceMonitorInsect);

    /**
     * 通过主键删除数据
     *
     * @param ids 主键
     */
    void removeByIds(List<Integer> ids);

}
