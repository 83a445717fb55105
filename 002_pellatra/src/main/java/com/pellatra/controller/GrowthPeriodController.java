/*
 * Endpoints for managing a crop's growth periods: batch insert or update, paged listing by crop
 * type, bulk delete by an id string, and detail by id. Each handler shapes the request into
 * service arguments, delegates to GrowthPeriodService, and wraps the result in ResultVo.
 */
package com.pellatra.controller;

import com.pellatra.bean.GrowthPeriod;
import com.pellatra.service.GrowthPeriodService;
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
 * @packageName com.pellatra.controller
 * @className GrowthPeriodController
 * @description 物候期控制器
 */
@RestController
@RequestMapping("/growth-period")
@Api(tags = "物候期")
public class GrowthPeriodController {

    @Autowired
    private GrowthPeriodService growthPeriodService;

    @PostMapping("/upsert")
    @ApiOperation("添加/修改")
    public ResultVo upsertGrowthPeriod(@RequestBody List<GrowthPeriod> growthPeriodList) {


        // Each element is routed separately: a null id means insert and any other id means update,
        // so one request can mix new and existing periods. The elements are processed in list
        // order, one service call each.
        growthPeriodList.forEach(growthPeriod -> {
            if (growthPeriod.getId() == null) {
                growthPeriodService.insert(growthPeriod);
            } else {
                growthPeriodService.update(growthPeriod);
            }
        });

        // The response is the same list object that was sent in, after the service calls have run
        // on its elements.
        return ResultVo.success(growthPeriodList);
    }


    @GetMapping("/list")
    @ApiOperation("作物物候期列表")
    public ResultVo queryGrowthPeriodByCropType(@RequestParam("cropType") Integer cropType,
                                                @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                                @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Offset is (page-1)*pageSize, so page 3 with the default size of 20 starts at row 40.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(growthPeriodService.queryGrowthPeriodByCropType(cropType, start, pageSize));
    }


    @PostMapping("/del")
    @ApiOperation("删除")
    public ResultVo deleteGrowthPeriod(@RequestParam(value = "idString", required = false, defaultValue = "") String idString) {
        // An empty or missing idString becomes an empty list, which the service still receives.
        // "3,7" becomes ["3","7"] as strings, without trimming.
        List<String> idList = idString.equals("") ? new ArrayList<>() : Arrays.asList(idString.split(","));
        growthPeriodService.deleteGrowthPeriod(idList);
        return ResultVo.success();
    }


    @GetMapping("/detail")
    @ApiOperation("详情")
    public ResultVo queryGrowthPeriodDetail(@RequestParam("id") Integer id) {

        // The detail is looked up by the required id alone.
        return ResultVo.success(growthPeriodService.queryGrowthPeriodDetail(id));
    }


}
