/*
 * Serves the waste-recycling dashboard under /recycle: collection points by type in pages, amounts
 * by type, county-wide statistics and per-town statistics. The last two can each be read and also
 * inserted or updated. Every handler delegates to RecyclePointInfoService. Readers wrap the
 * service result in ResultVo.success, and writers return an empty success once the service call
 * has returned.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleStatistics;
import com.pellatra.bean.RecycleTown;
import com.pellatra.service.RecyclePointInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 废弃物大屏
 **/

@RestController
@RequestMapping("/recycle")
@Api(tags = "废弃物大屏")
public class DatavRecycleController {

    /**
     * Injected by Spring; every endpoint here calls it.
     */
    @Autowired
    private RecyclePointInfoService recyclePointService;

    @ApiOperation("废弃物站点分类统计")
    @GetMapping(value = "/typePoints")
    public Object queryPointsByType(@RequestParam(required = false, defaultValue = "", value = "") String regionCode,
            @RequestParam(required = false, defaultValue = "1", value = "page") Integer page,
            @RequestParam(required = false, defaultValue = "10", value = "pageSize") Integer pageSize) {
        // The page number counts from 1: page 2 with pageSize 10 gives offset 10. A missing
        // regionCode is passed on as "", the declared default, not as null.
        Integer offset = (page - 1) * pageSize;
        JSONObject json = recyclePointService.queryPointsByType(regionCode, offset, pageSize);
        return ResultVo.success(json);
    }


    @ApiOperation("农资废弃物数据统计")
    @GetMapping(value = "/typeAmount")
    public Object queryAmountByType(@RequestParam(required = false, defaultValue = "", value = "") String regionCode) {
        // As with the point query, a missing regionCode reaches the service as "".
        JSONObject json = recyclePointService.queryAmountByType(regionCode);
        return ResultVo.success(json);
    }

    @ApiOperation("龙游县农资废弃物统计")
    @GetMapping(value = "/statistics")
    public ResultVo queryRecycleStatistics() {
        // Takes no region or paging parameter; whatever the service returns is wrapped as it is.
        return ResultVo.success(recyclePointService.queryRecycleStatistics());
    }

    @ApiOperation("新增/修改龙游县农资废弃物统计")
    @PostMapping(value = "/statistics/upsert")
    public ResultVo upsertRecycleStatistics(@RequestBody RecycleStatistics recycleStatistics) {
        // Returns success with no payload, and only if the service returns without throwing.
        recyclePointService.upsertRecycleStatistics(recycleStatistics);
        return ResultVo.success();
    }

    @ApiOperation("各乡镇废弃物统计列表")
    @GetMapping(value = "/town-statistics")
    public ResultVo queryRecycleTown() {
        return ResultVo.success(recyclePointService.queryRecycleTown());
    }

    @ApiOperation("新增/修改各乡镇废弃物统计")
    @PostMapping(value = "/town-statistics/upsert")
    public ResultVo upsertRecycleTown(@RequestBody List<RecycleTown> recycleTownList) {
        // The whole town list goes to the service in a single call.
        recyclePointService.upsertRecycleTown(recycleTownList);
        return ResultVo.success();
    }
}
