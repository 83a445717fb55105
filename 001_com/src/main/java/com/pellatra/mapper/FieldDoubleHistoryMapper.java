/*
 * Declares the MyBatis mapper for field history records and for the logs, pictures and carbon-copy
 * rows attached to them. MyBatis binds each method by name to a statement. Arguments reach that
 * statement under their @Param names; a lone bean argument exposes its properties instead. Several
 * lookups come as list-and-count pairs with the same filters, so a page and its total can be
 * fetched with the same conditions. The interface holds no state between calls.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FieldAreaResultMap;
import com.pellatra.bean.FieldDoubleHistory;
import com.pellatra.bean.FieldDoubleHistoryCarbonCopy;
import com.pellatra.bean.FieldDoubleHistoryLog;
import com.pellatra.bean.FieldDoubleHistoryPic;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FieldDoubleHistoryMapper {

    /**
     * Returns null when no row matches, and MyBatis throws if the statement yields more than one
     * row.
     */
    FieldDoubleHistory queryById(Integer id);

    /**
     * offset and limit are primitive int, so the page window is always supplied and cannot be
     * null, unlike the Integer paging arguments elsewhere in this mapper.
     */
    List<FieldDoubleHistory> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The bean is the only argument, so the statement reads its filter values straight from the
     * bean's properties rather than from named parameters.
     */
    List<FieldDoubleHistory> queryAll(FieldDoubleHistory fieldDoubleHistory);

    int insertHistoryLog(FieldDoubleHistoryLog fieldDoubleHistoryLog);

    int update(FieldDoubleHistory fieldDoubleHistory);

    int deleteById(Integer id);

    /**
     * The two integer lists reach the statement as list and list1, not under their Java names.
     * Renaming the variables is harmless, but changing the annotation strings breaks the binding.
     * The boxed Double is null when the statement returns no value, so check it before arithmetic.
     */
    Double queryAreaSumByStatus(@Param("companyId") Integer companyId, @Param("list") List<Integer> touchTypeList, @Param("identifyStatus") Integer identifyStatus, @Param("beginDate") String beginDate, @Param("endDate") String endDate, @Param("regionCode") String regionCode, @Param("list1") List<Integer> typeList, @Param("areaType") Integer areaType);

    /**
     * Its filters match queryLogCountByRegionCode apart from offset and limit; change both
     * together so that totals agree with pages. areaType is a String here but an Integer in
     * queryAreaSumByStatus.
     */
    List<FieldDoubleHistoryLog> queryLogListByRegionCode(@Param("companyId") Integer companyId, @Param("regionCode") String regionCode, @Param("offset") Integer offset, @Param("limit") Integer limit, @Param("search") String search, @Param("statusType") Integer statusType, @Param("areaType") String areaType);

    Integer queryLogCountByRegionCode(@Param("companyId") Integer companyId, @Param("regionCode") String regionCode, @Param("search") String search, @Param("statusType") Integer statusType, @Param("areaType") String areaType);

    List<FieldDoubleHistoryLog> queryLogListByRegionCode4Pics(@Param("companyId") Integer companyId, @Param("regionCode") String regionCode, @Param("offset") Integer offset, @Param("limit") Integer limit, @Param("search") String search, @Param("statusType") Integer statusType, @Param("areaType") String areaType);

    Integer queryLogCountByRegionCode4Pics(@Param("companyId") Integer companyId, @Param("regionCode") String regionCode, @Param("search") String search, @Param("statusType") Integer statusType, @Param("areaType") String areaType);

    /**
     * iStatus is a primitive int, so a status is always passed; cdate is bound under its own name.
     */
    Double queryAreaSumByStatusList(@Param("list") List<Integer> touchTypeList, @Param("iStatus") int iStatus, @Param("cdate") String cdate, @Param("regionCode") String regionCode);

    Double queryAllAreaSumByStatusList(@Param("list") List<Integer> touchTypeList, @Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    FieldDoubleHistory queryhistoryRecentByStatusId(@Param("fieldDoubleStatusId") Integer statusId);

    //查询非前期内工作量
    Double sumByHistoryInitStatus(@Param("list") List<Integer> touchTypeList, @Param("areaType") Integer areaType, @Param("regionCode") String regionCode);

    /**
     * Like every void write in this mapper, it discards the affected-row count, so the caller
     * cannot tell from the return value whether any row changed.
     */
    void updateAuditInfo(FieldDoubleHistory fieldDoubleHistory);

    void revertHistoryStatus(@Param("id") Integer id, @Param("status") Integer status);

    //查询此fieldId的多条历史
    List<FieldDoubleHistory> queryStatusLogListById(@Param("id") Integer id);

    //更新日志状态，用于审核操作
    void updateHistoryLog(FieldDoubleHistoryLog fieldDoubleHistoryLog);

    //根据主表查询最新日志
    FieldDoubleHistory queryRecentLogByHistoryId(Integer id);

    //查询处理后重复核的数量, 操作次数大于等于两次的
    Integer queryDealAuditCount(@Param("regionCode") String regionCode);

    //根据statusId查询最新的的一条日志
    Integer queryRecentLogAuditFlagByStatusId(Integer statusId);

    /**
     * All three arguments are Integer, so swapping status and id compiles without error.
     * revertHistoryStatus takes id first, which makes the two easy to confuse.
     */
    void updateStatus(@Param("status") Integer status, @Param("id") Integer id, @Param("auditFlag") Integer auditFlag);

    //查询群众识别出的田块面积总和
    Double queryIdenArea(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    //查询指定状态的处理面积和整改内工作量
    FieldAreaResultMap queryLogSumByStatusList(@Param("list") List<Integer> touchTypeList, @Param("regionCode") String regionCode, @Param("areaType") String areaType);

    //查询非前期内工作量
    Double sumByHistoryInitStatusNoRice(@Param("regionCode") String regionCode);

    //根据田块id和历史Id查询田块整改记录信息主图
    FieldDoubleHistoryPic queryFieldRectifyImg(@Param("fieldId") Integer fieldId, @Param("historyId") Integer historyId);

    //更新田块整改记录信息主图
    void updateFieldRectifyImg(FieldDoubleHistoryPic fieldDoubleHistoryPic);

    //新增田块整改记录信息主图
    void insertFieldRectifyImg(FieldDoubleHistoryPic fieldDoubleHistoryPic);

    //新增田块整改 抄送人 记录
    void insertFieldRectifyHistoryCarbonCopy(FieldDoubleHistoryCarbonCopy entity);

    //查询田块整改抄送记录数量
    Integer queryHistoryCarbonCopyCount(@Param("userId") String userId);

    //查询田块整改抄送记录列表
    List<FieldDoubleHistoryCarbonCopy> queryHistoryCarbonCopyList(@Param("userId") String userId, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    //历史统计
    LabelResultMap queryDoubleStatisticsToday(@Param("regionCode") String regionCode);

    /**
     * This is the only query here that passes coordinates, which arrive as lng and lat. Every
     * argument is boxed, so any of them can be handed over as null.
     */
    List<FieldDoubleStatus> queryStatusAreaListByRegionCodeAndAreaType(@Param("statusList") List<Integer> statusList, @Param("statusType") Integer statusType, @Param("regionCode") String regionCode,
                                                                       @Param("areaType") Integer areaType, @Param("lng") Double longitude,@Param("lat") Double latitude
            ,@Param("start") Integer start, @Param("pageSize") Integer pageSize, @Param("search") String search);

    List<FieldDoubleStatus> queryDealAreaListByRegionCodeAndAreaType(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType,@Param("start") Integer start, @Param("pageSize") Integer pageSize, @Param("search") String search);

    List<FieldDoubleStatus> queryStatusAreaListByRegionCodeAndAreaType1(@Param("statusList") List<Integer> statusList, @Param("statusType") Integer statusType, @Param("regionCode") String regionCode, @Param("areaType") Integer areaType,@Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * The value comes back as a String rather than a date type, so any parsing is left to the
     * caller; the result is null when no row matches.
     */
    String queryDetailDate(@Param("id") Integer id);
}
