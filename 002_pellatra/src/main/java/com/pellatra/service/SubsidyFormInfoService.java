package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyAmountSummary;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyFormProtect;
import com.pellatra.bean.SubsidyFormProtectHistory;
import com.pellatra.bean.SubsidyImportDto;
import com.pellatra.bean.SubsidyMapData;
import com.pellatra.bean.SubsidySummaryYear;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * (SubsidyFormInfo)表服务接口
 *
 */
public interface SubsidyFormInfoService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormInfo queryById(Integer id);

    /**
     * offset and pageSize are boxed Integers, unlike the int offset and limit in
     * SubsidyFormFieldService.queryAllByLimit, so callers can pass null here.
     */
    JSONObject queryFieldListByFormId(Integer id, Integer offset, Integer pageSize);

    /**
     * 新增数据
     *
     * @param subsidyFormInfo 实例对象
     * @return 实例对象
     */
    SubsidyFormInfo insert(SubsidyFormInfo subsidyFormInfo);

    /**
     * 修改数据
     *
     * @param subsidyFormInfo 实例对象
     * @return 实例对象
     */
    SubsidyFormInfo update(SubsidyFormInfo subsidyFormInfo);

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     */
    void removeByIds(List<Integer> idList);

    /**
     * 查询用户的农业补贴信息
     */
    JSONObject queryUserFormList(String userId, String phone, Integer status, Integer offset, Integer pageSize);

    /**
     * 查询公示信息
     */
    JSONObject queryPublicList(Integer status, Integer offset, Integer pageSize, String search, List<String> projectIdList, String startDate, String endDate);

/**
     * 查询农业科管理员操作的形式审查和实地核查列表
     */
    JSONObject queryAuditList(Integer status, Integer type, Integer offset, Integer limit, String roleId, String search, List<String> regionCodeList, List<String> projectIdList, String userMnRegCode);

    /**
     * 导出农业科管理员操作的形式审查和实地核查列表
     */
    void exportSubsidyAuditList(HttpServletResponse response,  Integer status, String search, Integer type, String roleId, List<String> regionCodeList, List<String> projectIdList,String userMnRegCode);

    /**
     * 农业科审批局里的需要审核的农业补贴
     */
    void auditForm(Integer id, Integer status, String auditComment, String userId);

    /**
     * 审核补贴申请单个地块
     * @param id 申请单ID
     * @param status 审核状态
     * @param segStatus 审核级别
     * @param auditComment 审核意见
     * @param userId 审核人ID
     * @param area 补贴面积
     * @param planAmount 预计补贴金额
     */
    void auditFormField(Integer id, Integer status, Integer segStatus, String auditComment, String userId, Double area, Double planAmount);

    /**
     * 查询审核通过的申请单列表
     */
    List<SubsidyFormInfo> queryAuditPassList();

    /**
     * 根据项目ID查询形式审查和实地核查通过的申请单列表
     */
    List<SubsidyFormInfo> queryListByProjectId(Integer projectId, Integer status, String startTime, String endTime);

    /**
     * 取消地块公示参与
     */
    void cancelPublicFormField(Integer id, String auditComment, String userId);

    /**
     * 新增各种形式的补贴数据
     */
    Integer insertForm(JSONObject json);

    /**
     * 更新各种形式的补贴数据
     */
    Integer updateForm(JSONObject json);

    /**
     * 查询上报申请单数量
     */
    Integer querySubsidyReportCount(String userId, Integer status, String companyName, Integer type);

    /**
     * 分页查询上报申请单列表
     */
    List<SubsidyFormInfo> querySubsidyReportByCondAndPage(String userId, Integer status, String companyName, Integer type, Integer start, Integer pageSize);


    /**
     * 审批表的审核状态
     */
    void updateFormStatus(Integer id, Integer status);

    /**
     * 查询企业农机补贴的审核情况
     */
    JSONObject queryCompanyAuditList(Integer status, Integer offset, Integer limit, String search, List<String> regionCodeList, List<String> projectIdList);

    /**
     * Writes the export into the response instead of returning it, and exports every matching row
     * where queryCompanyAuditList takes offset and limit.
     */
    void exportCompanyAuditList(HttpServletResponse response, String search, Integer status, List<String> regionCodeList, List<String> projectIdList);

    /**
     * 查询上报床量的审核情况
     */
    JSONObject queryReportYearAuditList(Integer status, Integer offset, Integer limit, String search, List<String> regionCodeList, List<String> projectIdList);


    /**
     * Streams into the response like the company export, with the same search, status,
     * regionCodeList and projectIdList filters.
     */
    void exportReportYearAuditList(HttpServletResponse response, String search, Integer status, List<String> regionCodeList, List<String> projectIdList);

    /**
     * 化肥中补贴的化肥企业的审核情况
     */
    JSONObject queryReportFertilizerAuditList(Integer status, Integer offset, Integer limit, String search, List<String> regionCodeList, List<String> projectIdList);


    /**
     * Streams into the response and shares its filter list with the other two audit exports.
     */
    void exportFertilizerAuditList(HttpServletResponse response, String search, Integer status, List<String> regionCodeList, List<String> projectIdList);

    /**
     * 查询农业补贴年度汇总
     */
    List<SubsidySummaryYear> querySubsidySummaryByYear(String regionCode);

    /**
     * 更新农业补贴汇总表总和
     */
    void upsertSubsidySummaryByYear(List<SubsidySummaryYear> subsidySummaryYearList);

    /**
     * 查询农业补贴片区统计情况
     */
    JSONObject querySubsidySummaryByTown(String regionCode, Integer year, Integer type);


    /**
     * 查询农业补贴作物统计情况
     */
    JSONObject querySubsidySummaryByPlant(String regionCode, Integer year);
    /**
     * 查询农业补贴农机统计情况
     */
    JSONObject querySubsidySummaryByMachine(String regionCode, Integer year);

    /**
     * 查询农业补贴农产品统计情况
     */
    JSONObject querySubsidySummaryByAgriProduct(String regionCode, Integer year);

    /**
     * 查找某个农业补贴土地主
     */
    JSONObject querySubsidyLandlord(String userId, Integer offset, Integer limit, Integer type, String userName);

    /**
     * 核查基本信息
     */
    JSONObject queryAuditCount(Integer status, String roleId);

    /**
     * The result is an untyped JSONObject, so callers depend on the key names the implementation
     * puts in it.
     */
    JSONObject queryUserSumByRegion(Integer year, Integer type);

    JSONObject querySummaryTypeAll(Integer year, Integer regionCode);

    JSONObject querySummarySingleType(Integer type, Integer year);

    /**
     * Here regionCode is a String, while querySummaryTypeAll takes it as an Integer.
     */
    JSONObject querySummaryApplyList(Integer type, String regionCode, Integer offset, Integer limit, String years);

    /**
     * Looks up protect history entries by one town code, not a list.
     */
    List<SubsidyFormProtectHistory> queryProtectUserList(String regionCode);

    /**
     * Takes the protect entity together with the raw request JSONObject, so both must describe the
     * same submission.
     */
    void insertFormProtect(SubsidyFormProtect subsidyFormProtect, JSONObject json);

    /**
     * 查询农业补贴保护名单
     */
    JSONObject queryFormProtectPage(List<String> statusList, List<String> regionCodeList, Integer start, Integer pageSize);

    /**
     * Takes LabelResultMap rows, the same element type used by the machine and agricultural
     * product upserts.
     */
    void upsertSubsidySummaryByPlant(List<LabelResultMap> labelResultMapList);

    void upsertSubsidySummaryByMachine(List<LabelResultMap> labelResultMapList);

    void upsertSubsidySummaryByAgriProduct(List<LabelResultMap> labelResultMapList);

    /**
     * Takes SubsidyAmountSummary rows, unlike the three label-based upserts above.
     */
    void upsertSummaryTypeAll(List<SubsidyAmountSummary> subsidySummaryAmountList);

    /**
     * Imports the whole list in one call, with type applied to every row.
     */
    void importSubsidyForm(List<SubsidyImportDto> list, Integer type);

    /**
     * Both parameters are bound by position, an Integer then a String, so swapping arguments of
     * matching types goes unnoticed.
     */
    void deleteSubsidyFormFieldById(Integer id, String delFieldIds);

    void deleteSubsidyFormInfoById(Integer id);

    /**
     * 查询农业补贴地图数据
     */
    JSONObject querySubsidyFieldMap(String regionCode, String username, String projectIdStr, Integer type);

    /**
     * Returns typed rows, which can be handed back to upsertSubsidyMapData.
     */
    List<SubsidyMapData> querySubsidyMapData(String regionCode);

    void upsertSubsidyMapData(List<SubsidyMapData> subsidyMapDataList);

    /**
     * 同步农业补贴申请信息地图坐标
     */
    void syncSubsidyFormInfo();
}
