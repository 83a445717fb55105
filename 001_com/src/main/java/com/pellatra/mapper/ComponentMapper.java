package com.pellatra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 统计接口
 */
public interface ComponentMapper {

    /**
     * 根据区域码查询回收点
     * @param start
     * @param pageSize
     * @return
     */
    List<String> queryRecyclePointName(@Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 根据区域码查询无人机
     * @param start
     * @param pageSize
     * @param type
     * @return
     */
    List<String> queryUAVPhone(@Param("start") Integer start, @Param("pageSize") Integer pageSize, @Param("type") Integer type);

    /**
     * 根据区域码查询拖拉机
     * @param start
     * @param pageSize
     * @return
     */
    List<String> queryTractorName(@Param("start") Integer start, @Param("pageSize") Integer pageSize, @Param("type") Integer type);

    /**
     * 根据 区域码查询设备 不分页
     * 无人机  未分页 不加地域
     * @param start
     * @param pageSize
     * @return
     */
    List<String> queryDeviceId(@Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 根据 区域码查询地块 不分页
     * 地块      已分页，加地域
     * @param start
     * @param pageSize
     * @return
     */
    List<String> queryFieldName(@Param("status") Integer status, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 根据区域码查询用户名 不分页
     * @param start
     * @param pageSize
     * @return
     */
    List<String> queryUserFarmer(@Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 根据区域码查询手机号 不分页
     * @param start
     * @param pageSize
     * @return
     */
    List<String> queryUserPhone(@Param("start") Integer start, @Param("pageSize") Integer pageSize);
}
