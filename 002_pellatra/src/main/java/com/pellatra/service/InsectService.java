package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DeviceMonitorInsect;
import com.pellatra.bean.MedicationRecord;
import com.pellatra.bean.resultMap.InsectCountDataResultMap;
import com.pellatra.bean.resultMap.InsectDeviceCountResultMap;
import com.pellatra.dto.DeviceMonitorSite;
import com.pellatra.dto.InsectDetailReq;
import com.pellatra.dto.InsectInOrUpReq;
import com.pellatra.dto.InsectReq;
import com.pellatra.dto.InsectTrendsReq;
import com.pellatra.util.ResultVo;

import java.io.IOException;
import java.util.List;

/**
 * Pest monitoring devices, insect counts and medication records. Time bounds are Strings in the
 * queries that take them; queryById and queryDataHistoryToday take none. Write methods report
 * either through a ResultVo or by returning nothing. queryInsectHistoryList and queryFieldDetail
 * also declare IOException.
 */
public interface InsectService {

    /*** 按日期查询虫害数据*/
    JSONObject queryInsectByDate();

    /*** 新增/编辑虫害趋势数据*/
    ResultVo inOrUpInsectTimeOrLev(InsectTrendsReq trendsReq);

    /*** 新增/编辑虫害详情*/
    ResultVo inOrUpInsectDetail(InsectDetailReq detailReq);

    /*** 新增/编辑虫害*/
    ResultVo inOrUpInsect(InsectInOrUpReq inOrUpReq);

    /*** 虫害设备列表*/
    JSONObject queryInsectDeviceList();

    /*** 虫害设备数据*/
    JSONObject queryInsectDevicesData();

    /*** 虫害信息列表*/
    JSONObject queryInsectInfoList();

    /*** 虫情测报统计数据*/
    JSONObject queryInsectCountData(Integer insectType, Integer deviceId, String startTime, String endTime);

    /**
     * Same deviceId and time window as queryInsectCountData, but without the insectType filter.
     */
    JSONObject queryInsectTrapperData(Integer deviceId, String startTime, String endTime);

    /*** 判断设备是否开启作物识别功能*/
    JSONObject queryDeviceCropDiscern(Integer deviceId);

    /*** 查询单台设备每个时间所有的虫数*/
    JSONObject listInsectCountGroupDay(Integer insectType, String startTime, String endTime);

    /*** 按年汇总设备数据*/
    JSONObject queryMachineSumDataByYear(Integer deviceType, Integer deviceId, String startDate, String endDate);

    /*** 按月汇总设备数据*/
    JSONObject queryMachineSumDataByMonth(Integer deviceType, Integer deviceId, String startDate, String endDate);

    /*** 获取监测仪列表*/
    JSONObject queryMonitorList();

    /*** 统计数据*/
    List<InsectCountDataResultMap> queryCountListNearly(Integer monitorId, Integer insectType);

    /*** 获取设备近期虫情统计*/
    List<InsectDeviceCountResultMap> queryCountListNearlyByDevice(Integer insectType);

    /*** 通过设备寻找当下数据*/
    JSONObject queryById(Integer monitorId, Integer maxCount, Integer insectType);

    /*** 历史数据*/
    JSONObject queryDataHistoryToday(Integer deviceType, Integer deviceId);

    /*** 虫情历史列表*/
    JSONObject queryInsectHistoryList(Integer fieldId, Integer siteId, String beginDate, String endDate, Integer cropType) throws IOException;

    /*** 农田详情*/
    JSONObject queryFieldDetail(Integer fieldId, String startDate, String endDate, Integer cropType) throws IOException;

    /*** 新增/编辑监测虫情*/
    void upsertMonitorInsect(DeviceMonitorInsect deviceMonitorInsect);

    /*** 获取附近监测点*/
    Integer queryFieldNearSite(Integer fieldId);

    /*** 按时间查询所有设备虫数*/
    JSONObject queryAllDeviceInsectCountByTime(Integer deviceId, String startTime, String endTime);

    /*** 获取设备站点*/
    DeviceMonitorSite querySiteNameBySiteId(Integer itemSiteId);

    /*** 删除文章及详情*/
    ResultVo deleteArticleAndDetail(int areaType, List<InsectReq> insectList);

    /*** 查询类型与地址*/
    JSONObject queryTypeAndAddress();

    /*** 新增/编辑施药记录*/
    void upsert(MedicationRecord record);

    /*** 查询所有施药记录*/
    JSONObject queryAllRecords(String type, String operate, String startTime, String endTime, Integer start, Integer pageSize);

    /*** 根据Id删除施药记录*/
    void deleteRecords(List<Integer> list);

    /*** 统计各药类次数与虫害数量*/
    ResultVo getStatistics(Integer type);

    /*** 获得施药记录*/
    ResultVo getResult(Integer dateType, String date);
}
