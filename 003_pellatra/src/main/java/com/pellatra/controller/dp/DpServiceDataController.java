/*
 * Exposes read-only market price queries under /dp/service. Each endpoint forwards its request
 * parameters, together with some fixed arguments, to MarketPriceService and wraps the result in
 * ResultVo.
 */
package com.pellatra.controller.dp;

import com.pellatra.service.MarketPriceService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据服务数据管理
 */
@RestController
@RequestMapping("/dp/service")
public class DpServiceDataController {


    @Resource
    private MarketPriceService marketPriceService;




    /**
     * 每日报价分组
     *
     * @param companyId 产区ID
     * @param day       发布时间
     * @return ResultVo
     */
    @GetMapping("/priceGroup")
    public ResultVo priceGroup(@RequestParam("companyId") Integer companyId,
                               @RequestParam("day") Integer day) {
        // Passes -1 as the second and third arguments; only companyId and day come from the
        // request.
        return ResultVo.success(marketPriceService.priceGroup(companyId, -1, -1, day));
    }

    /**
     * 每日报价分组-new
     *
     * @param companyId 产区ID
     * @param day       发布时间
     * @return ResultVo
     */
    @GetMapping("/priceGroupNew")
    public ResultVo priceGroupNew(@RequestParam("companyId") Integer companyId,
                                  @RequestParam("day") Integer day,
                                  @RequestParam("priceType") Integer priceType,
                                  @RequestParam(value = "cropId", required = false, defaultValue = "-1") Integer cropId) {

        // cropId falls back to -1 when it is absent, and the third argument is always 1.
        return ResultVo.success(marketPriceService.priceGroupNew(companyId, cropId, 1, day, priceType));
    }

    /**
     * 报价列表
     *
     * @param companyId 产地ID
     * @return ResultVo
     */
    @GetMapping("/queryPriceList")
    public ResultVo queryPriceList(@RequestParam("companyId") Integer companyId) {
        return ResultVo.success(marketPriceService.queryPriceList(companyId));
    }

    @GetMapping("/cropPriceAll")
    public ResultVo cropPriceAll(@RequestParam(value = "cropId", required = false, defaultValue = "1") Integer cropId) {
        // Without a cropId, the query runs for crop id 1.
        return ResultVo.success(marketPriceService.cropPriceAll(cropId));
    }


}
