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
     * @param formId 主键
     * @return 实例对象
     */
    SubsidyFormInfo queryById(Integer formId);

    /**
     * Offset and limit are boxed Integers, unlike the int pair in
     * SubsidyFormFieldService.queryAllByLimit, so callers can pass null here.
     */
    JSONObject queryFieldListByFormId(Integer formId, Integer offset, Integer limit);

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
     * @param formIds 主键
     */
    void removeByIds(List<Integer> formIds);

    /**
     * 查询用户的农业补贴信息
     */
    JSONObject queryUserFormList(String userId, String keyword, Integer year, Integer offset, Integer limit);

    /**
     * 查询公示信息
     */
    JSONObject queryPublicList(Integer first, Integer second, Integer offset, String keyword, List<String> townCodes, String startDate, String endDate);

/**
     * 查询农业科管理员操作的形式审查和实地核查列表
     */
    JSONObject queryAuditList(Integer year, Integer status, Integer type, Integer offset, String keyword, String second, List<String> townCodes, List<String> plantCodes, String auditStatus);

    /**
     * 导出农业科管理员操作的形式审查和实地核查列表
     */
    void exportSubsidyAuditList(HttpServletResponse response,  Integer year, String keyword, Integer status, String second, List<String> townCode, List<String> plantCode,String auditStatus);

    /**
     * 农业科审批局里的需要审核的农业补贴
     */
    void auditForm(Integer formId, Integer auditStatus, String remark, String second);

    /**
     * 审核补贴申请单个地块
     * @param formId 申请单ID
     * @param fieldId 地块ID
     * @param auditStatus 审核状态
     * @param formAuditRemark 形式审查备注
     * @param inspectionRemark 现场核查备注
     * @param amount 补贴金额
     * @param area 调整面积
     */
    void auditFormField(Integer formId, Integer fieldId, Integer auditStatus, String formAuditRemark, String inspectionRemark, Double amount, Double area);

    /**
     * 查询审核通过的申请单列表
     */
    List<SubsidyFormInfo> queryAuditPassList();

    /**
     * 根据项目ID查询形式审查和实地核查通过的申请单列表
     */
    List<SubsidyFormInfo> queryListByProjectId(Integer projectId, Integer status, String second, String keyword);

    /**
     * 取消地块公示参与
     */
    void cancelPublicFormField(Integer formId, String second, String accountId);

    /**
     * 新增各种形式的补贴数据
     */
    Integer insertForm(JSONObject jsonObject);

    /**
     * 更新各种形式的补贴数据
     */
    Integer updateForm(JSONObject jsonObject);

    /**
     * 查询上报申请单数量
     */
    Integer querySubsidyReportCount(String keyword, Integer year, String townCode, Integer status);

    /**
     * 分页查询上报申请单列表
     */
    List<SubsidyFormInfo> querySubsidyReportByCondAndPage(String keyword, Integer year, String townCode, Integer status, Integer offset, Integer limit);


    /**
     * 审批表的审核状态
     */
    void updateFormStatus(Integer formId, Integer status);

    /**
     * 查询企业农机补贴的审核情况
     */
    JSONObject queryCompanyAuditList(Integer first, Integer second, Integer type, String keyword, List<String> townCodes, List<String> plantCodes);

    /**
     * Writes the export into the response instead of returning it, and filters by a single year
     * where the matching query method takes first and second.
     */
    void exportCompanyAuditList(HttpServletResponse response, String keyword, Integer year, List<String> townCode, List<String> plantCode);

    /**
     * 查询上报床量的审核情况
     */
    JSONObject queryReportYearAuditList(Integer first, Integer second, Integer type, String keyword, List<String> townCodes, List<String> plantCodes);


    /**
     * Streams into the response like the company export, with the same keyword, year, town and
     * plant filters.
     */
    void exportReportYearAuditList(HttpServletResponse response, String keyword, Integer year, List<String> townCode, List<String> plantCode);

    /**
     * 化肥中补贴的化肥企业的审核情况
     */
    JSONObject queryReportFertilizerAuditList(Integer first, Integer second, Integer type, String keyword, List<String> townCodes, List<String> plantCodes);


    /**
     * Streams into the response and shares its filter list with the other two audit exports.
     */
    void exportFertilizerAuditList(HttpServletResponse response, String keyword, Integer year, List<String> townCode, List<String> plantCode);

    /**
     * 查询农业补贴年度汇总
     */
    List<SubsidySummaryYear> querySubsidySummaryByYear(String first);

    /**
     * 更新农业补贴汇总表总和
     */
    void upsertSubsidySummaryByYear(List<SubsidySummaryYear> subsidySummaryYears);

    /**
     * 查询农业补贴片区统计情况
     */
    JSONObject querySubsidySummaryByTown(String first, Integer second, Integer type);


    /**
     * 查询农业补贴作物统计情况
     */
    JSONObject querySubsidySummaryByPlant(String first, Integer second);
    /**
     * 查询农业补贴农机统计情况
     */
    JSONObject querySubsidySummaryByMachine(String first, Integer second);

    /**
     * 查询农业补贴农产品统计情况
     */
    JSONObject querySubsidySummaryByAgriProduct(String first, Integer second);

    /**
     * 查找某个农业补贴土地主
     */
    JSONObject querySubsidyLandlord(String keyword, Integer year, Integer offset, Integer type, String second);

    /**
     * 核查基本信息
     */
    JSONObject queryAuditCount(Integer year, String townCode);

    /**
     * The result is an untyped JSONObject, so callers depend on the key names the implementation
     * puts in it.
     */
    JSONObject queryUserSumByRegion(Integer first, Integer second);

    JSONObject querySummaryTypeAll(Integer first, Integer second);

    JSONObject querySummarySingleType(Integer first, Integer second);

    /**
     * Here second is a String, while the other summary queries take it as an Integer.
     */
    JSONObject querySummaryApplyList(Integer first, String second, Integer offset, Integer limit, String keyword);

    /**
     * Looks up protect history entries by one town code, not a list.
     */
    List<SubsidyFormProtectHistory> queryProtectUserList(String townCode);

    /**
     * Takes the protect entity together with the raw request JSONObject, so both must describe the
     * same submission.
     */
    void insertFormProtect(SubsidyFormProtect subsidyFormProtect, JSONObject jsonObject);

    /**
     * 查询农业补贴保护名单
     */
    JSONObject queryFormProtectPage(List<String> first, List<String> second, Integer offset, Integer limit);

    /**
     * Takes LabelResultMap rows, the same element type used by the machine and agricultural
     * product upserts.
     */
    void upsertSubsidySummaryByPlant(List<LabelResultMap> plantList);

    void upsertSubsidySummaryByMachine(List<LabelResultMap> machineList);

    void upsertSubsidySummaryByAgriProduct(List<LabelResultMap> agrProductList);

    /**
     * Takes SubsidyAmountSummary rows, unlike the three label-based upserts above.
     */
    void upsertSummaryTypeAll(List<SubsidyAmountSummary> summarySubsidyByType);

    /**
     * Imports the whole list in one call, with first applied to every row.
     */
    void importSubsidyForm(List<SubsidyImportDto> list, Integer first);

    /**
     * Both parameters are bound by position, an Integer then a String, so swapping arguments of
     * matching types goes unnoticed.
     */
    void deleteSubsidyFormFieldById(Integer keyword, String keyword1);

    void deleteSubsidyFormInfoById(Integer keyword);

    /**
     * 查询农业补贴地图数据
     */
    JSONObject querySubsidyFieldMap(String first, String second, String type, Integer offset);

    /**
     * Returns typed rows, which can be handed back to upsertSubsidyMapData.
     */
    List<SubsidyMapData> querySubsidyMapData(String first);

    void upsertSubsidyMapData(List<SubsidyMapData> subsidyMapData);

    /**
     * 同步农业补贴申请信息地图坐标
     */
    void syncSubsidyFormInfo();
}
