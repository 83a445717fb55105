/*
 * Serves the subsidy form REST API under /subsidy. It covers form detail and field paging, Word
 * export of one form, create, update and delete, user progress, public and audit lists with their
 * exports, single and batch approval, land-protection applications, spreadsheet import, map data,
 * sync and pending-audit counts. Most handlers turn page and pageSize into a row offset and split
 * comma-separated strings into lists. They then delegate to SubsidyFormInfoService or
 * SubsidyFormProtectService and wrap the result in ResultVo. Export handlers return void and write
 * to the HttpServletResponse, and /audit/batch reuses the single /audit handler for each item, so
 * both follow one branching rule on form type.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyFormProtect;
import com.pellatra.bean.SubsidyImportDto;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyFormProtectService;
import com.pellatra.util.EasyPoiUtil;
import com.pellatra.util.ExcelExpertListener;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 惠农补贴系统-表单基础信息 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/subsidy")
@Api(tags = "惠农补贴系统-表单相关")
public class SubsidyFormInfoController {

    /**
     * Backs every endpoint here except protection detail and the type 1 branch of the Word export.
     */
    @Resource
    private SubsidyFormInfoService subsidyFormInfoService;

    /**
     * Used only for land-protection detail, by /protect/detail and by Word export type 1, where
     * its result replaces the queryById form.
     */
    @Autowired
    private SubsidyFormProtectService formProtectService;

    @GetMapping("/detail")
    @ApiOperation("表单补贴申请详情")
    public ResultVo selectOne(Integer id) {
        // id has no @RequestParam, so Spring binds it by name as an optional simple parameter, and
        // a request without id passes null to queryById.
        SubsidyFormInfo dto = subsidyFormInfoService.queryById(id);
        return ResultVo.success(dto);
    }


    /**
     * @param id 表单id
     * @return 田块列表
     */
    @GetMapping("/detail-field")
    @ApiOperation("惠农补贴田块列表")
    public ResultVo querySubsidyLandlord(
            @RequestParam Integer id,
            @RequestParam(name = "page", required = false, defaultValue = "1") Integer page,
            @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize
    ) {
        //计算偏移量
        Integer offset = (page - 1) * pageSize;

        // Offset is the count of rows to skip: page 1 with pageSize 10 gives 0 and page 3 gives
        // 20. Page numbering starts at 1.
        JSONObject json = subsidyFormInfoService.queryFieldListByFormId(id, offset, pageSize);
        return ResultVo.success(json);
    }

    /**
     * Fills a Word template with one form's data and streams it under fileName; nothing is
     * returned because the file body goes straight into response.
     */
    @GetMapping("/detail/export")
    @ApiOperation("补贴申请详情详情")
    public void exportDetailById(@RequestParam("id") Integer id,
                                 @RequestParam("fileName") String fileName,
                                 @RequestParam(value = "address", required = false, defaultValue = " ") String address,
                                 @RequestParam("type") Integer type, HttpServletResponse response) {
        // The generic form is loaded before the switch and used by every branch except type 1,
        // which loads the land-protection view instead.
        SubsidyFormInfo dto = subsidyFormInfoService.queryById(id);
        Map<String, Object> map = new HashMap<>();
        // A type outside 0 to 6 matches no case, leaving map empty and templatePath blank, so the
        // export call receives only the wordTemplate/ folder path.
        String templatePath = "";
        // 按表单类型选择导出数据和 Word 模板
        switch (type) {
            case 0:
                map = SubsidyFormInfo.generateScalePlantExportMap(dto);
                templatePath = "scalePlantDetail.docx";
                break;
            case 1:
                // Protection detail is fetched with a null userId, the same call /protect/detail
                // makes without a user. address defaults to a single space and goes into the
                // export map.
                SubsidyFormInfo subsidyFormInfo = formProtectService.queryProtectDetail(id, null);
                map = SubsidyFormInfo.generateProtectExportMap(subsidyFormInfo, address);
                templatePath = "protectDetail.docx";
                break;
            case 2:
                map = SubsidyFormInfo.generateProductExportMap(dto);
                templatePath = "productDetail.docx";
                break;
            case 3:
                map = SubsidyFormInfo.generateCompanyProductExportMap(dto);
                templatePath = "companyProductDetail.docx";
                break;
            case 4:
                map = SubsidyFormInfo.generateMachineExportMap(dto);
                templatePath = "machineDetail.docx";
                break;
            case 5:
                map = SubsidyFormInfo.generateYearExportMap(dto);
                templatePath = "yearReport.docx";
                break;
            case 6:
                map = SubsidyFormInfo.generateFertilizerExportMap(dto);
                templatePath = "fertilizerReport.docx";
                break;
        }
        try {
            // Template lookup, filling and writing all happen inside EasyPoiUtil, with the
            // template resolved under wordTemplate/.
            EasyPoiUtil.WordTemplateExport(map, "wordTemplate/" + templatePath, fileName, response);
        } catch (Exception e) {
            e.printStackTrace();
            // Once output has been flushed the status line is already sent, so reset and the 500
            // status apply only while the response is uncommitted; otherwise the partial output
            // stays as written.
            if (!response.isCommitted()) {
                response.reset();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }

    }

    /**
     * 删除表单
     *
     * @param idList 表单id
     * @return ResultVo
     */
    @PostMapping("/del")
    @ApiOperation("删除表单")
    public Object delete(@RequestParam("idList") List<Integer> idList) {
        // idList binds from a comma-separated value or repeated idList parameters, and removal is
        // delegated as one batch call.
        subsidyFormInfoService.removeByIds(idList);
        return ResultVo.success();
    }

    /**
     * 更新 或 新增 表单
     *
     * @param body 表单信息
     * @return ResultVo
     */
    @PostMapping("/upsert")
    @ApiOperation("新增补贴表单")
    public Object upsertFieldForm(@RequestBody String body) {
        // The body is parsed as a generic JSON object so the service receives every submitted key
        // rather than only the fields of a bean.
        JSONObject json = JSONObject.parseObject(body);
        Integer flag = 0;
        // Presence of the id key, not its value, chooses update over insert.
        if (json.containsKey("id")) {

            flag = this.subsidyFormInfoService.updateForm(json);
        } else {
            flag = this.subsidyFormInfoService.insertForm(json);
        }
        // Whichever branch ran, the service's integer result is returned as {"flag": n} inside the
        // success envelope.
        JSONObject resJson = new JSONObject();
        resJson.put("flag", flag);
        return ResultVo.success(resJson);
    }

    /**
     * 我的进度列表查询
     *
     * @param userId   用户Id
     * @param phone    电话号码
     * @param status   状态
     * @param page     页码
     * @param pageSize 每页数量
     */
    @GetMapping("/user/list")
    @ApiOperation("我的进度列表")
    public ResultVo queryUserFormList(
            @RequestParam("userId") String userId,
            @RequestParam(value = "phone", required = false) String phone,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(value = "pageSize", defaultValue = "10", required = false) Integer pageSize
    ) {
        //计算偏移量
        Integer offset = (page - 1) * pageSize;
        // status defaults to an empty string, which Spring converts to null for an Integer, so
        // omitting it passes null. The offset is (page - 1) * pageSize as elsewhere.
        JSONObject jsonObject = subsidyFormInfoService.queryUserFormList(
                userId,
                phone,
                status,
                offset,
                pageSize
        );
        return ResultVo.success(jsonObject);
    }


    /**
     * 公示列表
     *
     * @param status     状态
     * @param projectIds 项目Id,逗号分隔
     * @param startDate  公示开始时间
     * @param endDate    公示结束时间
     * @param search     搜索
     * @param page       页码
     * @param pageSize   每页数量
     */
    @GetMapping("/public/list")
    @ApiOperation("公示列表")
    public ResultVo queryPublicList(
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "projectIds", defaultValue = "", required = false) String projectIds,
            @RequestParam(value = "startDate", defaultValue = "", required = false) String startDate,
            @RequestParam(value = "endDate", defaultValue = "", required = false) String endDate,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(value = "pageSize", defaultValue = "10", required = false) Integer pageSize

    ) {
        // Same page-to-offset rule: page 2 with pageSize 10 skips 10 rows.
        Integer offset = (page - 1) * pageSize;
        //处理参数
        List<String> projectIdList = new ArrayList<>();
        // isNotBlank treats whitespace-only input as absent, unlike the equals("") checks in the
        // audit handlers, which would split " " into a one-element list.
        if (StringUtils.isNotBlank(projectIds)) {
            // Arrays.asList returns a fixed-size list backed by the split array. "a,b" yields [a,
            // b], and "a,,b" keeps an empty middle element.
            projectIdList = Arrays.asList(projectIds.split(","));
        }
        // Dates are forwarded unparsed, as blank strings when omitted.
        JSONObject json = subsidyFormInfoService.queryPublicList(status, offset, pageSize, search, projectIdList, startDate, endDate);
        return ResultVo.success(json);
    }

    /**
     * 审批列表
     *
     * @param status   状态
     * @param type     表单类型
     * @param search   搜索
     * @param page     页码
     * @param pageSize 每页数量
     */
    @GetMapping("/auditlist")
    @ApiOperation("审批列表")
    public ResultVo queryAuditList(
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "type", defaultValue = "", required = false) Integer type,
            @RequestParam(value = "roleId", defaultValue = "", required = false) String roleId,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr,
            @RequestParam(value = "userMnRegCode", defaultValue = "", required = false) String userMnRegCode,
            @RequestParam(value = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(value = "pageSize", defaultValue = "10", required = false) Integer pageSize
    ) {
        // roleId and userMnRegCode pass through as plain strings; only the two comma lists and the
        // paging are transformed here.
        Integer offset = (page - 1) * pageSize;


        // An empty string becomes a growable empty list, while a split value becomes a fixed-size
        // list on which add or remove throws UnsupportedOperationException.
        List<String> regionCodeList = regionCodeStr.equals("") ?
                new ArrayList<>()
                : Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ?
                new ArrayList<>()
                : Arrays.asList(projectIdStr.split(","));


        // Argument order differs from the export call: here offset and pageSize follow type, and
        // userMnRegCode comes last.
        JSONObject json = subsidyFormInfoService.queryAuditList(status, type, offset, pageSize, roleId, search, regionCodeList, projectIdList, userMnRegCode);
        return ResultVo.success(json);
    }

    /**
     * 补贴导出
     */
    @GetMapping("/auditlist/export")
    @ApiOperation("补贴审批导出")
    public void exportSubsidyAuditList(
            HttpServletResponse response,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "type", defaultValue = "", required = false) Integer type,
            @RequestParam(value = "roleId", defaultValue = "", required = false) String roleId,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "userMnRegCode", defaultValue = "", required = false) String userMnRegCode,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr) {
        // No page or pageSize is accepted, so no offset is computed. The service writes the export
        // directly to response.
        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() : Arrays.asList(regionCodeStr.split(","));
        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() : Arrays.asList(projectIdStr.split(","));
        subsidyFormInfoService.exportSubsidyAuditList(response, status, search, type, roleId, regionCodeList, projectIdList, userMnRegCode);
    }

    /**
     * 农资企业审批列表
     *
     * @param status   状态
     * @param search   搜索
     * @param page     页码
     * @param pageSize 每页数量
     */
    @GetMapping("/auditCompany/list")
    @ApiOperation("农资企业审批列表")
    public ResultVo queryCompanyAuditList(
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr,
            @RequestParam(value = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(value = "pageSize", defaultValue = "10", required = false) Integer pageSize) {
        //处理参数

        Integer offset = (page - 1) * pageSize;

        // The company audit list follows the same preparation as /auditlist but takes no type,
        // roleId or userMnRegCode filter.
        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() :
                Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() :
                Arrays.asList(projectIdStr.split(","));
        JSONObject json = subsidyFormInfoService.queryCompanyAuditList(status, offset, pageSize, search, regionCodeList, projectIdList);
        return ResultVo.success(json);
    }

    @GetMapping("/auditCompany/list/export")
    public void exportCompanyAuditList(
            HttpServletResponse response,
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr) {
        //处理参数

        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() :
                Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() :
                Arrays.asList(projectIdStr.split(","));

        // search comes before status here, the reverse of the paged company list call.
        subsidyFormInfoService.exportCompanyAuditList(response, search, status, regionCodeList, projectIdList);
    }

    /**
     * 年度报备审批列表
     *
     * @param status   状态
     * @param search   搜索
     * @param page     页码
     * @param pageSize 每页数量
     */
    @GetMapping("/auditReportYear/list")
    @ApiOperation("年度报备审批列表")
    public ResultVo queryReportYearAuditList(
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr,
            @RequestParam(value = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(value = "pageSize", defaultValue = "10", required = false) Integer pageSize) {
        //处理参数

        Integer offset = (page - 1) * pageSize;

        // Yearly-report audit list, prepared with the same split and offset steps as the company
        // list.
        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() :
                Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() :
                Arrays.asList(projectIdStr.split(","));
        JSONObject json = subsidyFormInfoService.queryReportYearAuditList(status, offset, pageSize, search, regionCodeList, projectIdList);
        return ResultVo.success(json);
    }


    /**
     * Export for the yearly-report audit list, with the same filters and no offset.
     */
    @GetMapping("/auditReportYear/export")
    @ApiOperation("年度报备审批导出")
    public void exportReportYearAuditList(
            HttpServletResponse response,
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr
    ) {
        //处理参数

        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() :
                Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() :
                Arrays.asList(projectIdStr.split(","));
        subsidyFormInfoService.exportReportYearAuditList(response, search, status, regionCodeList, projectIdList);
    }

    /**
     * 肥料报备审批列表
     *
     * @param status   状态
     * @param search   搜索
     * @param page     页码
     * @param pageSize 每页数量
     */
    @GetMapping("/auditReportFertilizer/list")
    @ApiOperation("肥料报备审批列表")
    public ResultVo queryReportFertilizerAuditList(
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr,
            @RequestParam(value = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(value = "pageSize", defaultValue = "10", required = false) Integer pageSize) {
        //处理参数

        Integer offset = (page - 1) * pageSize;

        // Fertilizer-report audit list, prepared the same way as the yearly-report list.
        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() :
                Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() :
                Arrays.asList(projectIdStr.split(","));
        JSONObject json = subsidyFormInfoService.queryReportFertilizerAuditList(status, offset, pageSize, search, regionCodeList, projectIdList);
        return ResultVo.success(json);
    }

    /**
     * 肥料报备列表导出
     */
    @GetMapping("/auditReportFertilizer/export")
    @ApiOperation("肥料报备审批导出")
    public void exportFertilizerAuditList(
            HttpServletResponse response,
            @RequestParam(value = "search", defaultValue = "", required = false) String search,
            @RequestParam(value = "status", defaultValue = "", required = false) Integer status,
            @RequestParam(value = "regionCodeStr", defaultValue = "", required = false) String regionCodeStr,
            @RequestParam(value = "projectIdStr", defaultValue = "", required = false) String projectIdStr
    ) {
        //处理参数

        List<String> regionCodeList = regionCodeStr.equals("") ? new ArrayList<>() :
                Arrays.asList(regionCodeStr.split(","));

        List<String> projectIdList = projectIdStr.equals("") ? new ArrayList<>() :
                Arrays.asList(projectIdStr.split(","));
        // Writes the fertilizer export straight to response.
        subsidyFormInfoService.exportFertilizerAuditList(response, search, status, regionCodeList, projectIdList);
    }

    /**
     * Single approval. /audit/batch calls this method directly for each item, so any change to its
     * branching also changes batch behaviour.
     */
    @PostMapping("/audit")
    @ApiOperation("审批申报")
    public Object auditForm(
            @RequestParam("id") Integer id,
            @RequestParam("type") Integer type,
            @RequestParam("status") Integer status,
            @RequestParam("userId") String userId,
            @RequestParam(value = "area", required = false) Double area,
            @RequestParam(value = "planAmount", required = false) Double planAmount,
            @RequestParam(value = "cancel", required = false, defaultValue = "false") Boolean cancel,
            @RequestParam(value = "delFieldIds", required = false, defaultValue = "") String delFieldIds,
            @RequestParam(value = "segStatus", required = false) Integer segStatus,
            @RequestParam(value = "auditComment", required = false, defaultValue = "") String auditComment
    ) {
        // 根据 type 走不同的分支:0、1 按田块审批,2-6 按表单审批
        if (type == 0 || type == 1) {
            // cancel is read only for types 0 and 1; for other types a true value has no effect.
            if (cancel) {
                // 公示后取消
                subsidyFormInfoService.cancelPublicFormField(id, auditComment, userId);
            } else {
                // 正常审批
                subsidyFormInfoService.auditFormField(id, status, segStatus, auditComment, userId, area, planAmount);
            }
            // Field deletion runs after the audit step and only for type 0 with a non-blank
            // delFieldIds string; type 1 ignores delFieldIds.
            if (type == 0 && StringUtils.isNotBlank(delFieldIds)) {
                this.subsidyFormInfoService.deleteSubsidyFormFieldById(id, delFieldIds);
            }
        } else if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
            // Form-level types use only status, comment and userId; area, planAmount, segStatus,
            // cancel and delFieldIds are ignored.
            subsidyFormInfoService.auditForm(id, status,auditComment, userId);
        }
        // A type outside 0 to 6 reaches here without any service call and still reports success.
        return ResultVo.success();
    }


    /**
     * @apiNote 批量审批
     */
    @PostMapping("/audit/batch")
    public ResultVo auditFormBatch(@RequestBody String body) {
        // These top-level values apply to every item in the batch; only id, circulateArea,
        // planAmount and segStatus vary per item.
        JSONObject jsonObject = JSONObject.parseObject(body);
        Integer type = jsonObject.getInteger("type");
        Integer status = jsonObject.getInteger("status");
        String userId = jsonObject.getString("userId");
        String auditComment = jsonObject.getString("auditComment");

        // fastjson's getJSONArray returns null for an absent key, so without subsidyFormInfoList
        // the forEach call throws a NullPointerException before any item is audited.
        JSONArray jsonArray = jsonObject.getJSONArray("subsidyFormInfoList");
        jsonArray.forEach(
                item -> {
                    // Each element is turned into text, parsed again and bound to SubsidyFormInfo,
                    // from which only id, circulateArea, planAmount and segStatus are read.
                    SubsidyFormInfo subsidyFormInfo = JSONObject.toJavaObject(JSONObject.parseObject(item.toString()), SubsidyFormInfo.class);
                    // Items are audited in list order. cancel is fixed to false and delFieldIds to
                    // empty, so a batch never cancels a publication or deletes fields, and
                    // circulateArea is passed as the area. An exception on one item ends the loop,
                    // so later items are not audited.
                    auditForm(
                            subsidyFormInfo.getId(),
                            type,
                            status,
                            userId,
                            subsidyFormInfo.getCirculateArea(),
                            subsidyFormInfo.getPlanAmount(),
                            false,
                            "",
                            subsidyFormInfo.getSegStatus(),
                            auditComment
                    );
                }
        );
        return ResultVo.success();
    }

    @PostMapping("/insert/protect")
    @ApiOperation("申报地力保护补贴")
    public ResultVo insertFormProtect(@RequestBody String body) {
        JSONObject json = JSONObject.parseObject(body);
        // The body is parsed once and used twice: it is bound to SubsidyFormProtect and also
        // passed as raw JSON to the service.
        SubsidyFormProtect subsidyFormProtect = JSONObject.toJavaObject(json, SubsidyFormProtect.class);
        this.subsidyFormInfoService.insertFormProtect(subsidyFormProtect, json);
        return ResultVo.success();
    }

    @GetMapping("/protect/detail")
    @ApiOperation("地力补贴申请详情")
    public ResultVo queryProtectDetail(@RequestParam("id") Integer id,
                                       @RequestParam(value = "userId", required = false) String userId) {
        // userId is optional; Word export type 1 calls this same method with null.
        return ResultVo.success(formProtectService.queryProtectDetail(id, userId));
    }


    /**
     * Lists land-protection farmers for a single required region code.
     */
    @GetMapping("/user-list")
    @ApiOperation("地力保护农户列表")
    public ResultVo queryProtectUserList(@RequestParam("regionCode") String regionCode) {
        return ResultVo.success(subsidyFormInfoService.queryProtectUserList(regionCode));
    }

    @GetMapping("/protect/page")
    @ApiOperation("地力保护补贴分页")
    public ResultVo queryFormProtectPage(
            @RequestParam(value = "status", required = false, defaultValue = "") String status,
            @RequestParam(value = "regionCodes", required = false, defaultValue = "") String regionCodes,
            @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {

        // status is a comma-separated String here rather than an Integer, so several statuses can
        // be filtered at once; "a,b" gives two entries.
        List<String> statusList = status.equals("") ? new ArrayList<>() : Arrays.asList(status.split(","));
        List<String> regionCodeList = regionCodes.equals("") ? new ArrayList<>() : Arrays.asList(regionCodes.split(","));
        // The default pageSize is 20, unlike 10 elsewhere, so page 2 starts at row 20.
        Integer start = (page - 1) * pageSize;


        return ResultVo.success(subsidyFormInfoService.queryFormProtectPage(statusList, regionCodeList, start, pageSize));
    }

    @PostMapping("/import")
    @ApiOperation("补贴公示导入")
    public ResultVo importSubsidyForm(@RequestParam("file") MultipartFile file,
                                      @RequestParam("type") Integer type) {
        // The listener collects rows while EasyExcel reads, and its list is taken only after
        // doRead has returned.
        ExcelExpertListener<SubsidyImportDto> excelListener = new ExcelExpertListener<>();
        try {
            InputStream inputStream = file.getInputStream();
            // sheet() with no argument reads the first sheet, mapping each row onto
            // SubsidyImportDto.
            EasyExcel.read(inputStream, SubsidyImportDto.class, excelListener).sheet().doRead();
            subsidyFormInfoService.importSubsidyForm(excelListener.getList(), type);
            return ResultVo.success();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in reading or importing is printed and returned as a generic error result
            // instead of being thrown.
            return ResultVo.error();
        }
    }

    /**
     * Deletes one form by id through the import-specific service method.
     */
    @PostMapping("/del-import")
    public ResultVo deleteSubsidyFormInfoById(@RequestParam("id") Integer id) {
        this.subsidyFormInfoService.deleteSubsidyFormInfoById(id);
        return ResultVo.success();
    }

    /**
     * All filters pass through unchanged; projectIdStr stays a raw string here rather than being
     * split into a list.
     */
    @GetMapping("/field-map")
    public ResultVo querySubsidyFieldMap(
            @RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode,
            @RequestParam(value = "username", required = false, defaultValue = "") String username,
            @RequestParam(value = "projectIdStr", required = false, defaultValue = "") String projectIdStr,
            @RequestParam("type") Integer type
    ) {
        return ResultVo.success(this.subsidyFormInfoService.querySubsidyFieldMap(regionCode, username, projectIdStr, type));
    }

    /**
     * Triggers a service-side sync with no parameters and reports success once the call returns.
     */
    @GetMapping("/sync")
    public ResultVo syncSubsidyFormInfo() {
        this.subsidyFormInfoService.syncSubsidyFormInfo();
        return ResultVo.success();
    }


    /**
     * 获取报备审批待审核数
     *
     * @param status 表单状态
     */
    @GetMapping("/auditCount")
    @ApiOperation("报备审批待审核数")
    public ResultVo queryAuditCount(@RequestParam(value = "status", required = false) Integer status,
                                    @RequestParam(value = "roleId", defaultValue = "", required = false) String roleId) {
        // status has no default and may be null, while roleId defaults to an empty string.
        JSONObject jsonObject = subsidyFormInfoService.queryAuditCount(status, roleId);
        return ResultVo.success(jsonObject);
    }

}
