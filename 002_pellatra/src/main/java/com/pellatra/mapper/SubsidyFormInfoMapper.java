/*
 * Declares the MyBatis mapper for subsidy form records. Each method runs the mapped SQL statement
 * of the same name, and each @Param name is the placeholder that statement reads. Besides
 * single-row CRUD, it holds paged list queries with matching count queries, audit status updates
 * with an audit log insert, yearly summary and map data upkeep, and lookups that turn relate ids
 * into user ids, field ids and field areas. Count queries take the same filters as their list
 * queries, minus the paging arguments, so both must get identical filter values for a total to
 * describe the pages. Many writes return void, so no affected-row count comes back.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.SubsidyAuditLog;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyImportDto;
import com.pellatra.bean.SubsidyMapData;
import com.pellatra.bean.SubsidySummaryYear;
import com.pellatra.bean.resultMap.FieldResultMap;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补贴表单表数据库访问层
 *
 */
public interface SubsidyFormInfoMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormInfo queryById(Integer id);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param subsidyFormInfo 实例对象
     * @return 对象列表
     */
    List<SubsidyFormInfo> queryAll(SubsidyFormInfo subsidyFormInfo);

    /**
     * 新增数据
     *
     * @param subsidyFormInfo 实例对象
     * @return 影响行数
     */
    int insert(SubsidyFormInfo subsidyFormInfo);

    /**
     * 批量新增数据
     *
     * @param entities List<SubsidyFormInfo> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<SubsidyFormInfo> entities);

    /**
     * 修改数据
     *
     * @param subsidyFormInfo 实例对象
     * @return 影响行数
     */
    int update(SubsidyFormInfo subsidyFormInfo);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * Filters a user's forms by userId, phone and status. Its count counterpart,
     * queryUserFormCount, takes userId and status but no phone, so that total is not narrowed by
     * phone.
     */
    List<SubsidyFormInfo> queryUserFormList(@Param("userId")String userId,@Param("phone") String phone,@Param("status") Integer status);

    Integer queryUserFormCount(@Param("userId") String userId,@Param("status") Integer status);

    /**
     * Public listing page filtered by status, search text, region codes bound as list, and a
     * beginDate to endDate range. The dates arrive as Strings, so their format must match what the
     * mapped statement compares against. queryPublicCount below takes the same five filters
     * without offset and limit.
     */
    List<SubsidyFormInfo> queryPublicList(@Param("offset") Integer offset,@Param("limit") Integer limit,@Param("status")Integer status,@Param("search") String search,@Param("list") List<String> regionCodeList,@Param("beginDate") String beginDate,@Param("endDate") String endDate);

    Integer queryPublicCount(@Param("status")Integer status,@Param("search") String search,@Param("list") List<String> regionCodeList,@Param("beginDate") String beginDate,@Param("endDate") String endDate);

    /**
     * Audit queue page filtered by status, type, search and two String lists, regionCodeList and
     * projectIdList. queryAuditCount takes the same filters and must get the same values for its
     * total to match.
     */
    List<SubsidyFormInfo> queryAuditList(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("status") Integer status, @Param("type")Integer type, @Param("search") String search,@Param("regionCodeList") List<String> regionCodeList,@Param("projectIdList")  List<String> projectIdList);

    Integer queryAuditCount(@Param("status")Integer status, @Param("type")Integer type, @Param("search")String search,@Param("regionCodeList") List<String> regionCodeList,@Param("projectIdList")  List<String> projectIdList);

    /**
     * auditForm and the two field-level variants below share one signature (id, new status,
     * comment) but are distinct mapped statements, so a caller chooses the level by which method
     * it calls, not by an argument.
     */
    void auditForm(@Param("id")Integer id, @Param("status")Integer status, @Param("auditComment")String auditComment);

    void auditFormFieldOneLevel(@Param("id")Integer id, @Param("status")Integer status, @Param("auditComment")String auditComment);

    void auditFormFieldTwoLevel(@Param("id")Integer id, @Param("status")Integer status, @Param("auditComment")String auditComment);

    /**
     * Takes no arguments, so which forms count as passed is decided wholly by its mapped
     * statement.
     */
    List<SubsidyFormInfo> queryAuditPassList();

    /**
     * Filters a project's forms by status and a startTime to endTime window given as Strings.
     */
    List<SubsidyFormInfo> queryListByProjectId(@Param("projectId") Integer projectId,@Param("status") Integer status,@Param("startTime") String startTime,@Param("endTime") String endTime);

    void cancelPublicFormField(@Param("id")Integer id,@Param("auditComment") String auditComment);

    List<SubsidyFormInfo> queryFieldFormAuditList(@Param("offset")Integer offset, @Param("limit")Integer limit, @Param("status")Integer status, @Param("type") Integer type,@Param("segStatus") Integer segStatus,@Param("search")String search,String userMnRegCode);

    /**
     * Total for queryFieldFormAuditList, using the same status, type, segStatus, search and region
     * filters minus offset and limit.
     */
    Integer queryFieldFormAuditCount(@Param("status")Integer status,@Param("type") Integer type,@Param("segStatus") Integer segStatus,@Param("search")String search,@Param("userMnRegCode")String userMnRegCode);

    Integer querySubsidyReportCount(@Param("userId")String regionCode,@Param("status") Integer status,@Param("companyName") String companyName,@Param("type") Integer type);

    /**
     * Pages with start and pageSize rather than offset and limit, like the other report queries;
     * querySubsidyReportCount gives its total.
     */
    List<SubsidyFormInfo> querySubsidyReportYearByCondAndPage(@Param("userId")String userId,@Param("status") Integer status, String companyName,@Param("type") Integer type,@Param("start") Integer start,@Param("pageSize")  Integer pageSize);

    /**
     * Sets only the status of one form. No row count comes back, so the caller cannot tell whether
     * the id matched a row.
     */
    void updateFormStatus(@Param("id") Integer id,@Param("status") Integer status);

    /**
     * Returns form ids as List<Integer>, the type updatePublicToFinish takes as idList, so the ids
     * found here can be passed straight to it.
     */
    List<Integer> queryPublicFormInfoFinish();

    void updatePublicToFinish(@Param("idList") List<Integer> idList);

    List<SubsidyFormInfo> queryCompanyAuditList(@Param("offset") Integer offset,  @Param("limit")Integer limit,@Param("status") Integer status,@Param("search") String search,@Param("regionCodeList") List<String> regionCodeList,@Param("projectIdList")  List<String> projectIdList);

    List<SubsidyFormInfo> queryReportYearAuditList(@Param("offset")Integer offset,@Param("limit")  Integer limit,@Param("status") Integer status,@Param("search") String search,List<String> regionCodeList,List<String> projectIdList);

    List<SubsidyFormInfo> queryReportFertilizerAuditList(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("status") Integer status, @Param("search") String search, @Param("regionCodeList") List<String> regionCodeList, @Param("projectIdList") List<String> projectIdList);

    /**
     * Reads the SubsidySummaryYear rows for a region. The delete, insert and update statements
     * below let a caller bring them up to date: the delete takes both the ids and regionCode,
     * while insert and update each take a whole SubsidySummaryYear.
     */
    List<SubsidySummaryYear> querySubsidySummaryByYear(@Param("regionCode") String regionCode);

    void deleteSubsidySummaryYearByIdList(@Param("idList") List<Integer> idList,@Param("regionCode") String regionCode);

    void insertSubsidySummaryYear(SubsidySummaryYear subsidySummaryYear);

    void updateSubsidySummaryYear(SubsidySummaryYear subsidySummaryYear);

    /**
     * The only one of these four LabelResultMap summaries that also takes year and type; the
     * plant, machine and agri-product summaries filter by regionCode alone.
     */
    List<LabelResultMap> querySubsidySummaryByTown(@Param("regionCode") String regionCode, @Param("year") Integer year , @Param("type") Integer type);

    List<LabelResultMap> querySubsidySummaryByPlant(@Param("regionCode") String regionCode);

    List<LabelResultMap> querySubsidySummaryByMachine(@Param("regionCode") String regionCode);

    List<LabelResultMap> querySubsidySummaryByAgriProduct(@Param("regionCode") String regionCode);

    /**
     * Paged by offset and limit. The ByProtect variant below drops type and filters by userId and
     * userName only.
     */
    List<SubsidyFormInfo> querySubsidyLandlord(@Param("offset") Integer offset, @Param("limit") Integer limit,@Param("userId") String userId,@Param("type") Integer type,@Param("userName") String userName);

    List<SubsidyFormInfo> querySubsidyLandlordByProtect(@Param("offset") Integer offset, @Param("limit") Integer limit,@Param("userId") String userId,@Param("userName") String userName);

    /**
     * year is an Integer here, while the apply-list summaries below take years as a String.
     */
    List<LabelResultMap> queryUserSumByRegion(@Param("year")Integer year,@Param("type") Integer type);

    /**
     * The company, person and protect apply lists share regionCode, offset, limit and years; only
     * the protect list has no type.
     */
    List<LabelResultMap> querySummaryApplyListByCompany(@Param("type") Integer type,@Param("regionCode") String regionCode,@Param("offset") Integer offset,@Param("limit") Integer limit,@Param("years") String years);

    List<LabelResultMap> querySummaryApplyListByPerson(@Param("type") Integer type,@Param("regionCode") String regionCode,@Param("offset") Integer offset,@Param("limit") Integer limit,@Param("years") String years);

    List<LabelResultMap> querySummaryApplyListByProtect(@Param("regionCode") String regionCode, @Param("offset") Integer offset,@Param("limit") Integer limit,@Param("years") String years);

    /**
     * Amount sums come back boxed as Double and counts as Integer, so a null result from the
     * statement reaches the caller as null.
     */
    Double querySubsidyAmount(@Param("regionCode") String regionCode);

    Double querySubsidyYearAmount(@Param("regionCode") String regionCode);

    Integer querySubsidyCount(@Param("regionCode") String regionCode);

    Integer querySubsidyYearCount(@Param("regionCode") String regionCode);

    /**
     * Returns a single SubsidyFormInfo, so MyBatis throws TooManyResultsException if the statement
     * yields more than one row for the relateId.
     */
    SubsidyFormInfo queryFormInfoByRelateId(@Param("relateId") Integer relateId);

    /**
     * Status and region filters both arrive as String lists; queryFormProtectPage takes the same
     * two plus start and pageSize.
     */
    Integer queryFormProtectCount(@Param("statusList")List<String> statusList, @Param("regionCodeList")List<String> regionCodeList);

    List<SubsidyFormInfo> queryFormProtectPage(@Param("statusList")List<String> statusList, @Param("regionCodeList")List<String> regionCodeList,@Param("start")Integer start,@Param("pageSize") Integer pageSize);

    void deleteByRelateId(@Param("relateId") Integer relateId);

    List<String> queryUserNameList(@Param("relateId") Integer relateId);

    /**
     * Returns a primitive double, so if the statement yields null, MyBatis throws a
     * BindingException instead of returning zero, unlike the Double-returning amount queries.
     */
    double queryProtectAmount(@Param("relateId") Integer relateId);

    /**
     * The relateId argument is bound as id, so the mapped statement refers to it by that name.
     * status, segStatus, auditComment and the acting userId are passed as separate parameters.
     */
    void insertAuditLog(@Param("id")Integer relateId,@Param("status") Integer status,@Param("segStatus") Integer segStatus,@Param("auditComment") String auditComment,@Param("userId") String userId);

    void updateFormFieldArea(@Param("id") Integer id,@Param("area") Double area);

    List<SubsidyAuditLog>  queryAuditLogListByInfoId(@Param("id") Integer id);

    void updateFormInfoPlanAmount(@Param("id")Integer id, @Param("planAmount")Double planAmount);

    SubsidyFormInfo queryFromInfoByRelateIdAndType(@Param("relateId") Integer relateId,@Param("type") Integer type);

    void updateFormInfoLogListByInfoId(@Param("oldId") Integer oldId,@Param("newId") Integer newId);

    void updateFormInfoCreateTimeById(@Param("id") Integer id,@Param("createTime") String createTime);

    /**
     * One type value applies to every SubsidyImportDto in the list, so an import with mixed types
     * needs one call per type.
     */
    void importSubsidyForm(@Param("list") List<SubsidyImportDto> list,@Param("type") Integer type);

    /**
     * The field ids to delete arrive as a single String, delFieldIds, not as a list, so their
     * format must match what the mapped statement expects.
     */
    void deleteSubsidyFormFieldById(@Param("id") Integer id,@Param("delFieldIds")String delFieldIds);

    void deleteSubsidyFormInfoById(@Param("id") Integer id);

    List<SubsidyFormInfo> queryProtectAuditList(@Param("status") Integer status, @Param("segStatus") Integer segStatus,List<String> regionCodeList, List<String> projectIdList);

    List<FieldDoubleStatus> queryFieldByRegionCodeAndUsername(@Param("regionCode") String regionCode,@Param("username") String username);

    /**
     * Project ids also arrive as one String, projectIdStr, rather than as a list.
     */
    List<SubsidyFormInfo> querySubsidyFormInfoListByProjectId(@Param("projectIdStr")String projectIdStr,@Param("type") Integer type);

    /**
     * These lookups chain. This one yields Integer field ids that queryFieldAreaByFieldIdList
     * accepts, and queryUserIdListByRelateIdList yields String user ids that
     * queryFieldListByUserIdList and queryFieldIdListByUserIdList accept.
     */
    List<Integer> queryFieldIdListByRelateIdList(@Param("relateIdList")List<Integer> relateIdList,@Param("regionCode") String regionCode,@Param("username") String username);

    Double queryFieldAreaByFieldIdList(@Param("fieldIdList")List<Integer> fieldIdList);

    List<String> queryUserIdListByRelateIdList(@Param("relateIdList")List<Integer> relateIdList,@Param("username") String username);

    List<FieldResultMap> queryFieldListByUserIdList(@Param("userIdList")List<String> userIdList,@Param("regionCode") String regionCode);

    /**
     * Returns field ids as Strings, unlike the Integer ids from queryFieldIdListByRelateIdList, so
     * they need converting before they fit queryFieldAreaByFieldIdList's List<Integer>.
     */
    List<String> queryFieldIdListByUserIdList(@Param("userIdList")List<String> userIdList);

    List<Integer> querySubsidyFormFieldById(@Param("id") Integer id);

    List<SubsidyFormInfo> querySubsidyFormInfoList();

    /**
     * The formId argument is bound as relateId.
     */
    List<String> queryFieldIdListByRelateId(@Param("relateId") Integer formId);

    List<String> queryUserIdListByRelateId(@Param("relateId") Integer relateId);

    /**
     * Reads map rows for a region; updateSubsidyMapData and insertSubsidyMapData each write one
     * whole SubsidyMapData.
     */
    List<SubsidyMapData> querySubsidyMapData(@Param("regionCode") String regionCode);

    void updateSubsidyMapData(SubsidyMapData subsidyMapData);

    void insertSubsidyMapData(SubsidyMapData subsidyMapData);

    /**
     * The three form-field queries share formId: a page by start and pageSize, the total row
     * count, and the summed area as Double. Pass the same formId to all three so the page, its
     * total and its area agree.
     */
    List<FieldResultMap> queryFieldsByFormId(@Param("formId") Integer formId,@Param("start") Integer start, @Param("pageSize")Integer pageSize);

    Integer queryFieldsByFormIdCount(@Param("formId") Integer formId);

    Double queryFieldsAreaByFormId(@Param("formId") Integer formId);

    int querySubsidyAuditCount(@Param("type") Integer type,@Param("segStatus") Integer segStatus);

    /**
     * Filters by type only, without the segStatus that querySubsidyAuditCount also takes;
     * queryFieldAuditCount below takes no filter at all.
     */
    int queryReportAuditCount(@Param("type") Integer type);

    int queryFieldAuditCount();
}
