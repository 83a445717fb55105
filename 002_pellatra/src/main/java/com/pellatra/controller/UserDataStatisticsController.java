/*
 * Records user visit events and serves their statistics under /user-statistics: a list and a trend
 * over a time window, a running total, and a file export. Each handler delegates to the single
 * UserDataStatisticsService and passes the type code along. The export writes straight to the
 * servlet response instead of returning a ResultVo.
 */
package com.pellatra.controller;

import com.pellatra.service.UserDataStatisticsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "用户数据统计")
@RequestMapping("/user-statistics")
public class UserDataStatisticsController {


    @Autowired
    private UserDataStatisticsService userDataStatisticsService;

    @PostMapping("/insert")
    @ApiOperation("新增用户访问统计")
    public ResultVo insertUserDataStatistics(@RequestParam("userId") String userId,
                                              @RequestParam("statModule") Integer statModule,
                                              @RequestParam("type") Integer type){
        // statModule and type are passed on unchecked; this layer does not limit their range.
        userDataStatisticsService.insertUserDataStatistics(userId,statModule,type);
        return ResultVo.success();
    }


    @GetMapping("/list")
    @ApiOperation("列表查询")
    public ResultVo queryUserDataStatisticsPage(@RequestParam("startTime") String startTime,
                                                @RequestParam("endTime") String endTime,
                                                @RequestParam("type") Integer type){
        // startTime and endTime are passed as raw strings, so their format is whatever the service
        // expects.
        return ResultVo.success(userDataStatisticsService.queryUserDataStatisticsPage(startTime,endTime,type));
    }

    @GetMapping("/grand-total")
    @ApiOperation("累计访问")
    public ResultVo queryUserDataStatisticsGrandTotal(@RequestParam("type") Integer type){
        // Only type filters the cumulative total; no time window applies.
        return ResultVo.success(userDataStatisticsService.queryUserDataStatisticsGrandTotal(type));
    }


    @GetMapping("/export")
    @ApiOperation("导出数据")
    public void exportUserDataStatistics(HttpServletResponse response,
                                         @RequestParam("type") Integer type,
                                         @RequestParam("startTime") String startTime,
                                         @RequestParam("endTime") String endTime) throws IOException {
        // Nothing is returned: the service writes the export to the response, and an IOException
        // from that write propagates to the framework. The argument order puts type first, unlike
        // the list endpoint.
        userDataStatisticsService.exportUserDataStatistics(response, type,startTime,endTime);
    }

    @GetMapping("/trend")
    @ApiOperation("趋势图")
    public ResultVo queryUserDataStatisticsTrend(@RequestParam("type") Integer type,
                                         @RequestParam("startTime") String startTime,
                                         @RequestParam("endTime") String endTime){
        // Takes the same inputs as export, in the same order, but the result comes back as JSON
        // data.
        return ResultVo.success(userDataStatisticsService.queryUserDataStatisticsTrend(type, startTime,endTime));
    }


}
