/*
 * Exposes three read-only GET endpoints for the apple crop model (variety quality, growth period
 * and growth forecast). Each one passes its call straight to AppleCropModelService and wraps
 * whatever the service returns in ResultVo.success, so no result is shaped or checked here.
 */
package com.pellatra.controller;

import com.pellatra.service.AppleCropModelService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "苹果作物模型")
@RequestMapping("/apple-model")
public class AppleCropModelController {

    @Autowired
    private AppleCropModelService appleCropModelService;

    @GetMapping("/quality")
    @ApiOperation("品种品质")
    public ResultVo queryAppleCropQuality() {
        return ResultVo.success(appleCropModelService.queryAppleCropQuality());
    }

    @GetMapping("/growth-period")
    @ApiOperation("苹果生育期")
    public ResultVo queryAppleGrowthPeriod() {
        return ResultVo.success(appleCropModelService.queryAppleGrowthPeriod());
    }

    /**
     * The type parameter is required and must convert to Integer, so Spring rejects a request that
     * omits it or sends a non-numeric value before the service is called. Any integer is passed on
     * unchanged.
     */
    @GetMapping("/growth-forecast")
    @ApiOperation("生长量预测")
    public ResultVo queryAppleGrowthForecast(@RequestParam("type") Integer type) {
        return ResultVo.success(appleCropModelService.queryAppleGrowthForecast(type));
    }
}
