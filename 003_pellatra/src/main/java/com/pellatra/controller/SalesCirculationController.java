/*
 * Exposes apple market figures for charts: each handler forwards to exactly one
 * SalesCirculationService method and wraps its result in ResultVo.success. Only the price market
 * endpoint takes input; the rest have no parameters.
 */
package com.pellatra.controller;

import com.pellatra.service.SalesCirculationService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "销售流通")
@RequestMapping(value = "/sale-circulate")
public class SalesCirculationController {

    /**
     * Injected once and shared by all handlers.
     */
    @Autowired
    private SalesCirculationService salesCirculationService;

    @GetMapping(value = "/import-export")
    @ApiOperation(value = "苹果历年进出口")
    public ResultVo queryAppleImportExportAmount() {
        return ResultVo.success(salesCirculationService.queryAppleImportExportAmount());
    }

    @GetMapping(value = "/price-market")
    @ApiOperation(value = "价格行情")
    public ResultVo queryApplePriceMarket(@RequestParam(value = "type") Integer type) {
        return ResultVo.success(salesCirculationService.queryApplePriceMarket(type));
    }

    @GetMapping(value = "/variety")
    @ApiOperation(value = "品种占比")
    public ResultVo queryAppleVariety() {
        return ResultVo.success(salesCirculationService.queryAppleVariety());
    }

    @GetMapping(value = "/area")
    @ApiOperation(value = "区域占比")
    public ResultVo queryAppleArea() {
        return ResultVo.success(salesCirculationService.queryAppleArea());
    }

    @GetMapping(value = "/sale-channel")
    @ApiOperation(value = "销售渠道")
    public ResultVo queryAppleSaleChannel() {
        return ResultVo.success(salesCirculationService.queryAppleSaleChannel());
    }

    /**
     * Even without a leading slash, Spring joins this path with the class prefix into
     * /sale-circulate/sale-channel-percent.
     */
    @GetMapping(value = "sale-channel-percent")
    @ApiOperation(value = "销售渠道占比")
    public ResultVo queryAppleSaleChannelPercent() {
        return ResultVo.success(salesCirculationService.queryAppleSaleChannelPercent());
    }

}
