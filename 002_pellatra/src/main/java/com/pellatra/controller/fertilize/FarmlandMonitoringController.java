/*
 * Exposes one GET endpoint under /farmlandMonitorin that takes a path id and a status value, and
 * always returns an empty success result without using either of them.
 */
package com.pellatra.controller.fertilize;

import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/farmlandMonitorin")
@Api(tags = "预警事件处理-耕地监测")
public class FarmlandMonitoringController {
    private final static Logger log = LoggerFactory.getLogger(FarmlandMonitoringController.class);


    @GetMapping("/dealWarn/{id}")
    @ApiOperation(value = "")
    public ResultVo dealWarn(@PathVariable("id") Integer id, String status) {
        return ResultVo.success();
    }

}
