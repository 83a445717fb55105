/*
 * Manages recycle work orders: create, update and batch delete, lookups by destination point and
 * status, per-user and per-point histories with offset paging, auditing and warehouse submission.
 * It also gives monthly or yearly storage totals for lists of point ids. Time bounds arrive either
 * as Strings or as a RecycleTimeData list.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleFormInfo;
import com.pellatra.bean.RecycleLitterInfo;
import com.pellatra.bean.RecycleSummaryStorageAmount;
import com.pellatra.bean.RecycleTimeData;

import java.util.List;

/**
 * 回收管理工单
 */

public interface RecycleFormInfoService {

    /**
     * Returns one RecycleFormInfo for an Integer id rather than a JSONObject.
     */
    RecycleFormInfo queryById(Integer id);

    /**
     * offset and limit are primitive ints, so callers cannot pass null, unlike the Integer paging
     * of the history queries.
     */
    List<RecycleFormInfo> queryAllByLimit(int offset, int limit);

    /*** 创建回收工单*/
    JSONObject insert(RecycleFormInfo form);

    /*** 修改回收工单*/
    RecycleFormInfo update(RecycleFormInfo form);

    /*** 根据id集合删除这些工单*/
    void removeByIds(List<Integer> idList);

    /*** 按目的回收点和状态查询工单*/
    List<RecycleLitterInfo> selectFormListByDesPointIdListAndStatus(List<Integer> recyclePointIdList, int status);

    /**
     * Takes one pointId, a primitive int status and a String time window, and returns a single
     * RecycleLitterInfo rather than a list.
     */
    RecycleLitterInfo selectRecycleLitterByDesPointIdAndStatus(Integer pointId, int status, String startTime, String endTime);

    /**
     * Takes the same pointId and time window as the method above but no status argument, and still
     * returns a single RecycleLitterInfo.
     */
    RecycleLitterInfo selectFormListByPointIdAndNoReject(Integer pointId, String startTime, String endTime);

    /*** 历史工单*/
    JSONObject queryUserRecycleFormList(String userId, Integer offset, Integer pageSize, Integer status, Integer pointId);

    /**
     * Audits one work order by id, which must still belong to desPointId. status, auditComment and
     * recycleTime are stored with the decision.
     */
    JSONObject auditRecycleForm(Integer status, Integer id, String auditComment, String recycleTime, Integer desPointId);

    /*** 获取点的历史工单列表*/
    JSONObject queryPointRecycleFormList(Integer offset, Integer pageSize, Integer status, Integer pointId);

    /*** 按年份查询回收点工单*/
    List<RecycleFormInfo> selectFormListByYearsAndPointIdList(List<Integer> desPointIdList, List<String> timeList);

    /*** 按月份查询回收点工单*/
    List<RecycleFormInfo> selectFormListByMonthAndYearsAndPointIdList(List<Integer> desPointIdList, List<RecycleTimeData> recycleTimeDataList);

    /*** 提交入库*/
    void submitWareHouse(Integer id, String remarks);

    /*** 按月统计回收点入库量*/
    List<RecycleSummaryStorageAmount> queryFormListByMonthTimeAndPointId(List<Integer> desPointIdList, List<String> timeList, Integer type);

    /*** 按年统计回收点入库量*/
    List<RecycleSummaryStorageAmount> queryFormListByYearTimeAndPointId(List<Integer> desPointIdList, List<String> timeList, Integer type);

}
