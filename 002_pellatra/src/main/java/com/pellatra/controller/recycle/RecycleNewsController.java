/*
 * Serves management endpoints for notices under /recycle-news. One POST both creates and edits,
 * depending on whether the body carries an id. There are also paged listing, lookup by id,
 * deletion and a flag switch. Each handler delegates to RecycleNewsService and returns
 * ResultVo.success, which carries a payload only for the reads.
 */
package com.pellatra.controller.recycle;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleNews;
import com.pellatra.service.RecycleNewsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/recycle-news")
@Api(tags = "公告通知")
public class RecycleNewsController {

    @Autowired
    private RecycleNewsService recycleNewsService;

    @PostMapping
    @ApiOperation("添加公告通知")
    public ResultVo addRecycleNews(@RequestBody String body) {
        // fastjson parses the raw body instead of Spring binding it, so a body without an id gives
        // a null id and goes to addRecycleNews.
        RecycleNews recycleNews = JSONObject.toJavaObject(JSONObject.parseObject(body),RecycleNews.class);
        if (recycleNews.getId() == null) {
            recycleNewsService.addRecycleNews(recycleNews);
        } else {
            recycleNewsService.updateRecycleNews(recycleNews);
        }
        return ResultVo.success();
    }

    @GetMapping("/page")
    @ApiOperation("分页公告通知列表")
    public ResultVo selectRecycleNewsListByPage(@RequestParam(value = "title",required = false,defaultValue = "") String title,
                                                @RequestParam(value = "status",required = false) Integer status,
                                                @RequestParam(value = "page",required = false,defaultValue = "1") Integer page,
                                                @RequestParam(value = "pageSize",required = false,defaultValue = "20") Integer pageSize) {
        // Converts the 1-based page into a start row: page 1 with pageSize 20 gives 0, and page 4
        // gives 60. title defaults to "", while status stays null when absent.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(recycleNewsService.selectRecycleNewsListByPage(title,status,start,pageSize));
    }

    @GetMapping
    @ApiOperation("查询指定公告通知")
    public ResultVo selectRecycleNewsById(@RequestParam("id") Integer id) {
        return ResultVo.success(recycleNewsService.selectRecycleNewsById(id));
    }

    @DeleteMapping
    @ApiOperation("刪除指定公告通知")
    public ResultVo deleteRecycleNewsById(@RequestParam("id") Integer id) {
        // Deletes exactly one notice, chosen by the required id parameter.
        recycleNewsService.deleteRecycleNewsById(id);
        return ResultVo.success();
    }

    @PostMapping("/disable")
    @ApiOperation("停用/置顶相关政策")
    public ResultVo disableAndTopRecycleNewsById(@RequestParam("id") Integer id,
                                                 @RequestParam("type") Integer type,
                                                 @RequestParam("status") Integer status) {
        // type and status are both required and pass through uninterpreted; the service decides
        // which flag type selects and what a status value means.
        recycleNewsService.disableAndTopRecycleNewsById(id,type,status);
        return ResultVo.success();
    }



}
