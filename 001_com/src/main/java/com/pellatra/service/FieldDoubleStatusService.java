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
     * Returns a JSONObject, not a FieldDoubleStatus entity. Most methods in this service take
     * companyId together with a String regionCode. List queries take pageNum, and only some also
     * take pageSize, so callers of the others cannot set the page size.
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
    FieldDoubleHistoryPic queryFieldRectifyImg(Integer type, Integer fieldId);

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
     * @param year
     * @return
     */
    JSONObject queryFieldSummary(Integer companyId, String regionCode, Integer year);

    /**
     * 根据类型查询列表
     *
     * @param companyId
     * @param runningStatus
     * @param status
     * @param pageStatus
     * @param pageNum
     * @param regionCode
     * @return
     */
    JSONObject queryDoubleFieldHistoryLogs(Integer companyId, String runningStatus, Integer status, Integer pageStatus,
                                           String regionCode, Integer pageNum, String landType, Integer pageSize);

    /**
     * 根据状态查询日志列表
     *
     * @param companyId
     * @param runningStatus
     * @param status
     * @param pageStatus
     * @param pageNum
     * @param regionCode
     * @return
     */
    JSONObject queryDoubleFieldHistoryLogsFPic(Integer companyId, String runningStatus, Integer status, Integer pageStatus,
                                               String regionCode, Integer pageNum, String landType);

    /**
     * 查询统计信息
     *
     * @param companyId
     * @param regionCode
     * @param year
     * @return
     */
    JSONObject queryStatusLogSummary(Integer companyId, String regionCode, Integer year);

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
     * Scoped by region, company and user with a keyword. Unlike queryPCDoubleUserFieldList, it
     * takes no status, land type, sort or paging arguments.
     */
    JSONObject queryManageFieldList(String regionCode, Integer companyId, Integer userId, String keyword);

    /**
     * pc端查询
     *
     * @param regionCode
     * @param companyId
     * @param userId
     * @param keyWords
     * @param status
     * @param landHistoryStatus
     */
    JSONObject queryPCDoubleUserFieldList(String regionCode, Integer companyId, Integer userId, String keyWords,
                                          Integer status, Integer landHistoryStatus, String landType, String gridLeader, String orderBy,
                                          String desc);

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
     * @param functionAreaCompleteFlag
     * @return
     */
    List<DoubleLabelResultMap> queryFuncAndTypeDetailList(String regionCode, int functionAreaCompleteFlag, List<Integer> statusList, Integer companyId);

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
     * @param code
     */
    List<LabelResultMap> queryDoubleStatusSummaryByRegionCode(String code, Integer companyId);

    /**
     * 审核列表
     *
     * @param regionCode
     * @param companyId
     * @param status
     * @param pageNum
     * @param pageSize
     * @return
     */
    JSONObject queryAuditList(String regionCode, Integer companyId, Integer status,
                              Integer pageNum, Integer pageSize, String keyWords);

    /**
     * 根据commsumerId 查询设置历史表状态
     *
     * @param status
     * @param id
     * @param reason
     */
    Integer auditDoubleField(Integer status, Integer id, String reason, String consumerId);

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
     * @param companyId
     * @return
     */
    JSONObject queryDoubleFieldHistoryLogCount(String regionCode, Integer companyId);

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
     * @param companyId
     * @return
     */
    JSONObject queryFieldAreaTypeStatistics(String regionCode, Integer companyId);

    /**
     * Filters by parent code and a year. queryFieldDoubleStatisticsByParentCode takes the parent
     * code only.
     */
    List<FieldDoubleStatisticsNew> queryFieldStatisticsByParentCode(String parentCode, Integer year);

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
     * @param date
     * @return
     */
    JSONObject queryFieldDoubleStatisticsByDate(String regionCode, String date, Integer companyId);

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
     * @param companyId
     * @param userId
     * @return
     */
    Long queryFieldDoubleStatusCount(String regionCode, Integer companyId, String userId);

    /**
     * Returns one DpDataTempVo per row for a region code. It takes no companyId, unlike
     * queryStatistics.
     */
    List<DpDataTempVo> fieldDoubleStatusArea(String regionCode);

    /**
     * Returns a company's lot values as strings, the same type that queryStatistics takes for its
     * lot filter.
     */
    List<String> queryLotList(Integer companyId);

    /**
     * Returns a single DpDataTempVo for one region, company and lot, where fieldDoubleStatusArea
     * returns a list.
     */
    DpDataTempVo queryStatistics(String regionCode, Integer companyId, String lot);

    /**
     * fieldFlag is an Integer and flag is a String. They are separate arguments, so keep their
     * order when calling.
     */
    AreaTypeVo queryAreaTypeStatistics(String regionCode, Integer companyId, Integer fieldFlag, String flag);

    /**
     * code is an Integer here, whereas the other methods in this service take region codes as
     * strings.
     */
    JSONObject queryWarningDetail(Integer companyId, Integer code);
}
