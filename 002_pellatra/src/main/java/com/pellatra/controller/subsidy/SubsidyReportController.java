/*
 * Serves HTTP endpoints under /subsidy-report for two kinds of company report and for fertilizer
 * quality parameters. Report endpoints pick a service by the type parameter: 5 routes to
 * SubsidyReportYearService and any other value to SubsidyReportFertilizerService. The id that
 * callers pass to detail, delete and the audits is a subsidy form id. reportId resolves that id
 * through SubsidyFormInfoMapper to the report row's id before the report service is called.
 * Fertilizer reports are paired with a SubsidyFormInfo row: creation inserts the report and then a
 * form pointing at it, and an update resets the form's status, rewrites the report and appends an
 * audit log entry.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFertilizerParam;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyReportFertilizer;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.service.SubsidyFertilizerParamService;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyReportFertilizerService;
import com.pellatra.service.SubsidyReportYearService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/subsidy-report")
@Api(tags = "惠农补贴系统-企业报备相关")
public class SubsidyReportController {
    @Autowired
    private SubsidyReportYearService subsidyReportYearService;
    @Autowired
    private SubsidyReportFertilizerService subsidyReportFertilizerService;
    @Autowired
    private SubsidyFertilizerParamService subsidyFertilizerParamService;
    @Autowired
    private SubsidyFormInfoService subsidyFormInfoService;
    /**
     * The mapper is used alongside the form service. reportId and the audit log insert go straight
     * to the mapper, while deletes, inserts, status changes and the form lookup in the fertilizer
     * update go through SubsidyFormInfoService.
     */
    @Resource
    private SubsidyFormInfoMapper subsidyFormInfoMapper;

    @GetMapping("/page")
    @ApiOperation("条件分页查询农资企业报备")
    public ResultVo querySubsidyReportYearByCondAndPage(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                                        @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                        @RequestParam(value = "companyName", required = false, defaultValue = "") String companyName,
                                                        @RequestParam(value = "userId", required = false) String userId,
                                                        @RequestParam(value = "status", required = false) Integer status,
                                                        @RequestParam("type") Integer type) {
        // Converts the 1-based page to a row offset, for example page 2 with pageSize 20 gives
        // start 20. Both services receive the same filters, so userId and status may be null when
        // omitted and companyName defaults to an empty string.
        Integer start = (page - 1) * pageSize;
        JSONObject jsonObject;
        if (type == 5) {
            jsonObject = subsidyReportYearService.querySubsidyReportYearByCondAndPage(userId, status, companyName, start,
                    pageSize);
        } else {
            jsonObject = subsidyReportFertilizerService.querySubsidyReportFertilizerByCondAndPage(userId, status, companyName,
                    start, pageSize);

        }
        return ResultVo.success(jsonObject);
    }

    @GetMapping("/detail")
    @ApiOperation("查询指定农资企业报备")
    public ResultVo querySubsidyReportYearById(@RequestParam("id") Integer id, @RequestParam("type") Integer type) {
        // The incoming id is a form id. After this line it holds the report id, or null when no
        // form row matches, and that value is what the selected service receives.
        id = reportId(id);
        Object object;
        if (type == 5) {
            object = subsidyReportYearService.querySubsidyReportYearById(id);
        } else {
            object = subsidyReportFertilizerService.querySubsidyReportFertilizerById(id);
        }
        return ResultVo.success(object);
    }

    @PostMapping("/delete")
    @ApiOperation("删除指定报备")
    public ResultVo deleteSubsidyReportYearById(@RequestParam("id") Integer id, @RequestParam("type") Integer type) {
        // The form id is kept because id is overwritten with the report id on the next line.
        Integer formId = id;
        id = reportId(id);
        // The form row is deleted only after reportId has read it. Reversing these steps would
        // make the lookup find nothing and pass null to the report delete.
        subsidyFormInfoService.deleteSubsidyFormInfoById(formId);
        if (type == 5) {
            subsidyReportYearService.deleteSubsidyReportYearById(id);
        } else {
            subsidyReportFertilizerService.deleteSubsidyReportFertilizerById(id);
        }
        return ResultVo.success();
    }

    @PostMapping("/year")
    @ApiOperation("农资企业年度报备申请")
    public ResultVo insertSubsidyReportYear(@RequestParam("userId") String userId,
                                            @RequestParam("count") Integer count,
                                            @RequestParam("year") Integer year) {
        // Unlike the fertilizer insert, this endpoint creates no SubsidyFormInfo row itself, so
        // any form bookkeeping for year reports rests with the service.
        subsidyReportYearService.insertSubsidyReportYear(userId, count, year);
        return ResultVo.success();
    }

    @PostMapping("/year/update")
    @ApiOperation("修改年度报备")
    public ResultVo updateSubsidyReportYear(@RequestParam("id") Integer id,
                                            @RequestParam(value = "count", required = false) Integer count,
                                            @RequestParam(value = "year", required = false) Integer year) {
        // id is handed to the service as received, without the form-to-report mapping that detail,
        // delete and audit apply. count and year are optional and may be null.
        subsidyReportYearService.updateSubsidyReportYear(id, count, year);
        return ResultVo.success();
    }

    @PostMapping("/year/audit")
    @ApiOperation("审批年度报备")
    public ResultVo auditSubsidyReportYear(@RequestParam("id") Integer id,
                                           @RequestParam(value = "auditComment", required = false, defaultValue = "") String auditComment,
                                           @RequestParam("status") Integer status) {

        // The audit is applied to the report row, so the form id from the request is resolved
        // first.
        subsidyReportYearService.auditSubsidyReportYear(reportId(id), auditComment, status);
        return ResultVo.success();
    }


    @PostMapping("/fertilizer")
    @ApiOperation("添加肥料报备")
    public ResultVo insertSubsidyReportFertilizer(@RequestParam("userId") String userId,
                                                  @RequestParam(value = "agentName", required = false, defaultValue = "") String agentName,
                                                  @RequestParam(value = "agentPhone", required = false, defaultValue = "") String agentPhone,
                                                  @RequestParam("fertilizerCertificateNumber") String fertilizerCertificateNumber,
                                                  @RequestParam("type") Integer type,
                                                  @RequestParam("fertilizerParam") String fertilizerParam,
                                                  @RequestParam(value = "fertilizerScheme", required = false, defaultValue = "") String fertilizerScheme,
                                                  @RequestParam("highestPrice") String highestPrice) {

        // highestPrice arrives as text and is parsed with Double.valueOf. A non-numeric value such
        // as "abc" throws NumberFormatException here, before anything is written. The optional
        // agent fields and the scheme default to empty strings.
        SubsidyReportFertilizer subsidyReportFertilizer = new SubsidyReportFertilizer(userId, agentName, agentPhone,
                fertilizerCertificateNumber, type, fertilizerParam, fertilizerScheme, Double.valueOf(highestPrice));

        subsidyReportFertilizerService.insertSubsidyReportFertilizer(subsidyReportFertilizer);

        // The form row takes its relateId from subsidyReportFertilizer.getId(), so it must be
        // created after the report insert call; the fixed values 0 and 6 are passed for each
        // report this endpoint creates.
        subsidyFormInfoService.insert(new SubsidyFormInfo(userId, 0, 6, subsidyReportFertilizer.getId()));

        return ResultVo.success();
    }

    @PostMapping("/fertilizer/update")
    @ApiOperation("修改肥料报备")
    public ResultVo updateSubsidyReportFertilizer(@RequestParam("id") Integer id,
                                                  @RequestParam(value = "agentName", required = false, defaultValue = "") String agentName,
                                                  @RequestParam(value = "agentPhone", required = false, defaultValue = "") String agentPhone,
                                                  @RequestParam("fertilizerCertificateNumber") String fertilizerCertificateNumber,
                                                  @RequestParam("type") Integer type,
                                                  @RequestParam("fertilizerParam") String fertilizerParam,
                                                  @RequestParam(value = "fertilizerScheme", required = false, defaultValue = "") String fertilizerScheme,
                                                  @RequestParam("highestPrice") String highestPrice) {

        // Here id is the form id, and the form row supplies the relateId that identifies the
        // fertilizer report being rewritten.
        SubsidyFormInfo subsidyFormInfo = subsidyFormInfoService.queryById(id);

        // The form status is set to 0 before the report changes, the same value the insert
        // endpoint gives a new form.
        subsidyFormInfoService.updateFormStatus(id, 0);

        // This constructor call passes relateId where the insert endpoint passes userId, so the
        // object carries the report's identity. A non-numeric highestPrice throws here, after the
        // form status has already been changed.
        SubsidyReportFertilizer subsidyReportFertilizer = new SubsidyReportFertilizer(subsidyFormInfo.getRelateId(), agentName, agentPhone,
                fertilizerCertificateNumber, type, fertilizerParam, fertilizerScheme, Double.valueOf(highestPrice));

        subsidyReportFertilizerService.updateSubsidyReportFertilizer(subsidyReportFertilizer);

        // An audit log row keyed by the form id is added last, with the fixed values 7 and 0 and
        // the two remaining arguments null.
        subsidyFormInfoMapper.insertAuditLog(id,7,0,null,null);

        return ResultVo.success();
    }

    @PostMapping("/fertilizer/audit")
    @ApiOperation("审批肥料报备")
    public ResultVo auditSubsidyReportFertilizer(@RequestParam("id") Integer id,
                                                 @RequestParam(value = "auditComment", required = false, defaultValue = "") String auditComment,
                                                 @RequestParam("status") Integer status) {
        // This uses the same resolution as the year audit: the form id is mapped to the fertilizer
        // report id, or to null if no form matches.
        subsidyReportFertilizerService.auditSubsidyReportFertilizer(reportId(id), auditComment, status);
        return ResultVo.success();
    }


    @GetMapping("/param")
    @ApiOperation("获取肥料质量参数列表")
    public ResultVo queryFertilizerParamList() {
        return ResultVo.success(subsidyFertilizerParamService.queryFertilizerParamList());
    }

    @GetMapping("/param/page")
    @ApiOperation("质量参数分页")
    public ResultVo queryFertilizerParamPage(@RequestParam(value = "cropName", required = false, defaultValue = "") String cropName,
                                             @RequestParam(value = "status", required = false, defaultValue = "") Integer status,
                                             @RequestParam(value = "year", required = false, defaultValue = "") String year,
                                             @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                             @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Uses the same 1-based paging as the report list. year is passed as a String and cropName
        // defaults to empty.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(subsidyFertilizerParamService.queryFertilizerParamPage(cropName, status, year, start, pageSize));
    }

    @PostMapping("/param/upsert")
    @ApiOperation("添加肥料质量参数")
    public ResultVo upsertFertilizerParam(@RequestParam(value = "id", required = false) Integer id,
                                          @RequestParam("cropName") String cropName,
                                          @RequestParam(value = "secondName", required = false, defaultValue = "") String secondName,
                                          @RequestParam("years") String years,
                                          @RequestParam("mainFormula") String mainFormula,
                                          @RequestParam("regionCode") String regionCode) {

        // an update removes the existing entry before the new ones are inserted
        if (id != null){
            // status is null here, the same argument /param/del sends when its optional status is
            // omitted.
            subsidyFertilizerParamService.deleteFertilizerParam(id,null);
        }

        List<SubsidyFertilizerParam> subsidyFertilizerParamList = new ArrayList<>();

        // One SubsidyFertilizerParam is built per comma-separated formula, each sharing crop name,
        // second name, years and region, so "A,B,C" yields three rows. String.split drops trailing
        // empty pieces, so "A,B," gives two. An empty mainFormula still gives one entry with an
        // empty formula.
        Arrays.asList(mainFormula.split(",")).forEach(str -> {
            subsidyFertilizerParamList.add(new SubsidyFertilizerParam(cropName,secondName,years,str,regionCode));
        });

        // All rows go to the service in one insertBatch call. When an id was given, the old entry
        // has already been deleted by this point.
        subsidyFertilizerParamService.insertBatch(subsidyFertilizerParamList);

        return ResultVo.success();
    }

    @PostMapping("/param/del")
    @ApiOperation("停用/删除")
    public ResultVo deleteFertilizerParam(@RequestParam("id") Integer id,
                                          @RequestParam(value = "status", required = false) Integer status) {
        // status is optional and forwarded as null when absent, and the service decides from that
        // value what happens to the entry.
        subsidyFertilizerParamService.deleteFertilizerParam(id, status);
        return ResultVo.success();
    }

    @GetMapping("/param/detail")
    @ApiOperation("质量参数详情")
    public ResultVo queryFertilizerParamDetail(@RequestParam("id") Integer id) {
        return ResultVo.success(subsidyFertilizerParamService.queryFertilizerParamDetail(id));
    }


    /**
     * The list and the update endpoints take the subsidy form id (SubsidyReportDTO.id); the report row is the form's relateId.
     */
    private Integer reportId(Integer formId) {
        SubsidyFormInfo subsidyFormInfo = subsidyFormInfoMapper.queryById(formId);
        // A missing form row yields null rather than an exception, so each caller passes null on
        // to its service.
        return subsidyFormInfo == null ? null : subsidyFormInfo.getRelateId();
    }
}
