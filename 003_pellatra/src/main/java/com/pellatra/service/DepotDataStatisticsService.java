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
     * @param companyId 公司id
     * @param roomName 仓库名字
     * @return 实时数据
     */
    DepotCapacityStatisticsMap queryDepotStatisticsRealTime(Integer companyId, String roomName);


    /**
     * 仓容量统计
     * @param companyId 公司id
     * @param roomName 仓库名字
     * @param roomId 功能仓id
     * @param year 年
     * @param month 月
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param id 仓库id
     * @return
     */
    List<DepotCapacityStatisticsMap> queryDepotCapacityStatistics(Integer companyId, String roomName, Integer roomId, Integer year, Integer month, String startDate, String endDate,String id);

    /**
     * 仓容量统计列表
     * @param companyId 公司id
     * @param roomName 仓库名字
     * @param roomId 功能仓id
     * @param year 年
     * @param id 仓库id
     * @param page 页码
     * @param limit 条数
     * @return 列表数据
     */
    JSONObject queryDepotCapacityStatisticsList(Integer companyId, String roomName, Integer roomId, Integer year, String id, Integer page, Integer limit);

    /**
     * 导出仓容量列表
     * @param response 响应
     * @param companyId 公司id
     * @param roomName 仓库名字
     * @param id 仓库id
     * @param roomId 功能仓id
     * @param year 年
     * @param month 月
     * @param type 导出类别
     * @throws IOException 异常
     */
    void exportDepotCapacityStatisticsList(HttpServletResponse response, Integer companyId, String roomName, String id, Integer roomId, Integer year, Integer month,String type) throws IOException;

    /**
     * 仓库流水统计列表
     * @param companyId
     * @param roomName
     * @param roomId
     * @param year
     * @param startDate
     * @param endDate
     * @return
     */
    List<DepotCapacityStatisticsMap> queryDepotStorageStatistics(Integer companyId, String roomName, Integer roomId, String year, String startDate, String endDate);

    /**
     * 仓库流水统计
     * @param companyId
     * @param roomName
     * @param id
     * @param year
     * @param month
     * @param roomId
     * @param statistics
     * @return
     */
    JSONObject queryDepotStorageStatisticsList(Integer companyId, String roomName, Integer id, Integer year, Integer month, Integer roomId, String statistics, Integer page, Integer limit);


    /**
     * 导出仓库流水统计列表
     * @param response 响应
     * @param companyId 公司id
     * @param roomName 仓库名字
     * @param id 仓库id
     * @param roomId 功能仓id
     * @param year 年
     * @param month 月
     * @param code 值
     * @param type 导出类别
     * @throws IOException 异常
     */
    void exportDepotStorageStatisticsList(HttpServletResponse response, Integer companyId, String roomName,String id, Integer roomId, Integer year, Integer month,Integer code,String type) throws IOException;


    /***************************************大屏上服务********************************************/

    /**
     * 查询仓库流水统计列表
     * @param startDate
     * @param endDate
     * @return
     */
    List<DepotCapacityStatisticsMap> queryDepotStatisticsChangeYear(String startDate, String endDate);
}
