/*
 * Manages pest news items: create or update from a raw JSON body, a combined top/disable/delete
 * action, a detail lookup and a page filtered by title and status. Each endpoint delegates to
 * PestNewsService and wraps the result in ResultVo.
 */
package com.pellatra.controller.pest;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestNews;
import com.pellatra.service.PestNewsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 病虫害情报
 */
@RestController
@RequestMapping("/pest-news")
@Api(tags = "病虫情报")
public class PestNewsController {
    @Autowired
    private PestNewsService pestNewsService;

    /**
     * 新增/编辑
     *
     * @param inputJson 入参信息
     * @return 新增/编辑
     */
    @PostMapping("/upsert")
    @ApiOperation("新增/修改")
    public ResultVo upsertPestNews(@RequestBody String inputJson) {
        // The body is mapped to PestNews by fastjson; a null id selects insert and any id selects
        // update. Unlike the library upsert, nothing is echoed back.
        PestNews pestNews = JSONObject.toJavaObject(JSONObject.parseObject(inputJson), PestNews.class);
        if (pestNews.getId() == null) {
            pestNewsService.insert(pestNews);
        } else {
            pestNewsService.update(pestNews);
        }
        return ResultVo.success();
    }

    /**
     * 置顶，删除，停用
     *
     * @param id     id
     * @param type   类型
     * @param top    是否置顶
     * @param status 状态
     * @return 置顶，删除，停用
     */
    @PostMapping("/del")
    @ApiOperation("置顶/停用/删除")
    public ResultVo topDisableDelPestNews(@RequestParam("id") Integer id, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "top", required = false) Integer top,
                                          @RequestParam(value = "status", required = false) Integer status) {
        // id is required, but type, top and status are optional and are passed on as given,
        // possibly null; which action runs is left to the service.
        pestNewsService.topDisableDelPestNews(id, type, top, status);
        return ResultVo.success();
    }

    /**
     * 详情
     *
     * @param id id
     * @return 详情
     */
    @GetMapping("/detail")
    @ApiOperation("情报详情")
    public ResultVo queryPestNewsDetail(@RequestParam("id") Integer id) {
        return ResultVo.success(pestNewsService.queryPestNewsDetail(id));
    }

    /**
     * 条件分页
     *
     * @param title    标题
     * @param status   状态
     * @param page     页码
     * @param pageSize 每页条数
     * @return 条件分页
     */
    @GetMapping("/page")
    @ApiOperation("条件分页")
    public ResultVo queryPestNewsPage(@RequestParam(value = "title", required = false, defaultValue = "") String title,
                                      @RequestParam(value = "status", required = false) Integer status,
                                      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                      @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Converts the 1-based page to a row offset, e.g. page 4 with the default 20 gives start
        // 60.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(pestNewsService.queryPestNewsPage(title, status, start, pageSize));
    }
}
