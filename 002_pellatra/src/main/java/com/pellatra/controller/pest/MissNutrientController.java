/*
 * Exposes HTTP endpoints for a nutrient-deficiency library: batch status and top-flag updates,
 * deletion by ids, insert-or-update, a filtered admin list, a detail lookup and an app-facing
 * list. Each handler delegates to NutrientMissService and wraps its result in ResultVo.success.
 * Both list endpoints pair a count query with a paged query over the same filters, so a client
 * receives one page of rows together with the total number of matches.
 */
package com.pellatra.controller.pest;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.NutrientMiss;
import com.pellatra.service.NutrientMissService;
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
 * 缺素库
 */
@RestController
@RequestMapping("/nutrient")
@Api(tags = "缺素库")
public class MissNutrientController {
    @Autowired
    private NutrientMissService nutrientMissService;

    /**
     * Status and top flag are applied independently to the same id list: depending on which
     * parameters are present, one update, both updates or neither runs, and success is returned in
     * every case.
     */
    @PostMapping("/top-stop")
    @ApiOperation("置顶，停用")
    public Object updateTopStopFlag(@RequestParam(name = "ids", required = false)  List<String> ids,
                                    @RequestParam(name = "status", required = false) Integer status,
                                    @RequestParam(name = "topFlag", required = false, defaultValue = "") Integer topFlag) {
        if (status != null) {
            nutrientMissService.updateNutrientStatus(ids, status);
        }
        if (topFlag != null) {
            nutrientMissService.updateNutrientTopFlag(ids, topFlag);

        }
        return ResultVo.success();
    }

    @PostMapping("/del")
    @ApiOperation("删除")
    public Object delNutrientMiss(@RequestParam(name = "ids") List<Integer> ids) {
        // The id list is required, so a request without ids fails before reaching the service.
        nutrientMissService.removeByIds(ids);
        return ResultVo.success();
    }

    @PostMapping("/upsert")
    @ApiOperation("新增编辑")
    public Object upsertNutrientMiss(@RequestBody NutrientMiss nutrientMiss) {
        // A missing id means a new record: status is forced to 1 and top flag to 0 before insert,
        // overriding any values sent in the body; with an id the body goes to update as it is.
        if (nutrientMiss.getId() == null) {
            nutrientMiss.setStatus(1);
            nutrientMiss.setTopFlag(0);
            nutrientMissService.insert(nutrientMiss);
        } else {
            nutrientMissService.update(nutrientMiss);
        }
        return ResultVo.success();
    }

    @GetMapping("/list")
    @ApiOperation("PC缺素库列表")
    public Object listNutrientMiss(@RequestParam(name = "search", required = false, defaultValue = "") String search,
                                   @RequestParam(name = "crops", required = false) List<String> crops,
                                   @RequestParam(name = "status", required = false) Integer status,
                                   @RequestParam(name = "topFlag", required = false) Integer topFlag,
                                   @RequestParam(name = "page", required = false, defaultValue = "1") Integer page,
                                   @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        // Converts the 1-based page number to a row offset, e.g. page 3 with pageSize 10 gives
        // offset 20.
        Integer offset = (page - 1) * pageSize;
        // The count uses the same filters as the page query but no paging, so it reports the total
        // number of matching rows and the client can work out the page count.
        Integer count = nutrientMissService.countByLimit(status, search, crops, topFlag);
        List<NutrientMiss> list = nutrientMissService.queryAllByLimit(status, search, crops, offset, pageSize, topFlag);
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("count", count);
        return ResultVo.success(json);
    }

    @GetMapping("/detail")
    @ApiOperation("缺素库详情")
    public Object detailNutrientMiss(Integer id) {
        // The id is bound from the query parameter of the same name without @RequestParam, so a
        // request that omits it passes null to queryById.
        NutrientMiss detail = nutrientMissService.queryById(id);
        JSONObject json = new JSONObject();
        json.put("detail", detail);
        return ResultVo.success(json);
    }

    @GetMapping("/validList")
    @ApiOperation("APP缺素库列表")
    public Object listNutrientMiss(@RequestParam(name = "search", required = false, defaultValue = "") String search,
                                   @RequestParam(name = "crops", required = false) List<String> crops,
                                   @RequestParam(name = "page", required = false, defaultValue = "1") Integer page,
                                   @RequestParam(name = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // App variant, an overload on its own path: status is fixed to 1 and the top-flag filter
        // to null, so only status-1 records are listed whatever their top flag, with 20 rows per
        // page by default.
        Integer offset = (page - 1) * pageSize;
        Integer count = nutrientMissService.countByLimit(1, search, crops, null);
        List<NutrientMiss> list = nutrientMissService.queryAllByLimit(1, search, crops, offset, pageSize, null);
        JSONObject json = new JSONObject();
        json.put("list",list);
        json.put("count",count);
        return ResultVo.success(json);
    }
}
