/*
 * Maps GET /fertilizationPlan/selectByLonAndLat to FertilizationPlanService and wraps its result
 * in a successful ResultVo.
 */
package com.pellatra.controller.datav;

import com.pellatra.service.FertilizationPlanService;
import com.pellatra.util.ResultVo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/fertilizationPlan")
public class FertilizationPlanController {

    @Resource
    private FertilizationPlanService   fertilizationPlanService;

    /**
     * 按经纬度查询施肥方案
     */
    @GetMapping("/selectByLonAndLat")
    public ResultVo selectByLonAndLat(@RequestParam("lon") String lon, @RequestParam("lat") String lat) {
        // Longitude and latitude are not parsed or range-checked here: both are required, and they
        // reach the service exactly as the request sent them.
        return ResultVo.success(fertilizationPlanService.selectByLonAndLat(lon, lat));
    }
}
