/*
 * Read-only endpoints for pest reminders: a paged list for one user and a single reminder by id,
 * both served by PestRemindService and wrapped in ResultVo.
 */
package com.pellatra.controller.pest;

import com.pellatra.service.PestRemindService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 病虫害提醒
 */
@RestController
@RequestMapping("/pest-remind")
@Api(tags = "病虫提醒")
public class PestRemindController {
    @Autowired
    private PestRemindService pestRemindService;

    /**
     * 分页
     *
     * @param userId   用户id
     * @param page     页码
     * @param pageSize 每页条数
     * @return 分页
     */
    @GetMapping("/page")
    @ApiOperation("提醒列表")
    public ResultVo queryPestRemindPage(@RequestParam("userId") String userId,
                                        @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                        @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // userId is required; the 1-based page becomes a row offset, e.g. page 2 with pageSize 20
        // starts at row 20.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(pestRemindService.queryPestRemindPage(userId, start, pageSize));
    }

    /**
     * 详情
     *
     * @param id id
     * @return 详情
     */
    @GetMapping("/detail")
    @ApiOperation("提醒详情")
    public ResultVo queryPestRemindDetail(@RequestParam("id") Integer id) {
        // The id is required, so a request without it fails before reaching the service.
        return ResultVo.success(pestRemindService.queryPestRemindDetail(id));
    }
}
