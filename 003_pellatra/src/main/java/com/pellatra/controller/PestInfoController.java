/*
 * Exposes read-only pest and disease endpoints, each forwarding to one PestInfoService method with
 * no logic of its own and wrapping the result in ResultVo.success.
 */
package com.pellatra.controller;

import com.pellatra.service.PestInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "病虫害信息")
@RequestMapping(value = "/pest-info")
public class PestInfoController {

    /**
     * One injected service instance is shared by all handlers of this controller.
     */
    @Autowired
    private PestInfoService pestInfoService;

    @GetMapping(value = "/list")
    @ApiOperation(value = "病虫害列表")
    public ResultVo queryPestInfoList(@RequestParam(value = "orchardId", required = false) Integer orchardId) {
        return ResultVo.success(pestInfoService.queryPestInfoList());
    }

    @GetMapping(value = "/detail")
    @ApiOperation(value = "病虫害详情")
    public ResultVo queryPestInfoDetail(@RequestParam(value = "id") Integer id) {
        return ResultVo.success(pestInfoService.queryPestInfoDetail(id));
    }

    @GetMapping(value = "/statistics")
    @ApiOperation(value = "病虫害统计")
    public ResultVo queryPestInfoStatistics() {
        // Takes no parameters, so the statistics cover whatever scope the service applies.
        return ResultVo.success(pestInfoService.queryPestInfoStatistics());
    }

}
