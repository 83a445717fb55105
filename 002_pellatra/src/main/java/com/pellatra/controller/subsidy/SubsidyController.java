/*
 * Exposes HTTP endpoints under /subsidy to manage subsidy projects and subsidy consultations, and
 * to read and export subsidy statistics. Each handler turns request parameters into the arguments
 * that the injected services expect. It converts 1-based page numbers into row offsets and splits
 * comma-separated filters into string lists, then wraps the service result in ResultVo.success.
 * The two export endpoints write a file straight into the HttpServletResponse and return nothing.
 * The controller holds no state of its own beyond the injected services.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyConsult;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyProject;
import com.pellatra.service.SubsidyConsultService;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyProjectService;
import com.pellatra.util.EasyPoiUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/subsidy")
@Api(tags = "惠农补贴系统-统计相关")
public class SubsidyController {

    @Autowired
    private SubsidyFormInfoService subsidyFormInfoService;

    @Autowired
    private SubsidyProjectService subsidyProjectService;

    @Autowired
    private SubsidyConsultService subsidyConsultService;

    @GetMapping("/project/list")
    @ApiOperation("补贴项目列表")
    public ResultVo queryProjectList(@RequestParam(required = false, value = "types") String types,
                                         @RequestParam(defaultValue = "", required = false, value = "search") String search,
                                         @RequestParam(defaultValue = "", required = false, value = "status") Integer status,
                                         @RequestParam(defaultValue = "", required = false, value = "year") Integer year,
                                         @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                         @RequestParam(defaultValue = "100", required = false, value = "pageSize") Integer pageSize) {
        // The page number is 1-based and offset is the number of rows skipped, so page 3 with
        // pageSize 100 gives offset 200. Page 1 gives offset 0.
        Integer offset = (page - 1) * pageSize;
        List<String> list = new ArrayList<>();
        // When types is absent the service gets an empty list rather than null. A value such as
        // "a,b" becomes a two-element list, and Arrays.asList makes that list fixed-size.
        if (types != null) list = Arrays.asList(types.split(","));
        JSONObject json = subsidyProjectService.queryAllByLimit(offset, pageSize, list, search, status, year);
        return ResultVo.success(json);
    }

    @PostMapping("/project/upsert")
    @ApiOperation("发布-修改补贴项目")
    public ResultVo queryProjectList(@RequestBody SubsidyProject subsidyProject) {
        // The id alone decides between insert and update, so a body without an id always creates a
        // project. The response echoes the same object that was handed to the service.
        if (subsidyProject.getId() == null) subsidyProjectService.insert(subsidyProject);
        else subsidyProjectService.update(subsidyProject);
        return ResultVo.success(subsidyProject);
    }

    @PostMapping("/project/del")
    @ApiOperation("停用/删除补贴项目")
    public ResultVo queryProjectList(@RequestBody String body) {
        // The body is parsed by hand, not bound to SubsidyProject, so that only the keys actually
        // sent are applied to the stored record.
        JSONObject json = JSONObject.parseObject(body);
        Integer id = json.getInteger("id");
        // The whole stored record is loaded first, so the update writes its other fields back as
        // they were.
        SubsidyProject subsidyProject = subsidyProjectService.queryById(id);
        // Each flag is overwritten only when its key is present. For example, {"id":5,"status":0}
        // changes status and keeps the stored state.
        if (json.containsKey("state")) subsidyProject.setState(json.getInteger("state"));
        if (json.containsKey("status")) subsidyProject.setStatus(json.getInteger("status"));
        subsidyProjectService.update(subsidyProject);
        return ResultVo.success();
    }

    @GetMapping("/summary")
    @ApiOperation("补贴数据汇总")
    public ResultVo querySubsidyDataSummary(@RequestParam(value = "name", required = false, defaultValue = "") String name,
                                            @RequestParam(value = "years", required = false, defaultValue = "") String years,
                                            @RequestParam(value = "type", required = false, defaultValue = "") String type,
                                            @RequestParam(value = "page", defaultValue = "1") Integer page,
                                            @RequestParam(value = "pageSize", defaultValue = "20") Integer pageSize) {
        // This uses the same 1-based paging as the project list but a default page size of 20, so
        // page 2 gives start 20.
        Integer start = (page - 1) * pageSize;
        // An empty years or type parameter yields an empty list, while "a,b" yields two entries.
        // Both lists are fixed-size views over the split array.
        List<String> stringList = years.equals("") ? new ArrayList<>() : Arrays.asList(years.split(","));
        List<String> typeList = type.equals("") ? new ArrayList<>() : Arrays.asList(type.split(","));
        return ResultVo.success(subsidyProjectService.querySubsidyDataSummary(name, stringList, typeList, start, pageSize));
    }

    @GetMapping("/summary/export")
    @ApiOperation("补贴数据汇总导出")
    public void exportSubsidyDataSummary(HttpServletResponse response,
                                         @RequestParam(value = "name", required = false, defaultValue = "") String name,
                                         @RequestParam(value = "years", required = false, defaultValue = "") String years,
                                         @RequestParam(value = "type", required = false, defaultValue = "") String type) {
        // The filters are parsed exactly as in the summary endpoint, but no offset or page size
        // reaches the export service.
        List<String> yearList = years.equals("") ? new ArrayList<>() : Arrays.asList(years.split(","));
        List<String> typeList = type.equals("") ? new ArrayList<>() : Arrays.asList(type.split(","));
        subsidyProjectService.exportSubsidyDataSummary(response, name, yearList, typeList);
    }

    @GetMapping("/project/detail")
    @ApiOperation("补贴数据补贴项目详情")
    public ResultVo querySubsidyProjectById(@RequestParam("id") Integer id,
                                            @RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
                                            @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime) {
        // When startTime and endTime are omitted they arrive as empty strings and are passed on
        // unchanged.
        return ResultVo.success(subsidyProjectService.querySubsidyProjectById(id, startTime, endTime));
    }

    @GetMapping("/project/detail/export")
    @ApiOperation("补贴数据补贴项目详情导出")
    public void exportSubsidyProjectById(@RequestParam("id") Integer id,
                                         @RequestParam("fileName") String fileName,
                                         HttpServletResponse response) {
        // Both time bounds are passed as null here, unlike the detail endpoint, which defaults
        // them to empty strings.
        JSONObject jsonObject = subsidyProjectService.querySubsidyProjectById(id, null, null);
        // The service result carries the project under "obj", which is rebuilt here as a
        // SubsidyProject, and the approved form entries under "auditPassSubsidyList".
        SubsidyProject subsidyProject = JSONObject.toJavaObject(jsonObject.getJSONObject("obj"), SubsidyProject.class);
        JSONArray auditPassSubsidyList = jsonObject.getJSONArray("auditPassSubsidyList");
        List<SubsidyFormInfo> subsidyFormInfoList = new ArrayList<>();
        auditPassSubsidyList.forEach(item -> subsidyFormInfoList.add((SubsidyFormInfo) item));
        // The map built from the project and its approved entries supplies the values that fill
        // the Word template.
        Map<String, Object> map = SubsidyProject.generateExportMap(subsidyProject, subsidyFormInfoList);
        // Export failures are printed and, while the response is not yet committed, answered with
        // status 500. The response may already be partly written, and no ResultVo is returned to
        // the caller.
        try {
            // The download name is taken from the fileName request parameter as given. The
            // template is addressed by a relative path that EasyPoiUtil resolves.
            EasyPoiUtil.WordTemplateExport(map, "wordTemplate/projectDetail.docx", fileName, response);
        } catch (Exception e) {
            e.printStackTrace();
            // The servlet API lets reset and a status change take effect only before the response
            // is committed. Calling reset afterwards throws IllegalStateException, so this check
            // guards it.
            if (!response.isCommitted()) {
                response.reset();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    @GetMapping("/project/name")
    @ApiOperation("模糊搜索补贴项目名称")
    public ResultVo querySubsidyProjectName(@RequestParam(value = "name", required = false, defaultValue = "") String name,
                                            @RequestParam(value = "page", defaultValue = "1") Integer page,
                                            @RequestParam(value = "pageSize", defaultValue = "20") Integer pageSize) {
        // Paging works as in the summary endpoint: start equals (page - 1) * pageSize, with a
        // default of 20 rows.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(subsidyProjectService.querySubsidyProjectName(name, start, pageSize));
    }

    @GetMapping("/consult/detail")
    @ApiOperation("补贴咨询详情")
    public ResultVo querySubsidyConsultListById(@RequestParam("id") Integer id) {

        return ResultVo.success(subsidyConsultService.querySubsidyConsultListById(id));
    }

    @GetMapping("/consult")
    @ApiOperation("补贴咨询列表")
    public ResultVo querySubsidyConsultList() {

        return ResultVo.success(subsidyConsultService.querySubsidyConsultList());
    }

    @GetMapping("/consult/page")
    @ApiOperation("补贴咨询分页")
    public ResultVo querySubsidyConsultList(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Both paging parameters are optional here, so a request without them gets start 0 and 20
        // rows.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(subsidyConsultService.querySubsidyConsultByPage(start, pageSize));
    }

    @PostMapping("/consult/upsert")
    @ApiOperation("补贴咨询-新增修改")
    public ResultVo upsertSubsidyConsult(@RequestBody String body) {
        JSONObject json = JSONObject.parseObject(body);
        // Body fields are mapped onto SubsidyConsult by name. Choosing between insert and update
        // is left entirely to the service.
        SubsidyConsult subsidyConsult = JSONObject.toJavaObject(json, SubsidyConsult.class);
        subsidyConsultService.upsertSubsidyConsult(subsidyConsult);
        return ResultVo.success();
    }

    @PostMapping("/consult/del")
    @ApiOperation("补贴咨询-删除")
    public ResultVo delSubsidyConsult(@RequestParam Integer id) {
        subsidyConsultService.delSubsidyConsult(id);
        return ResultVo.success();
    }

    @PostMapping("/consult/disable")
    @ApiOperation("补贴咨询-停用、启用")
    public ResultVo disableOrEnableSubsidyConsult(@RequestParam("id") Integer id, @RequestParam("status") Integer status) {
        // The status value is passed to the service as given, and this handler does no range check
        // on it.
        subsidyConsultService.disableOrEnableSubsidyConsult(id, status);
        return ResultVo.success();
    }
}
