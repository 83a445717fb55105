/*
 * Exposes HTTP endpoints under /subsidyNews that turn request parameters or a JSON body into
 * single calls on SubsidyNewsService. Each outcome is wrapped in ResultVo.success(). The
 * controller keeps no state beyond the injected service. Its only computation is paging, which
 * converts a 1-based page number into a row offset before delegating. Mutating endpoints return an
 * empty success result, while queries return whatever the service produces.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyNews;
import com.pellatra.service.SubsidyNewsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/subsidyNews")
@Api(tags = "惠农补贴系统-政策新闻相关")
public class SubsidyNewsController {
    @Resource
    private SubsidyNewsService subsidyNewsService;

    @PostMapping
    @ApiOperation("发布政策新闻")
    public ResultVo upsertSubsidyNews(@RequestBody String res) {
        // The body is read as a raw String and parsed with fastjson in two steps: first into a
        // JSONObject, then bound to SubsidyNews by field name. Malformed JSON therefore fails in
        // parseObject before the service is reached, and whether the call inserts or updates is
        // left to the service.
        JSONObject jsonObject = JSONObject.parseObject(res);
        SubsidyNews subsidyNews = JSONObject.toJavaObject(jsonObject, SubsidyNews.class);
        subsidyNewsService.upsertSubsidyNews(subsidyNews);
        return ResultVo.success();
    }

    @GetMapping("/page")
    @ApiOperation("获取政策新闻列表")
    public ResultVo querySubsidyNewsByPaged(@RequestParam(value = "type", required = false, defaultValue = "") Integer type,
                                            @RequestParam(value = "title", required = false, defaultValue = "") String title,
                                            @RequestParam(value = "status", required = false) Integer status,
                                            @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Page numbers are 1-based, so page 3 with pageSize 20 gives start 40 and the service
        // receives a row offset rather than a page index. status has no default and arrives as
        // null when omitted, whereas title defaults to an empty string.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(subsidyNewsService.querySubsidyNewsByPaged(type, title, status, start, pageSize));
    }

    @GetMapping("/detail")
    @ApiOperation("获取指定政策新闻")
    public ResultVo querySubsidyNewsByNewsId(@RequestParam("newsId") Integer newsId) {
        // newsId is required, so a request without it is rejected by Spring before this method
        // runs.
        return ResultVo.success(subsidyNewsService.querySubsidyNewsByNewsId(newsId));
    }

    @DeleteMapping
    @ApiOperation("删除指定政策新闻")
    public ResultVo deleteSubsidyNewsByNewsId(@RequestParam("newsId") Integer newsId) {
        subsidyNewsService.deleteSubsidyNewsByNewsId(newsId);
        return ResultVo.success();
    }

    @PatchMapping("/top")
    @ApiOperation("置顶/取消置顶政策新闻")
    public ResultVo topOrCancelTopSubsidyNewsByNewsId(@RequestParam("newsId") Integer newsId,
                                                      @RequestParam("top") Integer top) {
        // The top flag is forwarded unchecked, and what each value does is decided by the service.
        subsidyNewsService.topOrCancelTopSubsidyNewsByNewsId(newsId, top);
        return ResultVo.success();
    }

    @PatchMapping("/status")
    @ApiOperation("停用/启用政策新闻")
    public ResultVo stopOrCancelStopSubsidyNewsByNewsId(@RequestParam("newsId") Integer newsId,
                                                        @RequestParam("status") Integer status) {
        // The status value is passed through as received, without range checks in this layer.
        subsidyNewsService.stopOrCancelStopSubsidyNewsByNewsId(newsId, status);
        return ResultVo.success();
    }

    @GetMapping("/insertInfo")
    @ApiOperation("获取当前用户补贴政策新增消息")
    public ResultVo querySubsidyInsertInfoByUserId(@RequestParam("userId") String userId) {
        // userId is a String here, unlike the Integer newsId used by the other endpoints.
        return ResultVo.success(subsidyNewsService.querySubsidyInsertInfoByUserId(userId));
    }

    @PostMapping("/confirmNews")
    @ApiOperation("当前用户确认政策补贴新闻")
    public ResultVo confirmSubsidyNewsByUserIdAndType(@RequestParam("userId") String userId,
                                                      @RequestParam("type") Integer type) {
        // The confirmation is keyed by user and type together, and the endpoint returns an empty
        // success carrying nothing from the service.
        subsidyNewsService.confirmSubsidyNewsByUserIdAndType(userId, type);

        return ResultVo.success();
    }

}
