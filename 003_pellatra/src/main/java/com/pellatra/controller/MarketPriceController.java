/*
 * Handles crop market prices. It covers saving or updating prices, batch delete, filtered queries,
 * report details and report price edits, revocation, and app-facing price groupings by company,
 * crop, type, day range or date. Every endpoint delegates to MarketPriceService. Only
 * savePriceGroup turns service result codes into error replies.
 */
package com.pellatra.controller;

import com.pellatra.bean.MarketPrice;
import com.pellatra.bean.MarketPriceCase;
import com.pellatra.bean.MarketPriceGroup;
import com.pellatra.service.MarketPriceService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 二级作物价格接口
 */
@RestController
@RequestMapping(value = "/marketPrice")
public class MarketPriceController {

    @Resource
    private MarketPriceService marketPriceService;

    @PostMapping(value = "/saveOrUpdateMarketPrice")
    public ResultVo saveOrUpdateMarketPrice(@RequestBody MarketPrice marketPrice) {
        return ResultVo.success(marketPriceService.saveOrUpdateMarketPrice(marketPrice));
    }

    /**
     * ids arrives as a single string and is passed to the service unparsed.
     */
    @PostMapping(value = "/batchDelete")
    public ResultVo batchDelete(@RequestParam("ids") String ids){
        return ResultVo.success(marketPriceService.batchDelete(ids));
    }

    @PostMapping(value = "/queryMarketPrice")
    public ResultVo queryMarketPrice(@RequestBody MarketPriceCase marketPriceCase) {
        return ResultVo.success(marketPriceService.queryMarketPrice(marketPriceCase));
    }

    @GetMapping(value = "/queryCropManageDetails")
    public ResultVo queryCropManageDetails(@RequestParam("id") Integer id) {
        return ResultVo.success(marketPriceService.queryCropManageDetails(id));
    }

    /**
     * Paging defaults to page 1 with 10 entries when pageNum or pageSize is omitted. businessId is
     * required.
     */
    @GetMapping(value = "/queryReportDetails")
    public ResultVo queryReportDetails(@RequestParam("businessId") String businessId,
                                      @RequestParam(value = "pageNum",required = false,defaultValue = "1") Integer pageNum,
                                      @RequestParam(value = "pageSize",required = false,defaultValue = "10") Integer pageSize) {
        return ResultVo.success(marketPriceService.queryReportDetails(businessId,pageNum,pageSize));
    }

    @GetMapping(value = "/queryReportPrice")
    public ResultVo queryReportPrice(@RequestParam("businessId") String businessId) {
        return ResultVo.success(marketPriceService.queryReportPrice(businessId));
    }

    /**
     * All three prices are required Long values, so a missing or non-numeric one is rejected
     * before the service is called.
     */
    @PostMapping(value = "/updateReportPrice")
    public ResultVo updateReportPrice(@RequestParam("businessId") String businessId,
                                      @RequestParam("maxPrice") Long maxPrice,
                                      @RequestParam("minPrice") Long minPrice,
                                      @RequestParam("avgPrice") Long avgPrice) {
        return ResultVo.success(marketPriceService.updateReportPrice(businessId,maxPrice,minPrice,avgPrice));
    }

    /**
     * businessIds is one string passed through as received, like ids in batchDelete.
     */
    @PostMapping(value = "/revocation")
    public ResultVo revocation(@RequestParam("businessIds") String businessIds) {
        return ResultVo.success(marketPriceService.revocation(businessIds));
    }

    /**
     * type defaults to 1 and day to 90 when omitted. The All variant below drops companyId and
     * type and keeps only crop and day.
     */
    @GetMapping(value = "/app/priceGroup")
    public ResultVo priceGroup(@RequestParam("companyId") Integer companyId,
                               @RequestParam("cropId") Integer cropId,
                               @RequestParam(value = "type",required = false,defaultValue = "1")Integer type,
                               @RequestParam(value = "day",required = false,defaultValue = "90") Integer day) {
        return ResultVo.success(marketPriceService.priceGroup(companyId,cropId,type,day));
    }

    @GetMapping(value = "/app/priceGroupAll")
    public ResultVo priceGroupAll(@RequestParam("cropId") Integer cropId,
                                  @RequestParam(value = "day",required = false,defaultValue = "90") Integer day) {
        return ResultVo.success(marketPriceService.priceGroupAll(cropId,day));
    }

    /**
     * type defaults to 1 here as well. The required date string is passed on without parsing, so
     * its format is not checked in this method.
     */
    @GetMapping(value = "/app/priceGroupDate")
    public ResultVo priceGroupDate(@RequestParam("companyId") Integer companyId,
                                   @RequestParam("cropId") Integer cropId,
                                   @RequestParam(value = "type",required = false,defaultValue = "1") Integer type,
                                   @RequestParam("date") String date) {
        return ResultVo.success(marketPriceService.priceGroupDate(companyId,cropId,type,date));
    }

    @GetMapping(value = "/app/priceGroupDateAll")
    public ResultVo priceGroupDateAll(@RequestParam("cropId") Integer cropId,
                                      @RequestParam("date") String date) {
        return ResultVo.success(marketPriceService.priceGroupDateAll(cropId,date));
    }

    @PostMapping(value = "/savePriceGroup")
    public ResultVo savePriceGroup(@RequestBody MarketPriceGroup marketPriceGroup) {
        // The service signals failures with negative codes. A value of -1 yields the error "this
        // type already exists, cannot add", and -2 yields "please check the parameters".
        Integer count = marketPriceService.savePriceGroup(marketPriceGroup);
        if (count==-1){
            return ResultVo.error("已存在此次类型,无法添加");
        }
        if (count==-2){
            return ResultVo.error("请校验参数!");
        }
        // Any other count, including 0, is answered as success with the fixed payload 1 rather
        // than the count itself.
        return ResultVo.success(1);
    }

    @GetMapping(value = "/queryRegionAll")
    public ResultVo queryRegionAll() {
        return ResultVo.success(marketPriceService.queryRegionAll());
    }
}
