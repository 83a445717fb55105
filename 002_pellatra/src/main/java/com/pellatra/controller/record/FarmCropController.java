/*
 * Exposes HTTP endpoints under /farm-crop for crop plans and farm records. Each handler turns
 * request parameters or a raw JSON body into one call on one of the two injected services, then
 * wraps the outcome in ResultVo.success. Upsert handlers choose insert or update by whether the
 * parsed object carries an id. Paged handlers convert a 1-based page number into a row offset
 * before delegating. The controller keeps no state of its own beyond the two services, so requests
 * need no particular order.
 */
package com.pellatra.controller.record;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmCropPlan;
import com.pellatra.bean.FarmCropRecord;
import com.pellatra.service.FarmCropPlanService;
import com.pellatra.service.FarmCropRecordService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/farm-crop")
@Api(tags = "种植管理方案")
public class FarmCropController {

    /**
     * Besides plan create, read, update and delete, this service also answers the record list,
     * calendar, system recommendation, apply-plan and all statistics endpoints.
     */
    @Autowired
    private FarmCropPlanService farmCropPlanService;

    /**
     * Used only by the record batch-add, upsert, field query, delete and detail endpoints.
     */
    @Autowired
    private FarmCropRecordService farmCropRecordService;

    @PostMapping("/plan-batchAdd")
    @ApiOperation("批量增加种植方案")
    public ResultVo batchAddPlan(@RequestBody String body) {

        // The body goes to the service as an unparsed string, so its expected shape is decided
        // there, not here.
        farmCropPlanService.batchAdd(body);
        return ResultVo.success();
    }

    @PostMapping("/plan-upsert")
    @ApiOperation("新增/修改种植方案")
    public ResultVo upsertFarmCropPlan(@RequestBody String body) {

        // 转化为对象
        JSONObject jsonObject = JSONObject.parseObject(body);
        // fastjson fills only the fields whose keys appear in the JSON; a body without an "id" key
        // leaves id null and is routed to insert below.
        FarmCropPlan farmCropPlan = JSONObject.toJavaObject(jsonObject, FarmCropPlan.class);

        // A null id means insert; any non-null id goes to update, whether or not a row with that
        // id exists.
        if (farmCropPlan.getId() == null) {
            farmCropPlanService.insert(farmCropPlan);
        } else {
            farmCropPlanService.update(farmCropPlan);
        }

        return ResultVo.success();
    }

    @GetMapping("/plan-detail")
    @ApiOperation("种植方案详情")
    public ResultVo queryCropPlanDetail(@RequestParam("id") Integer id) {

        return ResultVo.success(farmCropPlanService.queryCropPlanDetail(id));
    }

    @GetMapping("/plan-type")
    @ApiOperation("根据作物查询推荐方案")
    public ResultVo queryCropPlanByCropType(@RequestParam("cropType") Integer cropType) {

        return ResultVo.success(farmCropPlanService.queryCropPlanByCropType(cropType));
    }

    @GetMapping("/plan-page")
    @ApiOperation("条件分页")
    public ResultVo queryCropPlanPage(@RequestParam(value = "cropType", required = false) Integer cropType,
                                      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                      @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {

        // Converts the 1-based page into a row offset, e.g. page 3 with pageSize 20 gives start
        // 40; the defaults give start 0.
        Integer start = (page - 1) * pageSize;

        return ResultVo.success(farmCropPlanService.queryCropPlanPage(cropType, start, pageSize));
    }

    @PostMapping("/plan-disable")
    @ApiOperation("停用/发布")
    public ResultVo disableCropPlan(@RequestParam("id") Integer id,
                                    @RequestParam("status") Integer status) {

        farmCropPlanService.disableCropPlan(id, status);
        return ResultVo.success();
    }

    @PostMapping("/plan-del")
    @ApiOperation("删除方案")
    public ResultVo deleteCropPlanById(@RequestParam("plan") Integer planId) {

        farmCropPlanService.deleteCropPlanById(planId);
        return ResultVo.success();
    }

    @PostMapping("/record-batchAdd")
    @ApiOperation("批量新增农事记录")
    public ResultVo batchAddRecord(@RequestBody String body) {

        farmCropRecordService.batchAdd(body);
        return ResultVo.success();
    }

    @PostMapping("/record-upsert")
    @ApiOperation("新增/修改农事记录")
    public ResultVo upsertCropRecord(@RequestBody String body) {

        // Same rule as the plan upsert: keys absent from the JSON stay null, and a null id selects
        // insert.
        JSONObject jsonObject = JSONObject.parseObject(body);
        FarmCropRecord farmCropRecord = JSONObject.toJavaObject(jsonObject, FarmCropRecord.class);

        if (farmCropRecord.getId() == null) {
            farmCropRecordService.insert(farmCropRecord);
        } else {
            farmCropRecordService.update(farmCropRecord);
        }

        return ResultVo.success();
    }

    @GetMapping("/record-field")
    @ApiOperation("查询田块的农事记录")
    public ResultVo queryCropRecordListByFieldId(@RequestParam("fieldId") Integer fieldId,
                                                 @RequestParam("type") Integer type) {

        return ResultVo.success(farmCropRecordService.queryCropRecordListByFieldId(fieldId, type));
    }

    @PostMapping("/record-del")
    @ApiOperation("删除农事记录")
    public ResultVo deleteCropRecordById(@RequestParam("recordId") Integer recordId) {

        farmCropRecordService.deleteCropRecordById(recordId);
        return ResultVo.success();
    }

    @GetMapping("/record-detail")
    @ApiOperation("农事记录详情")
    public ResultVo queryCropRecordDetail(@RequestParam("id") Integer id) {

        return ResultVo.success(farmCropRecordService.queryCropRecordDetail(id));
    }

    @GetMapping("/record-system")
    @ApiOperation("系统推荐方案")
    public ResultVo queryCropRecordSystem(@RequestParam("field") Integer fieldId,
                                          @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                          @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {

        // Same offset arithmetic as the plan page, but the result is paged by the plan service
        // using the field id.
        Integer start = (page - 1) * pageSize;

        return ResultVo.success(farmCropPlanService.queryCropRecordSystem(fieldId, start, pageSize));
    }

    @PostMapping("/use-record")
    @ApiOperation("应用方案")
    public ResultVo useCropRecord(@RequestParam(value = "recordIdString", required = false, defaultValue = "") String recordIdString,
                                  @RequestParam(value = "fieldId", required = false, defaultValue = "") Integer fieldId,
                                  @RequestParam("type") Integer type) {

        // The empty default yields an empty list, because split on "" would give a one-element
        // list holding "". Otherwise "4,9" becomes ["4","9"], kept as strings and not trimmed, so
        // "4, 9" gives " 9". Arrays.asList returns a fixed-size list, so adding to or removing
        // from it throws UnsupportedOperationException.
        List<String> recordIdList = recordIdString.equals("")? new ArrayList<>(): Arrays.asList(recordIdString.split(","));

        farmCropPlanService.useCropRecord(recordIdList, fieldId, type);
        return ResultVo.success();
    }

    @GetMapping("/record-list")
    @ApiOperation("用户田块农事记录")
    public ResultVo queryFieldRecordList(@RequestParam("fieldId") Integer fieldId,
                                         @RequestParam(value = "date", required = false, defaultValue = "") String date,
                                         @RequestParam(value = "farmType", required = false) Integer farmType,
                                         @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                         @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {

        // Offset computed as elsewhere, e.g. page 2, pageSize 10 gives start 10. When omitted,
        // date reaches the service as an empty string and farmType as null.
        Integer start = (page - 1) * pageSize;

        return ResultVo.success(farmCropPlanService.queryFieldRecordList(fieldId, start, pageSize, date, farmType));
    }

    @GetMapping("/record-calendar")
    @ApiOperation("用户田块农事日历")
    public ResultVo queryFieldRecordCalendar(@RequestParam("fieldId") Integer fieldId,
                                             @RequestParam(value = "date", required = false, defaultValue = "") String date) {

        // Date defaults to an empty string, so the service must handle "" as the no-date case
        // rather than null.
        return ResultVo.success(farmCropPlanService.queryFieldRecordCalendar(fieldId, date));
    }

    @GetMapping("/classify-list")
    public ResultVo queryResourceClassifyList() {

        return ResultVo.success(farmCropPlanService.queryResourceClassifyList());
    }

    /**
     * The statistics endpoints pass time bounds through as raw strings; their format and
     * validation are left to the service.
     */
    @GetMapping("/classify/use-ratio")
    public ResultVo queryClassifyUseRatio(@RequestParam("classifyId") Integer classifyId,
                                          @RequestParam("startTime") String startTime,
                                          @RequestParam("endTime") String endTime) {

        return ResultVo.success(farmCropPlanService.queryClassifyUseRatio(classifyId, startTime, endTime));
    }

    @GetMapping("/type/use-ratio")
    public ResultVo queryFarmTypeUseRatio(@RequestParam("startTime") String startTime,
                                          @RequestParam("endTime") String endTime) {

        return ResultVo.success(farmCropPlanService.queryFarmTypeUseRatio(startTime, endTime));
    }

    /**
     * Returns counts grouped according to the given type code, which is forwarded unchecked.
     */
    @GetMapping("/type/count")
    public ResultVo queryFarmCountByStat(@RequestParam("type") Integer type) {

        return ResultVo.success(farmCropPlanService.queryFarmCountByStat(type));
    }

    @GetMapping("/classify/use-order")
    public ResultVo queryFarmClassifyUseOrder(@RequestParam("time") String time,
                                              @RequestParam("classifyId") Integer classifyId) {

        return ResultVo.success(farmCropPlanService.queryFarmClassifyUseOrder(time, classifyId));
    }
}
