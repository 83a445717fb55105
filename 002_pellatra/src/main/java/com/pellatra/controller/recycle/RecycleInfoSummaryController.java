/*
 * Serves read-only summary endpoints for recycling data under /recycle-info-summary, all
 * delegating to RecyclePointInfoService. Query strings of comma-separated point ids, region codes
 * and times are split into string lists. An empty string becomes an empty list, not a list holding
 * one empty element. Page numbers become row offsets, and the required type and timeType codes
 * pass through unchanged for the service to interpret.
 */
package com.pellatra.controller.recycle;

import com.pellatra.service.RecyclePointInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/recycle-info-summary")
@Api(tags = "农资废弃物回收汇总")
public class RecycleInfoSummaryController {

    /**
     * The single service behind all three summary endpoints.
     */
    @Autowired
    private RecyclePointInfoService recyclePointInfoService;

    @GetMapping("/realTime")
    @ApiOperation("实时数据")
    public ResultVo selectSummaryRealTimeData(@RequestParam(value = "pointIdList",required = false,defaultValue = "") String pointIdList,
                                              @RequestParam(value = "regionCodeList",required = false,defaultValue = "") String regionCodeList,
                                              @RequestParam("type") Integer type,
                                              @RequestParam(value = "page",required = false,defaultValue = "1") Integer page,
                                              @RequestParam(value = "pageSize",required = false,defaultValue = "20")Integer pageSize) {
        // Offset of the first row to return: page 2 with the default pageSize 20 gives start 20.
        Integer start = (page-1)*pageSize;
        // "3,7" becomes ["3","7"]; without the empty check, "".split(",") would yield [""], a
        // one-element list. The ids stay strings here and are not parsed to numbers.
        List<String> pointIdString = pointIdList.equals("")?new ArrayList<>():Arrays.asList(pointIdList.split(","));
        List<String> regionCodeString = regionCodeList.equals("")?new ArrayList<>():Arrays.asList(regionCodeList.split(","));
        return ResultVo.success(recyclePointInfoService.selectSummaryRealTimeData(pointIdString,regionCodeString,type,start,pageSize));
    }

    /**
     * page and pageSize are not marked optional here, but giving them a defaultValue makes Spring
     * treat them as optional anyway.
     */
    @GetMapping("/storageAmount")
    @ApiOperation("入库量")
    public ResultVo selectSummaryStorageAmountData(@RequestParam(value = "pointIdList",required = false,defaultValue = "")String pointIdList,
                                                   @RequestParam(value = "regionCodeList",required = false,defaultValue = "")String regionCodeList,
                                                   @RequestParam("type") Integer type,
                                                   @RequestParam("timeType") Integer timeType,
                                                   @RequestParam(value = "timeList",required = false,defaultValue = "")String timeList,
                                                   @RequestParam(value = "page",defaultValue = "1") Integer page,
                                                   @RequestParam(value = "pageSize",defaultValue = "20") Integer pageSize) {
        Integer start = (page-1)*pageSize;
        // Times are split on commas like the ids and passed on as raw strings, with no format
        // check at this layer.
        List<String> timeString = timeList.equals("")?new ArrayList<>():Arrays.asList(timeList.split(","));
        List<String> pointIdString = pointIdList.equals("")?new ArrayList<>():Arrays.asList(pointIdList.split(","));
        List<String> regionCodeString = regionCodeList.equals("")?new ArrayList<>():Arrays.asList(regionCodeList.split(","));
        return ResultVo.success(recyclePointInfoService.selectSummaryStorageAmountData(pointIdString,regionCodeString,type,timeType,timeString,start,pageSize));
    }

    @GetMapping("/pointDetail")
    @ApiOperation("站点详情")
    public ResultVo selectPointSummaryDataByPointId(@RequestParam("pointId") Integer pointId,
                                                    @RequestParam(value = "startTime",required = false,defaultValue = "") String startTime,
                                                    @RequestParam(value = "endTime",required = false,defaultValue = "") String endTime) {
        // An omitted startTime or endTime reaches the service as an empty string, not null.
        return ResultVo.success(recyclePointInfoService.selectPointSummaryDataByPointId(pointId,startTime,endTime));
    }

}
