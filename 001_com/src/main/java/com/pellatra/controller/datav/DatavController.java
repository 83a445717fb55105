/*
 * Spring REST endpoints under /field that feed a large-screen dashboard, a PC list view and
 * back-office audit screens. Most handlers only turn page numbers into row offsets, fill in
 * default dates, call one injected service and wrap the result with ResultVo.success. A few build
 * their answer in the controller. The per-region summaries loop over region codes and sum the
 * returned areas. The function-area breakdown makes three service calls. Batch audit repeats the
 * single-field audit per id. The audit switch reads, defaults or upserts a row. Satellite-image
 * dates come straight from MongoDB. Handlers share no mutable state beyond the injected services.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DoubleLabelResultMap;
import com.pellatra.bean.DoubleListResultMap;
import com.pellatra.bean.FieldAutoAudit;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.resultMap.FieldDSMap;
import com.pellatra.service.ConfigService;
import com.pellatra.service.FieldAutoAuditService;
import com.pellatra.service.FieldDoubleStatusService;
import com.pellatra.service.FieldSpecialLandService;
import com.pellatra.service.RegionStatusAreaService;
import com.pellatra.service.SmsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every route in this class is relative to /field. Request parameters with an empty-string default
 * on an Integer type reach the service as null when omitted, because Spring converts an empty
 * value to null for numbers.
 */
@RequestMapping("/field")
@RestController
@Api(tags = "两非大屏模块")
public class DatavController {

  /**
   * Most handlers delegate to this service, so changing its signatures touches most of this
   * controller.
   */
  @Resource
  private FieldDoubleStatusService fieldDoubleStatusService;

  @Autowired
  private SmsService smsService;

  /**
   * Only queryFieldDates uses this template; it reads the date documents directly instead of going
   * through a service.
   */
  @Autowired
  private MongoTemplate mongoTemplate;

  @Autowired
  private ConfigService configService;

  @Autowired
  private RegionStatusAreaService regionStatusAreaService;

  /**
   * Backs the per-region audit switch, both reading it in queryRegionAuditFlag and writing it in
   * updateAuditFlag.
   */
  @Autowired
  private FieldAutoAuditService fieldAutoAuditService;

  @Autowired
  private FieldSpecialLandService fieldSpecialLandService;

  /**
   * 确权田块统计
   */
  @GetMapping("/field-summary")
  @ApiOperation(value = "大屏确权田块统计")
  public Object queryFieldSummary(@RequestParam Integer companyId,
      @RequestParam(value = "areaType", required = false, defaultValue = "0") Integer areaType,
      @RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode) {
    JSONObject json = fieldDoubleStatusService
        .queryFieldSummary(companyId, regionCode, areaType);
    return ResultVo.success(json);
  }

  /**
   * 网格员确认信息列表
   */
  @GetMapping("/field-record")
  @ApiOperation(value = "大屏-网格员确认信息列表")
  public Object queryDoubleFieldHistoryLogs(@RequestParam Integer companyId,
      @RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode,
      @RequestParam(value = "search", required = false, defaultValue = "") String search,
      @RequestParam(value = "statusType", required = false) Integer statusType,
      @RequestParam(value = "areaType", required = false, defaultValue = "") String areaType,
      @RequestParam(value = "apiFlag", required = false, defaultValue = "0") Integer apiFlag,
      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
      @RequestParam(value = "pageSize", required = false, defaultValue = "100") Integer pageSize) {
    // Converts the 1-based page number into a zero-based row offset: page 3 with pageSize 100
    // gives start 200, and the defaults page 1, pageSize 100 give start 0.
    Integer start = (page - 1) * pageSize;
    JSONObject json = fieldDoubleStatusService
        .queryDoubleFieldHistoryLogs(companyId, regionCode, start, pageSize, search, statusType,
            areaType, apiFlag);
    return ResultVo.success(json);
  }

  /**
   * 网格员确认信息列表--图片
   */
  @GetMapping("/field-recordpics")
  @ApiOperation(value = "大屏-网格员确认信息列表")
  public Object queryDoubleFieldHistoryLogsFPics(@RequestParam Integer companyId,
      @RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode,
      @RequestParam(value = "search", required = false, defaultValue = "") String search,
      @RequestParam(value = "statusType", required = false) Integer statusType,
      @RequestParam(value = "areaType", required = false, defaultValue = "") String areaType,
      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
      @RequestParam(value = "pageSize", required = false, defaultValue = "100") Integer pageSize) {
    // Same offset rule as the record list, so both endpoints page identically for the same page
    // and pageSize.
    Integer start = (page - 1) * pageSize;
    JSONObject json = fieldDoubleStatusService
        .queryDoubleFieldHistoryLogsFPic(companyId, regionCode, start, pageSize, search,
            statusType, areaType);
    return ResultVo.success(json);
  }

  /**
   * 两非田块总数
   */
  @GetMapping("/field-record/count")
  @ApiOperation(value = "大屏-网格员确认信息田块数量")
  public Object queryDoubleFieldHistoryLogCount(
      @RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode,
      @RequestParam(value = "areaType", required = false, defaultValue = "") Integer areaType) {
    // The region defaults to a fixed code when omitted, while an omitted areaType arrives as null
    // rather than a number.
    JSONObject json = fieldDoubleStatusService.queryDoubleFieldHistoryLogCount(regionCode, areaType);
    return ResultVo.success(json);
  }

  /**
   * 今日新增确认信息田块
   */
  @GetMapping("/summary/log")
  @ApiOperation(value = "大屏-今日统计")
  public Object queryStatusLogSummary(@RequestParam Integer companyId,
      @RequestParam(value = "areaType", required = false, defaultValue = "0") Integer areaType,
      @RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode) {
    JSONObject json = fieldDoubleStatusService
        .queryStatusLogSummary(companyId, regionCode, areaType);
    return ResultVo.success(json);
  }

  /**
   * 各村非农非粮抛荒统计
   */
  @GetMapping("/summary/double")
  @ApiOperation(value = "大屏-各村非农非粮抛荒统计")
  public Object queryDoubleStatusSummaryByHamlet(
      @RequestParam(value = "areaType", required = false, defaultValue = "0") Integer areaType,
      @RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode) {
    List<DoubleListResultMap> doubleListResultMapList = new ArrayList<>();
    // Each returned label is used twice: getLabel as the child region's code for the service call
    // and getName as its display name in the result.
    List<LabelResultMap> regions = configService.queryDownRegionNames(regionCode);
    for (LabelResultMap label : regions) {
      List<LabelResultMap> list = fieldDoubleStatusService
          .queryDoubleStatusSummaryByRegionCode(label.getLabel(), areaType);
      // A null or empty list leaves the total at 0.0, and the region still appears in the output
      // with that zero area; a null list is passed into the result object as null.
      double area = 0.0;
      if (list != null && list.size() > 0) {
        // Sums the area of every category row for this region, e.g. rows of 1.5 and 2.0 give 3.5.
        area = list.stream().mapToDouble(LabelResultMap::getArea).sum();
      }
      DoubleListResultMap doubleListResultMap = new DoubleListResultMap(list, label.getName(),
          area, label.getLabel());
      doubleListResultMapList.add(doubleListResultMap);
    }
    JSONObject json = new JSONObject();
    // Orders regions by their summed area ascending, so the region with the smallest total comes
    // first and zero-area regions lead the array.
    json.put("array", doubleListResultMapList.stream()
        .sorted(Comparator.comparing(DoubleListResultMap::getArea)).collect(Collectors.toList()));
    return ResultVo.success(json);
  }

  /**
   * Overloads the per-village summary by parameter list. Instead of asking configService for child
   * regions, it walks a fixed list of region codes, and the output keeps that list order unsorted.
   */
  @GetMapping("/summary/double-city")
  @ApiOperation(value = "县级非农非粮抛荒统计")
  public Object queryDoubleStatusSummaryByHamlet(
      @RequestParam(value = "areaType", required = false, defaultValue = "0") Integer areaType) {
    // Fifteen codes are hard-wired here; adding or removing a region means editing this list,
    // since nothing is looked up.
    List<String> regionCodes = Arrays.asList("330825001", "330825002", "330825101", "330825102",
        "330825109", "330825110", "330825111", "330825106",
        "330825201", "330825203", "330825212", "330825213",
        "330825207", "330825209", "330825211");
    JSONObject res = new JSONObject();
    List<DoubleListResultMap> array = new LinkedList<>();
    for (String regionCode : regionCodes) {
      // The display name comes from queryTownAddress, not from a label object as in the
      // per-village variant.
      String townName = configService.queryTownAddress(regionCode);
      List<LabelResultMap> list = fieldDoubleStatusService
          .queryDoubleStatusSummaryByRegionCode(regionCode, areaType);
      // Same zero-default and summing rule as the per-village endpoint, so a region with no rows
      // reports area 0.0.
      double area = 0.0;
      if (list != null && list.size() > 0) {
        area = list.stream().mapToDouble(LabelResultMap::getArea).sum();
      }
      DoubleListResultMap townSummary = new DoubleListResultMap(list, townName, area, regionCode);
      array.add(townSummary);
    }
    res.put("array", array);
    return ResultVo.success(res);
  }

  /**
   * 后台管理田块列表
   */
  @GetMapping("/manage/fieldList")
  @ApiOperation(value = "后台管理-田块列表")
  public Object queryManageFieldList(@RequestParam("userId") String userId,
      @RequestParam(value = "pageNo", required = false, defaultValue = "1") Integer pageNo,
      @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
      @RequestParam(value = "fieldName", required = false, defaultValue = "") String fieldName) {

    // Back-office paging uses pageNo and defaults to 10 rows: pageNo 2 with pageSize 10 gives
    // begin 10.
    Integer begin = (pageNo - 1) * pageSize;
    JSONObject json = fieldDoubleStatusService.queryManageFieldList(userId, begin, pageSize, fieldName);

    return ResultVo.success(json);
  }

  /**
   * PC端两非田块信息列表
   */
  @GetMapping("/list-pc")
  @ApiOperation(value = "PC-两非田块列表查询")
  public Object queryPCDoubleUserFieldList(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode,
      @RequestParam(value = "status", required = false) Integer status,
      @RequestParam(value = "statusType", required = false) Integer statusType,
      @RequestParam(value = "areaType", required = false, defaultValue = "") String areaType,
      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
      @RequestParam(value = "search", required = false, defaultValue = "") String search,
      @RequestParam(value = "beginDate", required = false, defaultValue = "") String beginDate,
      @RequestParam(value = "endDate", required = false, defaultValue = "") String endDate,
      @RequestParam(value = "userName", required = false, defaultValue = "") String userName,
      @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
    // Offset is computed before any date handling; page 1 with the default pageSize 10 gives start
    // 0.
    Integer start = (page - 1) * pageSize;
    // 结束日期顺延一天
    if (StringUtils.isNotBlank(endDate)) {
      // The chosen end date is moved forward one day before reaching the service, e.g. the last
      // day of a month becomes the first day of the next. The value must be in ISO yyyy-MM-dd
      // form, or LocalDate.parse throws and the request fails. A blank end date is passed through
      // unchanged.
      endDate = LocalDate.parse(endDate).plusDays(1).toString();
    }

    JSONObject json = fieldDoubleStatusService
        .queryPCDoubleUserFieldList(search, start, pageSize, regionCode, status, statusType,
            beginDate, endDate, userName, areaType);
    return ResultVo.success(json);
  }

  /**
   * 三大功能区
   */
  @GetMapping("/summary/func-status")
  @ApiOperation(value = "三大功能区-实时两非整改详情数据统计")
  public Object queryFuncAndStatusDetailList(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode) {
    // Returns the service's JSON array as is; when regionCode is omitted, the fixed default code
    // is used.
    JSONArray array = fieldDoubleStatusService.queryFuncAndStatusDetailList(regionCode);
    return ResultVo.success(array);
  }

  /**
   * 三大功能区
   */
  @GetMapping("/summary/func-type")
  @ApiOperation(value = "三大功能区-实时两非详细类型数据统计")
  public Object queryFuncAndTypeDetailList(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode,
      @RequestParam(value = "statusType", required = false, defaultValue = "1") Integer statusType) {
    // This initial empty list is always replaced by one of the two fixed lists below.
    List<Integer> statusList = new ArrayList<>();
    // statusType is unboxed here and defaults to 1. Value 1 selects statuses 10, 11 and 12; any
    // other value, such as 2, selects 7, 8 and 9.
    if (statusType == 1) {
      statusList = Arrays.asList(10, 11, 12);
    } else {
      statusList = Arrays.asList(7, 8, 9);
    }
    // The same query runs three times, differing only in the second argument 0, 1 and 2, each time
    // with the same status list and statusType.
    List<DoubleLabelResultMap> list0 = fieldDoubleStatusService
        .queryFuncAndTypeDetailList(regionCode, 0, statusList, statusType);
    List<DoubleLabelResultMap> list1 = fieldDoubleStatusService
        .queryFuncAndTypeDetailList(regionCode, 1, statusList, statusType);
    List<DoubleLabelResultMap> list2 = fieldDoubleStatusService
        .queryFuncAndTypeDetailList(regionCode, 2, statusList, statusType);
    // The response is an array of exactly three lists, in the order 0, 1, 2, so clients can index
    // it by that number.
    JSONArray array = new JSONArray();
    array.add(list0);
    array.add(list1);
    array.add(list2);
    return ResultVo.success(array);
  }

  /**
   * 三大功能区 和两非大类型
   */
  @GetMapping("/summary/function-area")
  @ApiOperation(value = "功能区数据统计")
  public Object querySummaryByFunctionArea(@RequestParam String regionCode) {
    JSONObject json = fieldDoubleStatusService.querySummaryByFunctionArea(regionCode);
    return ResultVo.success(json);
  }

  /**
   * 按日期统计区域状态数据，日期为空时取当天
   */
  @GetMapping("/summary/group-status")
  @ApiOperation(value = "根据日期状态统计数据")
  public Object querySummaryGroupStatus(@RequestParam String regionCode,
      @RequestParam(required = false, value = "areaType", defaultValue = "") String areaType,
      @RequestParam(required = false, value = "statusType", defaultValue = "") String statusType,
      @RequestParam(required = false, value = "date", defaultValue = "") String date) {
    // A blank date is replaced by today's ISO date from the server clock. The date actually used
    // is echoed back in the response so the caller knows which day the figures cover.
    if (StringUtils.isBlank(date)) {
      date = LocalDate.now().toString();
    }
    FieldDSMap dsMap = regionStatusAreaService
        .querySummaryGroupStatus(regionCode, date, areaType, statusType);
    JSONObject json = new JSONObject();
    json.put("dsMap", dsMap);
    json.put("date", date);
    return ResultVo.success(json);
  }

  /**
   * 按日期统计下级区域状态数据，日期为空时取当天
   */
  @GetMapping("/summary/group-status/down")
  @ApiOperation(value = "根据状态统计数据-下级")
  public Object queryDownSummaryGroupStatus(@RequestParam String regionCode,
      @RequestParam(required = false, value = "statusType", defaultValue = "") String statusType,
      @RequestParam(required = false, value = "areaType", defaultValue = "") String areaType,
      @RequestParam(required = false, value = "date", defaultValue = "") String date) {
    // Same defaulting as the single-region variant, but the service returns one FieldDSMap per
    // lower-level region, delivered under the key list.
    if (StringUtils.isBlank(date)) {
      date = LocalDate.now().toString();
    }
    // Note the argument order passed here is date, areaType, statusType, although the request
    // declares statusType before areaType.
    List<FieldDSMap> array = regionStatusAreaService
        .queryDownSummaryGroupStatus(regionCode, date, areaType, statusType);
    JSONObject json = new JSONObject();
    json.put("list", array);
    json.put("date", date);
    return ResultVo.success(json);
  }

  /**
   * 审核列表
   */
  @GetMapping("/audit/list")
  @ApiOperation(value = "审核权限田块列表")
  public Object queryAuditList(
      @RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode,
      @RequestParam(value = "flag", required = false, defaultValue = "0") Integer flag,
      @RequestParam(value = "areaType", required = false) Integer areaType,
      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
      @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
      @RequestParam(value = "search", required = false, defaultValue = "") String search) {
    // Same page-to-offset rule as the other list endpoints. areaType has no default, so it is null
    // when omitted, while flag defaults to 0.
    Integer start = (page - 1) * pageSize;
    JSONObject json = fieldDoubleStatusService
        .queryAuditList(regionCode, flag, areaType, start, pageSize, search);
    return ResultVo.success(json);
  }

  @PostMapping("/audit")
  @ApiOperation(value = "审核两非田块")
  public Object auditDoubleField(@RequestBody String body) {
    // The body is parsed by hand rather than bound to a type, so only these four keys are read and
    // any others are ignored. A missing key yields null for that value.
    JSONObject json = JSONObject.parseObject(body);
    String userId = json.getString("userId");
    String msg = json.getString("msg");
    Integer id = json.getInteger("id");
    Integer auditFlag = json.getInteger("auditFlag");
    Integer resFlag = fieldDoubleStatusService.auditDoubleField(id, auditFlag, userId, msg);
    JSONObject resJson = new JSONObject();
    // A service result of 1 is reported as a repeated audit; any other value is reported as a
    // successful audit. Both cases return a success envelope, so callers must read msg to tell
    // them apart.
    if (resFlag == 1) {
      resJson.put("msg", "重复审核");
    } else {
      resJson.put("msg", "审核成功");
    }
    return ResultVo.success(resJson);
  }

  @PostMapping("/audit/detail")
  @ApiOperation(value = "两非田块审核详情")
  public Object queryAuditDoubleFieldDetail(@RequestParam Integer logId) {
    JSONObject resJson = new JSONObject();

    return ResultVo.success(resJson);
  }

  @PostMapping("/audit/mult")
  @ApiOperation(value = "批量审核")
  public Object multAuditStatus(@RequestBody String body) {
    JSONObject json = JSONObject.parseObject(body);
    String userId = json.getString("userId");
    String msg = json.getString("msg");
    Integer auditFlag = json.getInteger("auditFlag");
    JSONArray idArray = json.getJSONArray("idArray");
    List<Integer> flagList = new LinkedList<>();
    // Each id is audited by its own service call with the same auditFlag, userId and msg. One id's
    // outcome does not stop the loop.
    for (int i = 0; i < idArray.size(); i++) {
      Integer id = idArray.getInteger(i);
      Integer resFlag = fieldDoubleStatusService.auditDoubleField(id, auditFlag, userId, msg);
      // flagList keeps the same order as idArray, so position i holds the service result for the
      // i-th id, e.g. [1, 0] means the first id was already audited.
      flagList.add(resFlag);
    }
    JSONObject resJson = new JSONObject();
    resJson.put("idArray", idArray);
    resJson.put("flagList", flagList);
    return ResultVo.success(resJson);
  }

  @GetMapping("/audit-button")
  @ApiOperation(value = "查询区域的审核开关-默认关")
  public Object queryRegionAuditFlag(@RequestParam String regionCode, HttpServletResponse response,
      HttpServletRequest request) {
    // The lookup filters on region only, so it can return entries of several types for the region.
    FieldAutoAudit dto = new FieldAutoAudit();
    dto.setRegionCode(regionCode);
    List<FieldAutoAudit> list = fieldAutoAuditService.queryAllByRegionCode(dto);
    // When nothing is stored, two default entries are returned for types 1 and 2, both switched
    // off, carrying the region's looked-up name. They are only returned to the caller, not saved.
    if (list == null || list.size() == 0) {
      if (list == null) {
        list = new ArrayList<>();
      }
      String regionName = configService.queryRegionName(regionCode);
      dto = new FieldAutoAudit(regionCode, false, 1, regionName);
      FieldAutoAudit dto2 = new FieldAutoAudit(regionCode, false, 2, regionName);
      list.add(dto);
      list.add(dto2);
    }
    return ResultVo.success(list);
  }

  @PostMapping("/audit-button/update")
  @ApiOperation(value = "更新区域的审核开关")
  public Object updateAuditFlag(@RequestBody FieldAutoAudit dto) {
    // The existence check filters on both region and type, so each region and type pair is updated
    // or inserted independently of the other type.
    FieldAutoAudit fieldAutoAudit = new FieldAutoAudit();
    fieldAutoAudit.setRegionCode(dto.getRegionCode());
    fieldAutoAudit.setType(dto.getType());
    List<FieldAutoAudit> list = fieldAutoAuditService.queryAllByRegionCode(fieldAutoAudit);
    if (list != null && list.size() > 0) {
      fieldAutoAuditService.update(dto);
    } else {
      fieldAutoAuditService.insert(dto);
    }
    // Turning the switch on also triggers automatic auditing for the whole region right away;
    // turning it off only stores the flag.
    if (dto.getFlag()) {
      fieldAutoAuditService.autoAuditStatusList(dto.getRegionCode());
    }
    return ResultVo.success();
  }

  @GetMapping("/map-date")
  @ApiOperation(value = "田块卫星图日期列表")
  public Object queryFieldDates(
      @RequestParam Integer fieldId,
      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
      @RequestParam(value = "pageSize", required = false, defaultValue = "200") Integer pageSize) {
    // Selects the documents of one field by its numeric id in the gs_double_status collection.
    Criteria criteria = Criteria.where("field_double_status_id").is(fieldId);
    Query query = Query.query(criteria);
    // PageRequest takes a zero-based page, so page 1 maps to index 0. A page below 1 or a pageSize
    // below 1 makes PageRequest.of throw IllegalArgumentException.
    query.with(PageRequest.of(page - 1, pageSize));
    // Dates come back oldest first. With the default pageSize of 200, a field with up to 200
    // records is returned in one page.
    query.with(Sort.by(Sort.Direction.ASC, "date"));
    // Only the date field is projected and _id is dropped, so each returned JSONObject holds just
    // a date entry.
    query.fields().include("date").exclude("_id");
    List<JSONObject> list = mongoTemplate.find(query, JSONObject.class, "gs_double_status");
    return ResultVo.success(list);
  }

  @GetMapping("/area-type/statistics")
  @ApiOperation(value = "田块类型统计")
  public ResultVo queryFieldAreaTypeStatistics(@RequestParam("regionCode") String regionCode,
      @RequestParam(value = "areaType", required = false) Integer areaType) {

    // Since areaType is optional without a default, the service receives null when it is omitted.
    return ResultVo.success(fieldDoubleStatusService.queryFieldAreaTypeStatistics(regionCode, areaType));
  }

  @GetMapping("/regionCode/statistics")
  @ApiOperation(value = "县/镇/村非粮统计")
  public ResultVo queryFieldStatisticsByRegionCode(
      @RequestParam("regionCode") String regionCode,
      @RequestParam("areaType") Integer areaType) {

    // Both parameters are required here, so a request lacking areaType is rejected by Spring
    // before the service is called.
    return ResultVo.success(fieldDoubleStatusService.queryFieldStatisticsByParentCode(regionCode, areaType));
  }

  @GetMapping("/double-date/statistics")
  @ApiOperation(value = "按日期统计两非数据")
  public ResultVo queryFieldDoubleStatisticsByDate(
      @RequestParam("regionCode") String regionCode,
      @RequestParam("dateTime") String dateTime,
      @RequestParam("areaType") Integer areaType) {
    // dateTime is passed on as the raw string, without the blank-to-today defaulting used by the
    // group-status endpoints.
    return ResultVo.success(fieldDoubleStatusService.queryFieldDoubleStatisticsByDate(regionCode, dateTime, areaType));
  }

  @GetMapping("/special/fieldinfo")
  @ApiOperation(value = "按日期统计两非数据")
  public ResultVo querySpecialFieldInfo(
      @RequestParam("regionCode") String regionCode,
      @RequestParam("type") String type) {
    // Both region and type are required and go straight to the special-land service's paged list.
    return ResultVo.success(fieldSpecialLandService.pageList(regionCode, type));
  }

  @GetMapping("/fieldDoubleStatusCount")
  @ApiOperation(value = "非粮田块数量")
  public ResultVo queryFieldDoubleStatusCount(
      @RequestParam(value = "regionCode", required = false) String regionCode,
      @RequestParam(value = "year", required = false, defaultValue = "") Integer year,
      @RequestParam(value = "date", required = false, defaultValue = "") String date) {
    // regionCode has no default and may reach the service as null; an omitted year becomes null,
    // and an omitted date becomes an empty string.
    return ResultVo.success(fieldDoubleStatusService.queryFieldDoubleStatusCount(regionCode, year, date));
  }

  @GetMapping("/fieldDoubleStatusArea")
  public ResultVo fieldDoubleStatusArea(@RequestParam("regionCode") String regionCode) {
    // Needs only the region code and returns the service result unchanged.
    return ResultVo.success(fieldDoubleStatusService.fieldDoubleStatusArea(regionCode));
  }

  @GetMapping("/queryLotList")
  public ResultVo queryLotList(@RequestParam(value = "year", required = false, defaultValue = "") Integer year) {
    // The lot list is filtered only by year, which is null when the parameter is left out.
    return ResultVo.success(fieldDoubleStatusService.queryLotList(year));
  }

  @GetMapping("/queryStatistics")
  public ResultVo queryStatistics(@RequestParam("regionCode") String regionCode,
      @RequestParam(value = "year", required = false, defaultValue = "") Integer year,
      @RequestParam(value = "date", required = false, defaultValue = "") String date) {
    // Takes the same year and date handling as the status-count endpoint, but here the region code
    // is required.
    return ResultVo.success(fieldDoubleStatusService.queryStatistics(regionCode, year, date));
  }

  @GetMapping("/queryAreaTypeStatistics")
  public ResultVo queryAreaTypeStatistics(@RequestParam("regionCode") String regionCode,
      @RequestParam("type") Integer type,
      @RequestParam(value = "year", required = false, defaultValue = "") Integer year,
      @RequestParam(value = "date", required = false, defaultValue = "") String date) {
    // Adds a required numeric type to the region, year and date filters of the statistics query.
    return ResultVo.success(fieldDoubleStatusService.queryAreaTypeStatistics(regionCode, type, year, date));
  }

  @GetMapping("/queryWarningDetail")
  public ResultVo queryWarningDetail(@RequestParam("id") Integer id, @RequestParam("relId") Integer relId) {
    // Both ids are required, and together they identify the single warning whose detail is
    // returned.
    return ResultVo.success(fieldDoubleStatusService.queryWarningDetail(id, relId));
  }
}
