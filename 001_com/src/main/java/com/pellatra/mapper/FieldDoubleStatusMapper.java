/*
 * Declares the MyBatis mapper for field status records. It covers single and batch writes, paged
 * list-and-count pairs, audit transitions, region and area summaries, and a statistics table whose
 * rows are inserted, updated, zeroed or adjusted by an area amount. Each method binds by name to a
 * statement, and arguments are visible there under their @Param names or, for a lone bean, as its
 * properties. The interface keeps no state, so any ordering between these writes is up to the
 * callers.
 */
package com.pellatra.mapper;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleLabelResultMap;
import com.pellatra.bean.FieldAddrResultMap;
import com.pellatra.bean.FieldDoubleHistory;
import com.pellatra.bean.FieldDoubleHistoryLog;
import com.pellatra.bean.FieldDoubleHistoryPic;
import com.pellatra.bean.FieldDoubleStatistics;
import com.pellatra.bean.FieldDoubleStatisticsNew;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.RegionStatusArea;
import com.pellatra.bean.resultMap.FieldDSExcelResultMap;
import com.pellatra.bean.resultMap.ZnmFieldResultMap;
import com.pellatra.bean.vo.AreaTypeVo;
import com.pellatra.bean.vo.DpDataTempVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface FieldDoubleStatusMapper {

    /**
     * Returns null when no row has this id.
     */
    FieldDoubleStatus queryById(Integer id);

    /**
     * statusList is a String array here, whereas the other status filters in this mapper are
     * List<Integer>; the statement sees it as statusList.
     */
    List<FieldDoubleStatus> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("companyId") Integer companyId, @Param("statusList") String[] statusList, @Param("regionCode") String regionCode);

    /**
     * The bean is the sole argument, so its properties act directly as the statement's inputs.
     */
    List<FieldDoubleStatus> queryAll(FieldDoubleStatus fieldDoubleStatus);

    /**
     * Returns the inserted-row count; whether a generated key is written back into the bean
     * depends on the statement's settings.
     */
    int insert(FieldDoubleStatus fieldDoubleStatus);

    /**
     * The list is exposed to the statement as entities. The return value is the affected-row count
     * reported for the whole batch.
     */
    int insertBatch(@Param("entities") List<FieldDoubleStatus> entities);

    /**
     * Uses the same entities binding as insertBatch; the statement decides how an existing row is
     * recognised.
     */
    int insertOrUpdateBatch(@Param("entities") List<FieldDoubleStatus> entities);

    int update(FieldDoubleStatus fieldDoubleStatus);

    int deleteById(Integer id);

    /**
     * The result is a boxed Integer and may be null, so unboxing it into an int without a check
     * throws NullPointerException.
     */
    Integer queryAllSumByCompanyId(@Param("companyId") Integer companyId);

    /**
     * Although it sits on the status mapper, it returns a FieldDoubleHistory, and it takes the
     * status id under the name id.
     */
    FieldDoubleHistory queryRecentStatusById(@Param("id") Integer id);

    /**
     * Count counterpart of queryDoubleUserFieldList with the same companyId, userId, list,
     * codeList and search filters. The region codes are a Set, so duplicates are gone before the
     * statement sees them.
     */
    Integer queryCountByCompanyId(@Param("companyId") Integer companyId, @Param("userId") String userId, @Param("list") List<Integer> touchTypeList, @Param("codeList") Set<String> regionCodeList, @Param("search") String search);

    /**
     * Keep these five filters aligned with queryCountByCompanyId; offset and limit are the only
     * extra arguments.
     */
    List<FieldDoubleStatus> queryDoubleUserFieldList(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("companyId") Integer companyId, @Param("userId") String userId, @Param("list") List<Integer> touchTypeList, @Param("codeList") Set<String> regionCodeList, @Param("search") String search);

    List<LabelResultMap> queryGridUserList(@Param("companyId") Integer companyId, @Param("offset") Integer offset, @Param("limit") Integer limit, @Param("regionCode") String regionCode);

    List<LabelResultMap> queryFieldSummary(@Param("companyId") Integer companyId, @Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    /**
     * Region codes are bound as list; the Double sum is null when the statement yields no value.
     */
    Double queryFieldAreaSum(@Param("companyId") Integer companyId, @Param("list") List<String> regionCodeList);

    List<FieldDoubleHistoryLog> queryDoubleFieldHistoryLogs(@Param("companyId") Integer companyId, @Param("regionCode") String regionCode, @Param("offset") Integer offset, @Param("limit") Integer limit);

    List<DoubleLabelResultMap> queryDoubleStatusSummaryByHamlet(@Param("companyId") Integer companyId, @Param("list") List<String> regionCodeList);

    /**
     * The latest time comes back as a String, not a date type, and is null when nothing matches.
     */
    String queryMaxTime(@Param("companyId") Integer companyId, @Param("list") List<String> regionCodeList);

    List<String> queryDownRegions(@Param("list") List<String> regionCodeList);

    /**
     * The parameter is named area in Java but is bound as regionCode.
     */
    List<LabelResultMap> queryDownRegionNames(@Param("regionCode") String area);

    /**
     * Single-row form of queryDownRegionNames with the same regionCode binding; it throws if
     * several rows come back.
     */
    LabelResultMap querySelfRegionNames(@Param("regionCode") String area);

    List<DoubleLabelResultMap> queryDoubleStatusSummaryByRegions(@Param("list") List<String> regionCodeList);

    /**
     * Region codes are a List bound as codeList and statuses are bound as statusList, unlike the
     * Set taken by queryCountByCompanyId.
     */
    LabelResultMap queryFieldSummaryByStatusList(@Param("companyId") Integer companyId, @Param("codeList") List<String> regionCodeList,  @Param("statusList") List<Integer> statusList);

    List<DoubleLabelResultMap> queryDFLandTypeByCode(@Param("regionCode") String area, @Param("status") Integer status);

    List<DoubleLabelResultMap> queryFieldSummaryListByStatus(@Param("regionCode") String area, @Param("list") List<Integer> statusList);

    /**
     * Paired with queryManageFieldListCount; both filter by userId and fieldName, with begin and
     * pageSize as the page window.
     */
    List<FieldDoubleStatus> queryManageFieldList(@Param("userId") String userId,@Param("begin") Integer begin,@Param("pageSize") Integer pageSize, @Param("fieldName")String fieldName);

    //查询管护田块总数
    Integer queryManageFieldListCount(@Param("userId") String userId, @Param("fieldName") String fieldName);

    //田块批量关联到员工Id
    void updateFieldGridUser(@Param("gridUserId") Integer gridUserId,@Param("regionCode") String regionCode);

    /**
     * Paired with queryDoubleFieldCountByRegion, which takes the same list and regionCode.
     */
    List<FieldDoubleStatus> queryDoubleFieldListByRegion(@Param("offset") Integer offset,@Param("limit") Integer limit,@Param("list") List<Integer> touchTypeList, @Param("regionCode") String regionCode);

    Integer queryDoubleFieldCountByRegion(@Param("list") List<Integer> touchTypeList, @Param("regionCode") String regionCode);

    /**
     * Count counterpart of queryDoubleFieldIdListRecent with the same eight filters, which must
     * change together. status and statusType, and also beginDate and endDate, are adjacent
     * arguments of the same type, so swapping them compiles without error.
     */
    Integer queryPCDoubleUserFieldCount(@Param("search") String search, @Param("regionCode") String regionCode, @Param("status") Integer status, @Param("statusType") Integer statusType, @Param("beginDate") String beginDate, @Param("endDate") String endDate,@Param("userName") String userName, @Param("areaType") String areaType);

    /**
     * Returns only the Integer ids of the page, not whole records.
     */
    List<Integer> queryDoubleFieldIdListRecent(@Param("search") String search, @Param("regionCode") String regionCode, @Param("status") Integer status, @Param("statusType") Integer statusType, @Param("beginDate") String beginDate, @Param("endDate") String endDate,@Param("start") Integer start, @Param("pageSize") Integer pageSize,@Param("userName") String userName, @Param("areaType") String areaType);

    List<FieldDoubleHistory> queryLogListByHistoryId(@Param("historyId") Integer id);

    Integer queryCountByRegion(@Param("regionCode") String regionCode);

    /**
     * limit and size are primitive ints bound under those names;
     * queryFieldStatusSummaryListByColumn takes the same window plus a columns string.
     */
    List<FieldDSExcelResultMap> queryFieldStatusSummaryList(@Param("regionCode") String regionCode,@Param("limit") int limit, @Param("size") int size);

    //更新田块初次识别时间
    void updateIdenDate(@Param("id") Integer id);

    //更新田块重复核时间
    void updateFixDate(@Param("id") Integer id);

    //查询状态为某值的数量
    Integer countByStatus(@Param("status") Integer status);

    //查询状态为某值的列表，分页查询
    List<FieldDoubleStatus> queryListByStatus(@Param("status") Integer status, @Param("limit") int limit, @Param("size") int size);

    //更新双减田块的四标id
    void updateSxFieldId(@Param("fieldId") Integer fieldId, @Param("id") Integer id);

    /**
     * Takes the same arguments as queryFuncAndTypeDetailListNew: type is a primitive int and
     * typeList is bound as list.
     */
    List<DoubleLabelResultMap> queryFuncAndTypeDetailList(@Param("regionCode") String regionCode, @Param("type") int type, @Param("list") List<Integer> typeList, @Param("statusType") Integer statusType);

    List<DoubleLabelResultMap> queryFuncAndTypeDetailListNew(@Param("regionCode") String regionCode, @Param("type") int type, @Param("list") List<Integer> typeList, @Param("statusType") Integer statusType);

    List<DoubleLabelResultMap> queryFuncAndStatusDetailList(@Param("regionCode") String regionCode, @Param("type") int type);

    /**
     * Single-row variant of queryFuncAndStatusDetailList with the same two arguments, so it throws
     * if the statement returns more than one row.
     */
    DoubleLabelResultMap queryFuncAndStatusDetailListByCond(@Param("regionCode") String regionCode, @Param("type") int type);

    LabelResultMap queryDoubleStatusSummaryByRegionCode(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    /**
     * auditFlagSql is passed as a plain String next to the list; queryAuditList pairs with this
     * count and shares its four filters.
     */
    Integer queryAuditCount(@Param("regionCode") String regionCode, @Param("list") List<Integer> touchTypeList, @Param("auditFlagSql") String auditFlagSql, @Param("search") String search);

    /**
     * limit and pageSize are boxed here, whereas queryFieldStatusSummaryList uses primitive ints
     * for its window.
     */
    List<FieldDoubleStatus> queryAuditList(@Param("regionCode") String regionCode, @Param("list") List<Integer> touchTypeList, @Param("auditFlagSql") String auditFlagSql, @Param("search") String search, @Param("limit") Integer limit, @Param("pageSize") Integer pageSize);

    //审核操作
    void auditDoubleField(@Param("id") Integer id, @Param("auditFlag") Integer auditFlag);

    //处理后不通过退回
    void revertFdStatus(FieldDoubleStatus status);

    //查询处理审核数量
    Integer queryAuditCountByDealType(@Param("regionCode") String regionCode, @Param("auditFlagSql") String auditFlagSql, @Param("statusListSql") String statusListSql);

    /**
     * Count counterpart of queryAuditFieldList with the same four filters and bindings.
     */
    Integer queryAuditFieldCount(@Param("regionCode") String regionCode, @Param("list") List<Integer> touchTypeList, @Param("auditFlagSql") String auditFlagSql, @Param("search") String search);

    List<FieldDoubleStatus> queryAuditFieldList(@Param("regionCode") String regionCode, @Param("list") List<Integer> touchTypeList, @Param("auditFlagSql") String auditFlagSql, @Param("search") String search, @Param("limit") Integer limit, @Param("pageSize") Integer pageSize);

    //根据四标面积分别
    List<DoubleLabelResultMap> querySummaryByFunctionArea(@Param("regionCode") String regionCode, @Param("codeLength") int codeLength, @Param("areaType") int areaType);

    //查询田块完整信息，即多加一个重复核结果字段
    List<FieldDSExcelResultMap> queryFieldStatusSummaryListByColumn(@Param("regionCode") String regionCode,@Param("limit") int limit, @Param("size") int size,@Param("columns") String columns);

    /**
     * Statuses are bound as list; the Integer result can be null.
     */
    Integer countByStatusList(@Param("list") List<Integer> statusList,@Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    /**
     * Rows come back as fastjson JSONObject maps keyed by the result's column labels rather than
     * as a typed bean. countGridLeaderFieldList pairs with it under the same filters.
     */
    List<JSONObject> queryGridLeaderFieldList(@Param("regionCode") String regionCode,@Param("start") Integer start,@Param("pageSize") Integer pageSize,@Param("search") String search,@Param("list") List<Integer> touchTypeList,@Param("auditFlagList") List<Integer> auditFlagList,@Param("areaType") String areaType);

    Integer countGridLeaderFieldList(@Param("regionCode") String regionCode,@Param("search") String search,@Param("list") List<Integer> touchTypeList,@Param("auditFlagList") List<Integer> auditFlagList, @Param("areaType") String areaType);

    /**
     * queryFixListByDate and queryFieldListByDate have identical signatures. In all three, cdate
     * is bound as date, typeList as type and the region codes as list.
     */
    List<RegionStatusArea> queryIdenListByDate(@Param("date") String cdate,@Param("type") List<Integer> typeList,@Param("list") List<String> regionCodeList);

    List<RegionStatusArea> queryFixListByDate(@Param("date") String cdate,@Param("type") List<Integer> typeList,@Param("list") List<String> regionCodeList);

    List<RegionStatusArea> queryFieldListByDate(@Param("date") String cdate,@Param("type") List<Integer> typeList,@Param("list") List<String> regionCodeList);

    List<String> queryChildList(@Param("regionCode") String parentRegionCode);

    /**
     * Returns a list even though it takes a single id.
     */
    List<ZnmFieldResultMap> queryZnmById(@Param("id") Integer id);

    /**
     * Returns one statistics bean, so the statement must yield at most one row for this region and
     * area type.
     */
    FieldDoubleStatistics queryFieldSummaryByRegionCodeAndAreaType(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    /**
     * Takes the whole statistics bean. Insert and update are separate methods, so the caller
     * decides which applies.
     */
    void insertFieldDoubleStatistics(FieldDoubleStatisticsNew fieldDoubleStatisticsNew);

    void updateFieldDoubleStatistics(FieldDoubleStatisticsNew fieldDoubleStatisticsNew);

    /**
     * parentRegionCode is bound as regionCode.
     */
    List<FieldDoubleStatisticsNew> queryFieldStatisticsByParentCode(@Param("regionCode") String parentRegionCode, @Param("areaType") Integer areaType);

    FieldDoubleStatisticsNew queryFieldAreaTypeStatisticsByAreaType(@Param("regionCode") String regionCode, @Param("areaType") Integer typeId);

    List<FieldDoubleStatisticsNew> queryFieldAreaTypeStatistics(@Param("regionCode") String newRegionCode);

    List<FieldDoubleStatisticsNew> queryFieldDoubleStatisticsByParentCode(@Param("regionCode") String newParentRegionCode);

    List<FieldDoubleStatisticsNew> queryAllFieldDoubleStatistics(FieldDoubleStatisticsNew fieldDoubleStatistics);

    /**
     * The list reaches the statement as fieldDoubleStatisticsNewList.
     */
    void insertFieldDoubleStatisticsList(@Param("fieldDoubleStatisticsNewList") List<FieldDoubleStatisticsNew> fieldDoubleStatisticsNewList);

    /**
     * The date is a String bound as dateTime; the result is null when no row matches.
     */
    FieldDoubleStatisticsNew queryFieldDoubleStatisticsByDate(@Param("regionCode") String regionCode, @Param("dateTime") String dateTime, @Param("areaType") Integer areaType);

    /**
     * upRegionCode is bound as regionCode, and a single parent code comes back as a String.
     */
    String queryParentCodeByRegionCode(@Param("regionCode") String upRegionCode);

    //查询抄送给我的记录
    Integer queryFieldDoubleCopyCount(String regionCode, Integer areaType, String search);

    List<FieldDoubleStatus> queryFieldDoubleCopyList(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType, @Param("search") String search, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * Same region and areaType filters as queryFieldStatisticsByParentCode, narrowed by a date
     * string bound as dateTime.
     */
    List<FieldDoubleStatisticsNew> queryFieldStatisticsByParentCodeAndDate(@Param("regionCode") String newParentRegionCode, @Param("dateTime") String dateTime, @Param("areaType") Integer areaType);

    //检测--双减核定通过
    void updateFieldDoubleAreaAuditPass(@Param("area") Double area, @Param("regionCode") String regionCode, @Param("areaType") String areaType);

    //检测--整改后不通过
    void updateFieldDoubleAreaAuditFail(@Param("area") Double area, @Param("regionCode") String regionCode, @Param("areaType") String areaType);

    //检测--已整改待核查点击--风险减少
    void updateFieldDoubleAreaAccept(@Param("area") Double area, @Param("regionCode") String regionCode, @Param("areaType") String areaType);

    //检测--正常
    void updateFieldDoubleAreaNormal(@Param("area") Double area, @Param("regionCode") String regionCode, @Param("areaType") String areaType);

    //查询进行中田块数量
    Integer queryFieldDoubleFixingCountByDate(@Param("regionCode") String regionCode, @Param("dateTime") String dateTime, @Param("areaType") Integer areaType);

    //查询已整改但未重复核田块数量
    Integer queryFieldDoubleAcceptCountByDate(@Param("regionCode") String regionCode, @Param("dateTime") String dateTime, @Param("areaType") Integer areaType, @Param("search") String search);

    //查询重复核未通过的田块数
    Integer queryFieldDoubleFixedCountByDate(@Param("regionCode") String regionCode, @Param("dateTime") String dateTime, @Param("areaType") Integer areaType, @Param("search") String search);

    //查询已整改未完全解决面积
    Double queryFieldDoubleAreaFixedByAreaType(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    //查询整改中面积
    Double queryFieldDoubleAreaFixingByAreaType(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType);

    //查询已整改待重复核（风险减少）的列表，用于处理后审核
    List<Integer> queryFieldDoubleStatusIdListAccept(@Param("regionCode") String regionCode);

    //双减处理移动端地理处理统计
    Integer queryFieldDoubleDealCount(@Param("regionCode") String regionCode, @Param("areaType") Integer areaType, @Param("search") String search);

    /**
     * Two integer lists are bound separately as typeList and statusTypeList; areaType is a String
     * here.
     */
    List<FieldDoubleStatus> queryListByCompanyId(@Param("companyId") Integer companyId, @Param("start") Integer start, @Param("pageSize") Integer pageSize, @Param("typeList") List<Integer> typeList, @Param("regionCode") String regionCode, @Param("areaType") String areaType, @Param("statusTypeList") List<Integer> statusTypeList);

    //新增记录
    void insertHistory(FieldDoubleHistory history);

    //更新实时面积---整改后的不通过，待减量，待整改核实，已整改待重复核
    void  updateStatisticsNewMinus(@Param("area") Double area, @Param("regionList") List<String> regionList);

    //更新实时面积---已整改待重复核
    void updateStatisticsNewPlus(@Param("area") Double area, @Param("regionList") List<String> regionList);

    //通过田块状态id查询历史列表
    List<FieldDoubleHistory> queryFieldDoubleStatusHistoryList(@Param("fieldDoubleId") Integer fieldDoubleId);

    //根据历史id查询日志列表
    List<FieldDoubleHistoryLog> queryFieldDoubleHistoryLogById(@Param("historyId") Integer historyId, @Param("fieldDoubleId") Integer fieldDoubleId);

    //根据历史id查询图片集合
    FieldDoubleHistoryPic queryFieldDoubleHistoryPicById(@Param("historyId") Integer historyId, @Param("fieldDoubleId") Integer fieldDoubleId);

    //更新实时面积
    void updateStatisticsNew(@Param("area") Double area, @Param("regionCode") String regionCode, @Param("label") String label, @Param("areaType") String areaType);

    //将所有双减实时面积置为0
    void updateAllStatisticsToZero(@Param("regionCode") String regionCode);

    //面积统计--判定为双减田块
    List<DoubleLabelResultMap> queryDoubleSummaryInTime(@Param("regionCode") String regionCode, @Param("status") int status);

    //查询整村ui是有双减田块
    List<DoubleLabelResultMap> queryDoubleSummaryInTimeOfVillage(@Param("regionCode") String regionCode, @Param("status") int status, @Param("areaType") String areaType);

    //没审核通过前的实际种植面积
    List<DoubleLabelResultMap> queryAllDoubleSummary(@Param("regionCode") String regionCode, @Param("status") int status, @Param("areaType") String areaType);

    //查询双减已经处理的田块面积统计 第三标识为0或1
    List<DoubleLabelResultMap> queryDoubleSummaryInFix(@Param("regionCode") String regionCode, @Param("status") int status, @Param("auditFlag") int auditFlag);

    //查询双减已经处理的田块面积统计 第三标识为0或1 --村
    List<DoubleLabelResultMap> queryDoubleSummaryInFixOfVillage(@Param("regionCode") String regionCode, @Param("status") int status, @Param("auditFlag") int auditFlag, @Param("areaType") String areaType);

    /**
     * Same arguments as queryDoubleSummaryInFixOfVillage; status and auditFlag are primitive ints,
     * so both are always supplied.
     */
    List<DoubleLabelResultMap> queryAllDoubleSummaryInFix(@Param("regionCode") String regionCode, @Param("status") int status, @Param("auditFlag") int auditFlag, @Param("areaType") String areaType);

    //查询双减待整改、待减量田块，用于推送消息
    List<FieldDoubleStatus> queryFieldDoubleStatusPushMsg(@Param("start") Integer start, @Param("pageSize") Integer pageSize, @Param("fieldIdList") List<Integer> fieldIdList);

    //更新田块双减风险时间-1设置为当前，只需将log表中的双减风险时间记录到status中
    void updateFieldDoubleTime(@Param("fieldId") Integer fieldId);

    //更新田块历史Id
    void updateFieldHistoryId(@Param("id") Integer id, @Param("historyId") Integer historyId);

    //查询所有田块Id
    List<Integer> queryFieldIdList();

    //分页查询田块列表
    List<FieldAddrResultMap> queryFieldPage(@Param("id") Integer id, @Param("name") String name, @Param("regionCode") String regionCode, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    //查询田块数量
    Integer queryFieldPageCount(@Param("id") Integer id, @Param("name") String name, @Param("regionCode") String regionCode);

    //查询双减风险结果
    Long queryFieldDoubleStatusCount(@Param("regionCode") String regionCode, @Param("year") Integer year, @Param("date") String date);

    //统计区域面积信息
    List<DpDataTempVo> fieldDoubleStatusArea(@Param("regionCode")String regionCode);

    //查询地块名称
    List<String> queryLotList(@Param("year")Integer year);

    //按年份和日期统计
    DpDataTempVo queryStatistics(@Param("regionCode")String regionCode, @Param("year")Integer year, @Param("date")String date);

    //查询粮种面积
    AreaTypeVo queryAreaTypeStatistics(@Param("regionCode")String regionCode, @Param("type")Integer type, @Param("year") Integer year, @Param("date")String date);

    //查询预警详情
    FieldDoubleStatus queryWarningDetail(@Param("id")Integer id, @Param("relId")Integer relId);
}
