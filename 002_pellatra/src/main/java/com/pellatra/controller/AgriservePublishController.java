/*
 * REST endpoints for service posts, their likes and replies, and their statistics. Each endpoint
 * parses request parameters or a JSON body and delegates to AgriservePublishService. Paged
 * endpoints turn the 1-based page number into a row offset. Comma-separated parameters are split
 * into lists before the service call.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriservePublish;
import com.pellatra.bean.AgriservePublishReply;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.service.AgriservePublishService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 农事服务贴相关接口
 *
 */
@RestController
@RequestMapping("/agriServe")
@Api(tags = "农业服务贴相关")
public class AgriservePublishController {

    @Resource
    private AgriservePublishService agriservePublishService;

    //---------农事服务贴
    @GetMapping(value = "/publish/list")
    @ApiOperation(value = "发帖列表")
    public ResultVo queryPublishList(@RequestParam(defaultValue = "", required = false, value = "phone") String phone,
                                     @RequestParam(defaultValue = "", required = false, value = "type") Integer type,
                                     @RequestParam(defaultValue = "", required = false, value = "publishTypes") String publishTypes,
                                     @RequestParam(value = "mark") Integer mark,
                                     @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                     @RequestParam(defaultValue = "10", required = false, value = "pageSize") Integer pageSize
    ) {
        // Converts the 1-based page into an offset; for example, page 3 with pageSize 10 gives
        // start 30.
        Integer start = (page - 1) * pageSize;
        JSONObject result = new JSONObject();
        List<String> pTypeList = new ArrayList<>();
        if(StringUtils.isNotBlank(publishTypes)) {
            // Arrays.asList gives a fixed-size view, and the elements are not trimmed, so "a, b"
            // yields " b".
            pTypeList = Arrays.asList(publishTypes.split(","));
        }
        List<AgriservePublish> list = agriservePublishService.queryPublishList(start, pageSize, phone, type, pTypeList,mark);
        // The count uses the same filters without paging, so the client can work out the total
        // number of pages.
        Integer count =  agriservePublishService.queryPublishCount(phone, type, pTypeList,mark);
        result.put("list", list);
        result.put("count", count);
        return ResultVo.success(result);
    }

    @GetMapping(value = "/publish/detail")
    @ApiOperation(value = "帖子详情")
    public ResultVo selectOne(String phone, Integer id) {
        // The phone is passed along with the id to queryById.
        JSONObject result = agriservePublishService.queryById(id, phone);
        return ResultVo.success(result);
    }

    @PostMapping("/publish/del")
    @ApiOperation(value = "删除帖子")
    public Object delete(@RequestParam("idStr") String idStr) {
        // Ids stay as strings; an empty idStr gives a list holding one empty string.
        List<String> idList = Arrays.asList(idStr.split(","));
        agriservePublishService.removeByIds(idList);
        return  ResultVo.success();
    }

    @PostMapping(value = "/publish/upsert")
    @ApiOperation(value = "新增或修改帖子")
    public Object upsertPublish(@RequestBody String apStr) {
        // The raw body is parsed twice: first to a JSONObject, then mapped onto the entity.
        AgriservePublish publish = JSONObject.toJavaObject(JSONObject.parseObject(apStr), AgriservePublish.class);
        // The presence of an id decides the branch, so a body with an id that does not exist goes
        // to update rather than insert.
        if(publish.getId() != null)
            agriservePublishService.update(publish);
        else
            agriservePublishService.insert(publish);
        return ResultVo.success();
    }

    @PostMapping(value = "/star")
    @ApiOperation(value = "点赞或取消帖子")
    public Object starPublish(@RequestBody String apStr) {
        JSONObject param = JSONObject.parseObject(apStr);
        // The body key is the lowercase "publishid", not the field name used elsewhere.
        Integer id = param.getInteger("publishid");
        String phone = param.getString("phone");
        // Returns whatever JSON starPublish builds for this phone and post.
        JSONObject resJson = agriservePublishService.starPublish(phone, id);
        return ResultVo.success(resJson);
    }

    //---------农事服务贴-评论
    @GetMapping(value = "/reply/list")
    @ApiOperation(value = "获取帖子评论列表")
    public Object queryReplyList(@RequestParam() Integer id,
                                 @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                 @RequestParam(defaultValue = "10", required = false, value = "pageSize") Integer pageSize)
    {
        // Uses the same page-to-offset rule as the post list.
        Integer start = (page - 1) * pageSize;
        JSONObject resultObj = agriservePublishService.queryReplyList(id, start, pageSize);
        return ResultVo.success(resultObj);
    }

    @PostMapping("/reply/add")
    @ApiOperation(value = "评论帖子")
    public Object addReply(@RequestBody String reply) {
        AgriservePublishReply r = JSONObject.toJavaObject(JSONObject.parseObject(reply), AgriservePublishReply.class);
        // The response carries the reply object returned by the service, not the parsed input.
        r = agriservePublishService.addReply(r);
        return ResultVo.success(r);
    }

    @GetMapping(value = "/publish/group-type")
    @ApiOperation(value = "帖子供需统计")
    public Object queryReplyListGroupType() {
        JSONObject resJson = agriservePublishService.queryReplyListGroupType();
        return ResultVo.success(resJson);
    }

    @GetMapping(value = "/publish/group-pType")
    @ApiOperation(value = "帖子发布需求占比情况")
    public Object queryReplyListGroupPType(@RequestParam(defaultValue = "", required = false, value = "type") Integer type) {
        // A missing type binds to null and is passed through unchanged.
        List<LabelResultMap> resList = agriservePublishService.queryReplyListGroupPType(type);
        return ResultVo.success(resList);
    }

    @GetMapping(value = "/publish/pc-list")
    @ApiOperation(value = "pc农事服务信息列表")
    public Object querySearchPublishList(@RequestParam(defaultValue = "", required = false, value = "type") Integer type,
                                         @RequestParam(defaultValue = "", required = false, value = "search") String search,
                                         @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                         @RequestParam(defaultValue = "10", required = false, value = "pageSize") Integer limit) {
        Integer start = (page - 1) * limit;
        JSONObject resJson = agriservePublishService.querySearchPublishList(start, limit, type, search);
        return ResultVo.success(resJson);
    }

    @GetMapping(value = "/publish/summary")
    @ApiOperation(value = "pc农事服务-数据统计")
    public Object querySearchPublishSummary(@RequestParam(defaultValue = "", required = false, value = "type") Integer type,
                                            @RequestParam(defaultValue = "", required = false, value = "startTime") String startDate,
                                            @RequestParam(defaultValue = "", required = false, value = "endTime") String endDate,
                                            @RequestParam(defaultValue = "", required = false, value = "publishTypes") String publishTypes) {
        List<String> typeList = new ArrayList<>();
        if(StringUtils.isNotBlank(publishTypes)) {
            typeList = Arrays.asList(publishTypes.split(","));
        }
        if(StringUtils.isNotBlank(endDate))
            endDate = LocalDate.parse(endDate).plusDays(1).toString();

        JSONObject resJson = agriservePublishService.querySearchPublishSummary(type, startDate, endDate, typeList);
        return ResultVo.success(resJson);
    }
}
