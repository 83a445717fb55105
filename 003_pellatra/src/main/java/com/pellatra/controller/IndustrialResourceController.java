/*
 * Read-only GET endpoints for industrial resources: a full list and a single record's detail. Both
 * delegate to IndustrialResourceService and wrap its result in ResultVo.success.
 */
package com.pellatra.controller;

import com.pellatra.service.IndustrialResourceService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "产业资源")
@RequestMapping("/industrial-resource")
public class IndustrialResourceController {

    @Autowired
    private IndustrialResourceService industrialResourceService;
    @GetMapping("/list")
    @ApiOperation("产业资源列表")
    public ResultVo queryIndustrialResourceList() {
        return ResultVo.success(industrialResourceService.queryIndustrialResourceList());
    }

    /**
     * id is a required Integer; a missing or non-numeric value is rejected before the service is
     * called.
     */
    @GetMapping(value = "/detail")
    @ApiOperation(value = "资源详情")
    public ResultVo queryIndustrialResourceDetail(@RequestParam("id") Integer id) {
        return ResultVo.success(industrialResourceService.queryIndustrialResourceDetail(id));
    }
}
