package com.pellatra.service;

import com.pellatra.bean.DepotCapacityStatisticsMap;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

/**
 * @Description 仓储服务统计
 */
public interface DepotDataStatisticsService {

    /**
     * 实时仓储信息统计
     * @param depotId 仓库id
     * @param userId 用户id
     * @return 实时数据
     */
    DepotCapacityStatisticsMap queryDepotStatisticsRealTime(Integer depotId, String userId);


    /**
     * 仓容量统计
     * @param timeType 时间类型，1按年，其他按月
     * @param time 统计时间
     * @param nowSort 当前容量排序
     * @param totalSort 总容量排序
     * @param depotId 仓库id
     * @param userId 用户id
     * @param town 城镇农场
     * @param name 仓库名称
     * @return
     */
    List<DepotCapacityStatisticsMap> queryDepotCapacityStatistics(Integer timeType, String time, Integer nowSort, Integer totalSort, Integer depotId, String userId, String town,String name);

    /**
     * 仓容量统计列表
     * @param timeType 时间类型，1按年，其他按月
     * @param time 统计时间
     * @param nowSort 当前容量排序
     * @param totalSort 总容量排序
     * @param userId 用户id
     * @param start 起始位置
     * @param pageSize 条数
     * @return 列表数据
     */
    JSONObject queryDepotCapacityStatisticsList(Integer timeType, String time, Integer nowSort, Integer totalSort, String userId, Integer start, Integer pageSize);

    /**
     * 导出仓容量列表
     * @param response 响应
     * @param timeType 时间类型，1按年，其他按月
     * @param time 统计时间
     * @param email 接收邮箱
     * @param depotId 仓库id
     * @param nowSort 当前容量排序
     * @param totalSort 总容量排序
     * @param userId 用户id
     * @throws IOException 异常
     */
    void exportDepotCapacityStatisticsList(HttpServletResponse response, Integer timeType, String time, String email, Integer depotId, Integer nowSort, Integer totalSort,String userId) throws IOException;

    /**
     * 仓库流水统计列表
     * @param timeType
     * @param time
     * @param depotId
     * @param town
     * @param userId
     * @param name
     * @return
     */
    List<DepotCapacityStatisticsMap> queryDepotStorageStatistics(Integer timeType, String time, Integer depotId, String town, String userId, String name);

    /**
     * 仓库流水统计
     * @param timeType
     * @param time
     * @param depotId
     * @param inSort
     * @param outSort
     * @param capacitySort
     * @param userId
     * @return
     */
    JSONObject queryDepotStorageStatisticsList(Integer timeType, String time, Integer depotId, Integer inSort, Integer outSort, Integer capacitySort, String userId, Integer start, Integer pageSize);


    /**
     * 导出仓库流水统计列表
     * @param response 响应
     * @param timeType 时间类型，1按年，其他按月
     * @param time 统计时间
     * @param email 接收邮箱
     * @param depotId 仓库id
     * @param inSort 入库量排序
     * @param outSort 出库量排序
     * @param capacitySort 当前容量排序
     * @param userId 用户id
     * @throws IOException 异常
     */
    void exportDepotStorageStatisticsList(HttpServletResponse response, Integer timeType, String time,String email, Integer depotId, Integer inSort, Integer outSort,Integer capacitySort,String userId) throws IOException;


    /***************************************大屏上服务********************************************/

    /**
     * 查询仓库流水统计列表
     * @param town
     * @param name
     * @return
     */
    List<DepotCapacityStatisticsMap> queryDepotStatisticsChangeYear(String town, String name);
}
