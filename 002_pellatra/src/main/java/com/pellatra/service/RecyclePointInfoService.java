/*
 * Manages recycle points: CRUD, summary and storage-amount reports over point and region lists,
 * nearby search by lng and lat, company and type listings, and get and upsert of town and
 * statistics data.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecyclePointInfo;
import com.pellatra.bean.RecyclePointSummaryData;
import com.pellatra.bean.RecycleStatistics;
import com.pellatra.bean.RecycleTown;

import java.util.List;

public interface RecyclePointInfoService {

    /*** 通过ID查询单条数据*/
    RecyclePointInfo queryById(Integer id);

    /**
     * offset and limit are primitive ints, so callers cannot pass null here.
     */
    List<RecyclePointInfo> queryAllByLimit(int offset, int limit);

    /*** 新增数据*/
    RecyclePointInfo insert(RecyclePointInfo recyclePointInfo);

    /*** 修改数据*/
    RecyclePointInfo update(RecyclePointInfo recyclePointInfo);

    /*** 通过主键删除数据*/
    void removeByIds(List<Integer> idList);

    /**
     * Point and region filters are lists (pointIdList, regionCodeList); type narrows the points
     * further.
     */
    JSONObject selectSummaryRealTimeData(List<String> pointIdList, List<String> regionCodeList, Integer type, Integer start, Integer pageSize);

    /**
     * Returns summary data for one point over a String time window.
     */
    RecyclePointSummaryData selectPointSummaryDataByPointId(Integer pointId, String startTime, String endTime);

    /**
     * Adds timeType and a String timeList to the filters of selectSummaryRealTimeData, with the
     * same start and pageSize paging.
     */
    JSONObject selectSummaryStorageAmountData(List<String> pointIdList, List<String> regionCodeList, Integer type, Integer timeType, List<String> timeList, Integer start, Integer pageSize);

    /*** 搜索附近的回收点*/
    JSONObject queryNearRecycleList(Double lng, Double lat, Integer start, Integer pageSize);

    /*** 查询回收公司列表*/
    JSONObject queryRecycleCompanyList(Integer start, Integer pageSize);

    /*** 通过用户ID查询关联的回收点信息*/
    RecyclePointInfo queryByUserId(String userId);

    /**
     * types is a String list, so one paged call can match several types, further narrowed by name.
     */
    JSONObject queryRecyclePointListByType(List<String> types, String name, Integer start, Integer pageSize);

    /**
     * Returns amounts by type for a String regionCode, with no paging.
     */
    JSONObject queryAmountByType(String regionCode);

    /**
     * Same regionCode key as queryAmountByType, but paged by offset and limit.
     */
    JSONObject queryPointsByType(String regionCode, Integer offset, Integer limit);

    /*** 查询回收乡镇数据*/
    List<RecycleTown> queryRecycleTown();

    /**
     * Takes a list, so several towns are written in one call.
     */
    void upsertRecycleTown(List<RecycleTown> recycleTownList);

    /**
     * Takes no arguments and returns one RecycleStatistics, the same type upsertRecycleStatistics
     * accepts.
     */
    RecycleStatistics queryRecycleStatistics();

    void upsertRecycleStatistics(RecycleStatistics recycleStatistics);
}
