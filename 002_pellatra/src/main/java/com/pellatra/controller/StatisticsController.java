/*
 * Serves the town-wide dashboard figures as GET endpoints under /statistics. Each handler passes
 * its query parameters to exactly one StatisticsService method and wraps the returned JSONObject
 * in ResultVo.success. No handler keeps state or combines the results of several calls, so any
 * filtering, defaulting of scope or aggregation beyond what the parameters say happens in the
 * service.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.StatisticsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据统计相关接口
 */
@RestController
@Api(tags="数据统计相关接口")
@RequestMapping("/statistics")
public class StatisticsController {

    /** 统计数据服务类 */
    @Autowired
    private StatisticsService statisticsService;

    /**
     * 获取全镇面积统计
     * @param year 年份[必传]
     * @param cropSubId 品种[必传]
     * @param regionCode 地区编号[必传]
     */
    @GetMapping("/queryStatisticsArea")
    @ApiOperation("获取全镇面积统计 ")
    public Object queryStatisticsArea(@RequestParam(name="year")Integer year,
                                      @RequestParam(name = "cropSubId")Integer cropSubId,
                                      @RequestParam(name = "regionCode")String regionCode){

        // All three parameters are required, so a missing one fails the request before the service
        // is called.
        JSONObject json = statisticsService.queryStatisticsArea(year,cropSubId,regionCode);
        return ResultVo.success(json);
    }


    /**
     * 获得全镇种植模式对比 ---- 品种占比
     */
    @GetMapping("/queryStatisticsPlantMode")
    @ApiOperation("获取全镇种植模式对比----品种占比")
    public Object queryStatisticsPlantMode(@RequestParam(name="year")Integer year){

        // Only the year filters this comparison; no region or variety is passed.
        JSONObject json = statisticsService.queryStatisticsPlantMode(year);
        return ResultVo.success(json);

    }

    /**
     * 获取全镇用户产量统计
     * @param cropSubId 品种[必传]
     * @param page 页码
     * @param pageSize 页面大小
     */
    @GetMapping("/queryStatisticsYield")
    @ApiOperation(value="获取全镇用户产量统计")
    public Object queryStatisticsYield(@RequestParam(name="cropSubId")Integer cropSubId,
                                       @RequestParam(name="page",defaultValue = "1",required = false)Integer page,
                                       @RequestParam(name = "pageSize",defaultValue = "100",required = false)Integer pageSize){
        // The default pageSize here is 100, not 10, so page 2 gives begin 100.
        Integer begin = (page-1)*pageSize;
        JSONObject json = statisticsService.queryStatisticsYield(cropSubId,begin,pageSize);
        return ResultVo.success(json);
    }

    /**
     * 获取 肥料统计
     * @param year 年份[必传]
     */
    @GetMapping("/queryStatisticsFertilizer")
    @ApiOperation(value="获取 肥料统计")
    public Object queryStatisticsFertilizer(@RequestParam(name = "year")Integer year){

        // The figures are filtered by year alone.
        JSONObject json = statisticsService.queryStatisticsFertilizer(year);
        return ResultVo.success(json);

    }

    /**
     * 肥料使用量统计
     */
    @GetMapping("/queryStatisticsFertilizerUsed")
    @ApiOperation(value = "获取 肥料使用量统计")
    public Object queryStatisticsFertilizerUsed(){

        // No parameters are taken, so the service decides the scope of the usage figures.
        JSONObject json = statisticsService.queryStatisticsFertilizerUsed();
        return ResultVo.success(json);

    }

    /**
     * 获取  病虫害发生统计
     * @param year 年份[必传]
     */
    @GetMapping("/queryStatisticsInsect")
    @ApiOperation(value="获取 病虫害发生统计")
    public Object queryStatisticsInsect(@RequestParam(name="year")Integer year){

        // year must be an integer; a non-numeric value fails binding before the service runs.
        JSONObject json = statisticsService.queryStatisticsInsect(year);
        return ResultVo.success(json);

    }

    /**
     * 获取  用户群体占比统计
     */
    @GetMapping("/queryStatisticsUserGroup")
    @ApiOperation(value="获取 用户群体占比统计")
    public Object queryStatisticsUserGroup(){

        // No filter is passed to the service.
        JSONObject json = statisticsService.queryStatisticsUserGroup();
        return ResultVo.success(json);
    }


    /**
     * 获取  系统满意度调查信息
     */
    @GetMapping("/querySystematicResearch")
    @ApiOperation(value="获取 系统满意度调查信息")
    public Object querySystematicResearch(){

        // Like the user-group endpoint this takes no parameters; the service's JSONObject is
        // wrapped without change here.
        JSONObject json = statisticsService.querySystematicResearch();
        return ResultVo.success(json);

    }

    /**
     * 获取  全镇农事统计
     * @param cropSubId 品种[必传]
     */
    @GetMapping("/queryStatisticsFieldMemo")
    @ApiOperation(value="获取 全镇农事统计")
    public Object queryStatisticsFieldMemo(@RequestParam(name="cropSubId")Integer cropSubId){

        // The figures are filtered by variety only, with no year or region.
        JSONObject json = statisticsService.queryStatisticsFieldMemo(cropSubId);
        return ResultVo.success(json);
    }



    /**
     * 浙政钉首页统计数据
     */
    @GetMapping("/zzdHome")
    @ApiOperation(value="浙政钉首页统计数据")
    public Object queryStatisticsZzdHome(@RequestParam(name="regionCode",defaultValue = "330825",required = false)String regionCode){
        // When regionCode is absent, the fixed default from the annotation is sent, so every
        // caller that omits it gets the same region.
        JSONObject json = statisticsService.queryStatisticsZzdHome(regionCode);

        return ResultVo.success(json);
    }


    /**
     * 获取轮作模式面积（新）
     */
    @GetMapping("/queryPlantModeArea")
    @ApiOperation(value="获取轮作模式面积（新）")
    public Object queryPlantModeArea(@RequestParam(name="year")Integer year,
                                     @RequestParam(name="regionCode")String regionCode){

        // Both year and regionCode are required here, unlike zzdHome, where the region has a
        // default.
        JSONObject json = statisticsService.queryPlantModeArea(year,regionCode);
        return ResultVo.success(json);
    }

}
