package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleLabelResultMap;
import com.pellatra.bean.FieldDoubleHistory;
import com.pellatra.bean.FieldDoubleHistoryLog;
import com.pellatra.bean.FieldDoubleHistoryPic;
import com.pellatra.bean.FieldDoubleStatisticsNew;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.FieldGridRecord;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.vo.AreaTypeVo;
import com.pellatra.bean.vo.DpDataTempVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (FieldDoubleStatus)表服务接口
 */
public interface FieldDoubleStatusService {
    /**
     * Returns a JSONObject, not a FieldDoubleStatus entity. Many methods in this service take
     * companyId together with a String regionCode. List queries are paged by pageNum, start or
     * offset, and not all of them also take pageSize, so callers of the others cannot set the page
     * size.
     */
    JSONObject queryById(Integer id);

    /**
     * 上传图片
     *
     * @param fieldDoubleHistoryPic
     * @return
     */
    void uploadImgToFieldHistoryLog(FieldDoubleHistoryPic fieldDoubleHistoryPic);

    /**
     * 查询图片
     *
     * @param fieldId
     * @return
     */
    FieldDoubleHistoryPic queryFieldRectifyImg(Integer historyId, Integer fieldId);

    /**
     * 新增数据
     *
     * @param fieldDoubleStatus 实例对象
     * @return 实例对象
     */
    FieldDoubleStatus insert(FieldDoubleStatus fieldDoubleStatus);

    /**
     * 修改数据
     *
     * @param fieldDoubleStatus 实例对象
     * @return 实例对象
     */
    FieldDoubleStatus update(FieldDoubleStatus fieldDoubleStatus);

    /**
     * 判断是否属于整改状态
     *
     * @param ids
     */
    void removeByIds(List<Integer> ids);

    /**
     * 根据commpanyId查询
     *
     * @param companyId
     * @param pageNum
     * @param pageSize
     */
    JSONObject queryListByCompanyId(Integer companyId, Integer pageNum, Integer pageSize,
                                    List<Integer> statusList,
                                    String regionCode, String keyword, List<Integer> typeList);

    /**
     * 根据农户证件号查询地块
     *
     * @param companyId
     * @param userId
     * @param pageNum
     * @param regionCode
     * @param pageSize
     */
    JSONObject queryDoubleUserFieldList(Integer companyId, Integer userId, Integer pageNum, String regionCode, Integer pageSize, String keyword);

    /**
     * 上报双图
     *
     * @param fieldDoubleHistoryLog
     */
    void postDoubleField(FieldDoubleHistoryLog fieldDoubleHistoryLog);

    /**
     * 网格员获取地块列表
     *
     * @param companyId
     * @param userId
     * @param landType
     * @param status
     */
    JSONObject queryGridUserList(Integer companyId, Integer userId, Integer landType, String status);

    /**
     * 统计各地块信息
     *
     * @param companyId
     * @param regionCode
     * @param areaType
     * @return
     */
    JSONObject queryFieldSummary(Integer companyId, String regionCode, Integer areaType);

    /**
     * 根据类型查询列表
     *
     * @param companyId
     * @param regionCode
     * @param start
     * @param pageSize
     * @param statusType
     * @param search
     * @return
     */
    JSONObject queryDoubleFieldHistoryLogs(Integer companyId, String regionCode, Integer start, Integer pageSize,
                                           String search, Integer statusType, String areaType, Integer apiFlag);

    /**
     * 根据状态查询日志列表
     *
     * @param companyId
     * @param regionCode
     * @param start
     * @param pageSize
     * @param statusType
     * @param search
     * @return
     */
    JSONObject queryDoubleFieldHistoryLogsFPic(Integer companyId, String regionCode, Integer start, Integer pageSize,
                                               String search, Integer statusType, String areaType);

    /**
     * 查询统计信息
     *
     * @param companyId
     * @param regionCode
     * @param areaType
     * @return
     */
    JSONObject queryStatusLogSummary(Integer companyId, String regionCode, Integer areaType);

    /**
     * 根据fieldIds查询统计信息
     *
     * @param companyId
     * @param regionCodes
     * @return
     */
    List<LabelResultMap> queryDoubleStatusSummaryByHamlet(@Param("companyId") Integer companyId, @Param("regionCode") List<String> regionCodes);

    /**
     * 查询图库的地块信息
     *
     * @param regionCode
     * @return
     */
    JSONObject queryFieldSummaryByRegionCode(String regionCode, Integer status);

    /**
     * 查询各个级别的数据
     *
     * @param companyId
     * @param regionCode
     * @return
     */
    JSONObject queryFieldSummaryByLevel(Integer companyId, String regionCode);

    /**
     * 统计网格
     *
     * @param status
     * @param regionCode
     * @return
     */

    List<DoubleLabelResultMap> queryDFLandTypeByCode(String regionCode, Integer status);

    /**
     * This is the multi-status form of queryDFLandTypeByCode. Its arguments come as statusList
     * then regionCode, which is the reverse of that method's regionCode then status.
     */
    List<DoubleLabelResultMap> queryFieldSummaryByStatusList(List<Integer> statusList, String regionCode);

    /**
     * Scoped by userId with a fieldName filter, paged by begin and pageSize. Unlike
     * queryPCDoubleUserFieldList, it takes no region, status, date or area type arguments.
     */
    JSONObject queryManageFieldList(String userId, Integer begin, Integer pageSize, String fieldName);

    /**
     * pc端查询
     *
     * @param search
     * @param start
     * @param pageSize
     * @param regionCode
     * @param status
     * @param statusType
     */
    JSONObject queryPCDoubleUserFieldList(String search, Integer start, Integer pageSize, String regionCode,
                                          Integer status, Integer statusType, String beginDate, String endDate, String userName,
                                          String areaType);

    /**
     * 查询网格员列表
     *
     * @param regionCode
     * @param companyId
     * @param userId
     * @param landHistoryStatus
     */
    JSONObject queryDoubleFieldListByRegion(Integer companyId, Integer userId, Integer landHistoryStatus, String regionCode);

    /**
     * 查询各类地块信息
     *
     * @param regionCode
     * @param type
     * @return
     */
    List<DoubleLabelResultMap> queryFuncAndTypeDetailList(String regionCode, int type, List<Integer> statusList, Integer statusType);

    /**
     * 查询地块历史和功能区状态
     *
     * @param regionCode
     * @return
     */

    JSONArray queryFuncAndStatusDetailList(String regionCode);

    /**
     * 根据regionCode查询下级
     *
     * @param regionCode
     */
    List<LabelResultMap> queryDoubleStatusSummaryByRegionCode(String regionCode, Integer areaType);

    /**
     * 审核列表
     *
     * @param regionCode
     * @param flag
     * @param areaType
     * @param start
     * @param pageSize
     * @return
     */
    JSONObject queryAuditList(String regionCode, Integer flag, Integer areaType,
                              Integer start, Integer pageSize, String search);

    /**
     * 根据commsumerId 查询设置历史表状态
     *
     * @param id
     * @param auditFlag
     * @param userId
     */
    Integer auditDoubleField(Integer id, Integer auditFlag, String userId, String msg);

    /**
     * 更新数据
     *
     * @param fieldDoubleHistoryLog
     */
    void updateDoubleField(FieldDoubleHistoryLog fieldDoubleHistoryLog);

    /**
     * 查询功能区图斑 各个状态的数量
     * <p>
     * 根据 statusList 和 regionCode 进行查询并转换为 JSONObject
     *
     * @param regionCode 区域编码
     * @return 查询结果
     */
    JSONObject querySummaryByFunctionArea(String regionCode);

    /**
     * 根据地块和网格员修改
     *
     * @param record
     */
    void submitDFIdenTime(FieldGridRecord record);

    /**
     * Paged by unit and offset instead of pageNum. The grid, status, statusList, typeList and
     * keyword arguments must match those passed to countGridLeaderFieldList, or the total will not
     * match the pages.
     */
    List<JSONObject> queryGridLeaderFieldList(String grid, Integer unit, Integer offset, String status,
                                              List<Integer> statusList, List<Integer> typeList,
                                              String keyword);

    /**
     * Takes the same filters as queryGridLeaderFieldList without unit and offset, so it returns
     * the total across all pages.
     */
    Integer countGridLeaderFieldList(String grid, String status,
                                     List<Integer> statusList, List<Integer> typeList,
                                     String keyword);

    /**
     * 查询双图返回上报记录
     *
     * @param regionCode
     * @param areaType
     * @return
     */
    JSONObject queryDoubleFieldHistoryLogCount(String regionCode, Integer areaType);

    /**
     * 双图抄告列表
     *
     * @param regionCode
     * @param companyId
     * @param userId
     */
    JSONObject queryFieldDoubleHistoryCarbonCopyList(String regionCode, Integer companyId, Integer userId);

    /**
     * 查询通知农户列表
     *
     * @param regionCode
     * @param companyId
     * @return
     */
    JSONObject queryDoubleUserFieldListByStatus(Double lon, Double lat, String regionCode, Integer companyId, Integer status, Integer fieldId, Integer pageSize);

    /**
     * 维护双图统计数据
     *
     * @param fieldDoubleStatisticsNews
     */
    void maintainFieldDoubleStatistics(List<FieldDoubleStatisticsNew> fieldDoubleStatisticsNews);

    /**
     * 查询草图数量
     *
     * @param regionCode
     * @param areaType
     * @return
     */
    JSONObject queryFieldAreaTypeStatistics(String regionCode, Integer areaType);

    /**
     * Filters by parent code and an areaType. queryFieldDoubleStatisticsByParentCode takes the
     * parent code only.
     */
    List<FieldDoubleStatisticsNew> queryFieldStatisticsByParentCode(String parentCode, Integer areaType);

    /**
     * 根据父区划查询统计信息
     *
     * @param code
     * @return
     */
    List<FieldDoubleStatisticsNew> queryFieldDoubleStatisticsByParentCode(String code);

    /**
     * 保存全量
     *
     * @param statistics
     */
    void insertFieldDoubleStatisticsList(List<FieldDoubleStatisticsNew> statistics);

    /**
     * 根据日期查询
     *
     * @param regionCode
     * @param dateTime
     * @return
     */
    JSONObject queryFieldDoubleStatisticsByDate(String regionCode, String dateTime, Integer areaType);

    /**
     * 更新三级
     *
     * @param regionCode
     */
    void updateStatisticsOfFieldDoubleField(String regionCode);

    /**
     * 双图状态更新
     *
     * @param list
     */
    void updateFieldDoubleFieldStatus(List<FieldDoubleStatus> list);


    /**
     * 根据地块查询历史表
     *
     * @param fieldId
     * @return
     */
    List<FieldDoubleHistory> queryFieldDoubleHistory(Integer fieldId);


    /**
     * 补偿机制
     *
     * @param townCode
     */
    void updateRegionFieldSummary(String townCode);

    /**
     * 根据状态查询
     *
     * @param keyword
     * @param companyId
     * @param userId
     * @param specialStatus
     * @param pageNum
     * @return
     */
    JSONObject queryDoubleUserFieldListByStatus1(String keyword, Integer companyId, Integer userId, Integer specialStatus, Integer pageNum);

    /**
     * 同步历史状态
     *
     * @param regionCode
     */
    void syncFieldStatusHistoryLog(String regionCode, String keyword);

    /**
     * 根据地址查询
     * @param companyId
     * @param region
     * @param desc
     * @param currPage
     * @param pageSize
     */
    JSONObject queryFieldAddrInfo(Integer companyId, String region, String desc, Integer currPage, Integer pageSize);


    /**
     * 双图问题地块总数
     *
     * @param regionCode
     * @param year
     * @param date
     * @return
     */
    Long queryFieldDoubleStatusCount(String regionCode, Integer year, String date);

    /**
     * Returns one DpDataTempVo per row for a region code. It takes no year or date, unlike
     * queryStatistics.
     */
    List<DpDataTempVo> fieldDoubleStatusArea(String regionCode);

    /**
     * Returns the distinct lot names of a year as strings. queryStatistics takes no lot filter.
     */
    List<String> queryLotList(Integer year);

    /**
     * Returns a single DpDataTempVo for one regionCode, year and date, where fieldDoubleStatusArea
     * returns a list.
     */
    DpDataTempVo queryStatistics(String regionCode, Integer year, String date);

    /**
     * year is an Integer and date is a String. They are separate arguments, so keep their order
     * when calling.
     */
    AreaTypeVo queryAreaTypeStatistics(String regionCode, Integer type, Integer year, String date);

    /**
     * Takes no region code: id and relId are both Integers, whereas the other methods in this
     * service take region codes as strings.
     */
    JSONObject queryWarningDetail(Integer id, Integer relId);
}
