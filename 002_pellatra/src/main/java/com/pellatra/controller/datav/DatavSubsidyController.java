/*
 * Serves the subsidy dashboard under /subsidy through pairs of endpoints: GET endpoints read
 * figures and POST endpoints upsert lists of records. Every handler passes its parameters straight
 * to the injected SubsidyFormInfoService and wraps the returned value, or nothing, in
 * ResultVo.success. The controller keeps no state of its own. The paged endpoints turn a 1-based
 * page number into a row offset before calling the service. Two summary endpoints fill in the
 * current calendar year when the caller leaves year out.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyAmountSummary;
import com.pellatra.bean.SubsidyMapData;
import com.pellatra.bean.SubsidySummaryYear;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/subsidy")
@Api(tags = "大屏-惠农")
public class DatavSubsidyController {
    /**
     * Field-injected service that backs every endpoint here; the controller does no calculation of
     * its own.
     */
    @Autowired
    private SubsidyFormInfoService subsidyFormService;

    @GetMapping("/summary-project")
    @ApiOperation(value = "龙游县惠农补贴政策情况历年变化")
    public ResultVo querySubsidySummaryByYear(@RequestParam(required = false, defaultValue = "", value = "regionCode") String regionCode) {
        return ResultVo.success(subsidyFormService.querySubsidySummaryByYear(regionCode));
    }

    @PostMapping("/upsert/summary-project")
    @ApiOperation(value = "新增/修改补贴历年变化")
    public ResultVo upsertSubsidySummaryByYear(@RequestBody List<SubsidySummaryYear> subsidySummaryYearList) {
        // The whole list goes to the service without checks here; success is built only after the
        // call returns, so an exception from the service propagates instead of yielding a success
        // result.
        subsidyFormService.upsertSubsidySummaryByYear(subsidySummaryYearList);
        return ResultVo.success();
    }


    @GetMapping("/summary-town")
    @ApiOperation(value = "各乡镇各类补贴金额人数统计")
    public ResultVo querySubsidySummaryByTown(@RequestParam(required = false, defaultValue = "330825", value = "regionCode") String regionCode,
                                              @RequestParam(required = false, defaultValue = "2021", value = "year") Integer year,
                                              @RequestParam(value = "type", required = false, defaultValue = "0") Integer type) {
        JSONObject json = subsidyFormService.querySubsidySummaryByTown(regionCode, year, type);
        return ResultVo.success(json);
    }


    @PostMapping("/upsert/summary-plant")
    @ApiOperation(value = "新增/修改规模种粮补贴")
    public ResultVo upsertSubsidySummaryByPlant(@RequestBody List<LabelResultMap> labelResultMapList) {
        // Plant, machine and agri-product upserts share the LabelResultMap body type, and each
        // routes it to its own service method.
        subsidyFormService.upsertSubsidySummaryByPlant(labelResultMapList);
        return ResultVo.success();
    }

    @GetMapping("/summary-plant")
    @ApiOperation(value = "规模种粮补贴")
    public ResultVo querySubsidySummaryByPlant(@RequestParam(required = false, defaultValue = "330825", value = "regionCode") String regionCode,
                                               @RequestParam(required = false, defaultValue = "2021", value = "year") Integer year) {
        JSONObject json = subsidyFormService.querySubsidySummaryByPlant(regionCode, year);
        return ResultVo.success(json);
    }


    @PostMapping("/upsert/summary-machine")
    @ApiOperation(value = "新增/修改高耗农机补贴")
    public ResultVo upsertSubsidySummaryByMachine(@RequestBody List<LabelResultMap> labelResultMapList) {
        subsidyFormService.upsertSubsidySummaryByMachine(labelResultMapList);
        return ResultVo.success();
    }

    @GetMapping("/summary-machine")
    @ApiOperation(value = "高耗农机补贴")
    public ResultVo querySubsidySummaryByMachine(@RequestParam(required = false, defaultValue = "330825", value = "regionCode") String regionCode,
                                                 @RequestParam(required = false, defaultValue = "2021", value = "year") Integer year) {
        JSONObject json = subsidyFormService.querySubsidySummaryByMachine(regionCode, year);
        return ResultVo.success(json);
    }


    @PostMapping("/upsert/summary-agriProduct")
    @ApiOperation(value = "新增/修改农资产品补贴")
    public ResultVo upsertSubsidySummaryByAgriProduct(@RequestBody List<LabelResultMap> labelResultMapList) {
        subsidyFormService.upsertSubsidySummaryByAgriProduct(labelResultMapList);
        return ResultVo.success();
    }

    @GetMapping("/summary-agriProduct")
    @ApiOperation(value = "农资产品补贴申请")
    public ResultVo querySubsidySummaryByAgriProduct(@RequestParam(required = false, defaultValue = "330825", value = "regionCode") String regionCode,
                                                     @RequestParam(required = false, defaultValue = "2021", value = "year") Integer year) {
        JSONObject json = subsidyFormService.querySubsidySummaryByAgriProduct(regionCode, year);
        return ResultVo.success(json);
    }


    @GetMapping("/detail-landlord")
    @ApiOperation(value = "大户申领详细清单")
    public ResultVo querySubsidyLandlord(@RequestParam() String userId,
                                         @RequestParam(name = "userName", required = false) String userName,
                                         @RequestParam(name = "type", required = false) Integer type,
                                         @RequestParam(name = "page", required = false, defaultValue = "1") Integer page,
                                         @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize
    ) {
        // Converts the 1-based page into a row offset: page 1 with pageSize 10 gives 0, and page 3
        // gives 20. Nothing checks the values, so page 0 produces -10 and the service receives it
        // as is.
        Integer offset = (page - 1) * pageSize;
        // The service takes arguments in a different order from the request: paging values come
        // before type and userName.
        JSONObject json = subsidyFormService.querySubsidyLandlord(userId, offset, pageSize, type, userName);
        return ResultVo.success(json);
    }


    @GetMapping("/userSum-region")
    @ApiOperation(value = "区域统计用户数量")
    public ResultVo queryUserSumByRegion(@RequestParam(name = "year", required = false, defaultValue = "2021") Integer year,
                                         @RequestParam(name = "type", required = false, defaultValue = "0") Integer type) {
        JSONObject json = subsidyFormService.queryUserSumByRegion(year, type);
        return ResultVo.success(json);
    }


    /**
     * 惠农政策补贴数据统计
     */
    @PostMapping("/upsert/summary-typeAll")
    @ApiOperation(value = "新增/修改惠农政策补贴数据统计")
    public ResultVo upsertSummaryTypeAll(@RequestBody List<SubsidyAmountSummary> subsidySummaryAmountList) {
        subsidyFormService.upsertSummaryTypeAll(subsidySummaryAmountList);
        return ResultVo.success();
    }

    @GetMapping("/summary-typeAll")
    @ApiOperation(value = "惠农政策补贴数据统计")
    public ResultVo querySummaryTypeAll(@RequestParam(name = "year", required = false) Integer year,
                                        @RequestParam("regionCode") Integer regionCode) {
        if (year == null) {
            // Falls back to the current year from the server's clock and default time zone.
            year = LocalDate.now().getYear();
        }
        JSONObject json = subsidyFormService.querySummaryTypeAll(year, regionCode);
        return ResultVo.success(json);
    }

    @GetMapping("/summary-type")
    @ApiOperation(value = "单类型补贴数据统计")
    public ResultVo querySummarySingleType(@RequestParam(name = "type", required = false, defaultValue = "") Integer type,
                                           @RequestParam(name = "year", required = false) Integer year) {
        if (year == null) {
            year = LocalDate.now().getYear();
        }
        JSONObject json = subsidyFormService.querySummarySingleType(type, year);
        return ResultVo.success(json);
    }

    @GetMapping("/summary-apply")
    @ApiOperation(value = "补贴申请公示")
    public ResultVo querySummaryApplyList(@RequestParam(name = "type", required = false) Integer type,
                                          @RequestParam(name = "regionCode", required = false, defaultValue = "330825") String regionCode,
                                          @RequestParam(name = "page", required = false, defaultValue = "1") Integer page,
                                          @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer limit,
                                          @RequestParam(name = "years", required = false) String years) {
        //查询补贴申请公示
        Integer offset = (page - 1) * limit;
        // years arrives as a raw string and is passed on without parsing.
        JSONObject json = subsidyFormService.querySummaryApplyList(type, regionCode, offset, limit, years);
        return ResultVo.success(json);
    }

    @GetMapping("/map-data")
    public ResultVo querySubsidyMapData(@RequestParam(name = "regionCode", required = false, defaultValue = "330825") String regionCode) {
        // Reads and writes of map data share the /map-data path and are told apart only by HTTP
        // method.
        return ResultVo.success(subsidyFormService.querySubsidyMapData(regionCode));
    }

    @PostMapping("/map-data")
    public ResultVo upsertSubsidyMapData(@RequestBody List<SubsidyMapData> subsidyMapDataList) {
        subsidyFormService.upsertSubsidyMapData(subsidyMapDataList);
        return ResultVo.success();
    }

}
