/*
 * Handles crop plans under /fertilize-plan, covering create-or-update, detail, delete-or-disable,
 * filtered paging and a nearby search. Each endpoint converts or defaults its input and then
 * delegates to FertilizeCropPlanService, wrapping the result in ResultVo.success. The presence of
 * an id in the body decides between insert and update. The presence of a status parameter decides
 * between disable and delete.
 */
package com.pellatra.controller.fertilize;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizeCropPlan;
import com.pellatra.service.FertilizeCropPlanService;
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

/**
 * 作物方案
 */
@RestController
@RequestMapping("/fertilize-plan")
@Api(tags = "精准施肥-作物方案")
public class FertilizeCropPlanController {
    /**
     * Single injected service used by every endpoint; the controller itself holds no state.
     */
    @Autowired
    private FertilizeCropPlanService fertilizeCropPlanService;

    @PostMapping("/upsert")
    @ApiOperation(value = "新增/修改")
    public ResultVo upsertFertilizeCropPlan(@RequestBody String body) {
        // Reads the raw body with fastjson instead of Spring's converter; a malformed body throws
        // here, and with no catch in this method the exception propagates.
        FertilizeCropPlan fertilizeCropPlan = JSONObject.toJavaObject(JSONObject.parseObject(body), FertilizeCropPlan.class);
        // A missing id marks a new plan to insert; any id, whether it exists or not, is sent to
        // update.
        if (fertilizeCropPlan.getId() == null) {
            fertilizeCropPlanService.insert(fertilizeCropPlan);
        } else {
            fertilizeCropPlanService.update(fertilizeCropPlan);
        }
        return ResultVo.success();
    }

    @GetMapping("/detail")
    @ApiOperation(value = "作物方案详情")
    public ResultVo queryFertilizeCropPlanDetail(@RequestParam("id") Integer id) {
        return ResultVo.success(fertilizeCropPlanService.queryFertilizeCropPlanDetail(id));
    }

    @PostMapping("/del")
    @ApiOperation(value = "停用/删除")
    public ResultVo delAndDisableFertilizeCropPlan(@RequestParam("id") Integer id, @RequestParam(value = "status", required = false) Integer status) {
        // Supplying status disables the plan with that value; leaving status out deletes the plan
        // instead.
        if (status != null) {
            fertilizeCropPlanService.disableFertilizeCropPlan(id, status);
        } else {
            fertilizeCropPlanService.deleteFertilizeCropPlan(id);
        }
        return ResultVo.success();
    }

    @GetMapping("/page")
    @ApiOperation(value = "条件分页")
    public ResultVo queryFertilizeCropPlanPage(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                               @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                               @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Offset for the service: page 2 with pageSize 20 gives 20.
        Integer start = (page - 1) * pageSize;
        // search holds comma-separated region codes, so "a,b" becomes ["a","b"]; an empty search
        // gives an empty list rather than [""]. Arrays.asList returns a fixed-size list.
        List<String> regionCodeList = search.equals("") ? new ArrayList<>() : Arrays.asList(search.split(","));
        return ResultVo.success(fertilizeCropPlanService.queryFertilizeCropPlanPage(regionCodeList, start, pageSize));
    }

    @GetMapping("/near/list")
    @ApiOperation(value = "查询附近施肥方案")
    public ResultVo queryFertilizeCropPlanNearList(@RequestParam(required = false, value = "lng", defaultValue = "") Double lng,
                                                   @RequestParam(required = false, value = "lat", defaultValue = "") Double lat,
                                                   @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize,
                                                   @RequestParam(required = false, value = "page", defaultValue = "1") Integer page) {
        // Same offset rule as the paged list; note that pageSize is declared before page in the
        // signature.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(fertilizeCropPlanService.queryFertilizeCropPlanNearList(lng,lat, start,pageSize));
    }
}
