/*
 * Serves the REST endpoints for recycling forms under /recycle-form. Each endpoint turns request
 * parameters or a JSON body into a call on RecycleFormInfoService and wraps the result in
 * ResultVo.success. Upsert, warehouse and audit bodies arrive as raw strings and are parsed with
 * fastjson. A form without an id is inserted and one with an id is updated. The two list endpoints
 * turn a 1-based page number into a row offset before delegating.
 */
package com.pellatra.controller.recycle;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleFormInfo;
import com.pellatra.service.RecycleFormInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/recycle-form")
@Api(tags = "废弃物回收-表单")
public class RecycleFormInfoController {

    /**
     * Does every lookup, write and status change; this controller keeps no state of its own
     * between requests.
     */
    @Resource
    private RecycleFormInfoService recycleFormInfoService;

    @GetMapping("/detail")
    @ApiOperation("查询表单详情")
    public ResultVo selectOne(Integer id) {
        RecycleFormInfo dto = recycleFormInfoService.queryById(id);
        return ResultVo.success(dto);
    }

    @PostMapping
    @ApiOperation("删除表单")
    public Object delete(@RequestParam("idList") List<Integer> idList) {
        recycleFormInfoService.removeByIds(idList);
        return ResultVo.success();
    }

    @PostMapping("/upsert")
    @ApiOperation("提交废弃物回收单")
    public Object upsertRecycleForm(@RequestBody String body) {
        // The body is parsed into a generic JSONObject first and then mapped onto RecycleFormInfo,
        // so only keys matching bean properties carry over.
        RecycleFormInfo item = JSONObject.toJavaObject(JSONObject.parseObject(body), RecycleFormInfo.class);
        JSONObject json = new JSONObject();
        // Payload for the update branch, which returns {"flag":0}; an insert replaces it with
        // whatever JSONObject the service builds.
        json.put("flag", 0);
        if (item.getId() == null) {
            json = recycleFormInfoService.insert(item);
        } else {
            recycleFormInfoService.update(item);
        }
        return ResultVo.success(json);
    }

    @PostMapping("/submitWareHouse")
    @ApiOperation("入库单子")
    public Object submitWareHouse(@RequestBody String body) {
        JSONObject json = JSONObject.parseObject(body);
        Integer id = json.getInteger("id");
        String remarks = json.getString("remarks");
        // Only id and remarks are read from the body; either is null when its key is absent.
        recycleFormInfoService.submitWareHouse(id,remarks);
        return ResultVo.success();
    }

    @PostMapping("/audit")
    @ApiOperation("审核废弃物回收单")
    public Object auditRecycleForm(@RequestBody String body) {
        JSONObject json = JSONObject.parseObject(body);
        Integer status = json.getInteger("status");
        Integer id = json.getInteger("id");
        Integer desPointId = json.getInteger("desPointId");
        String auditComment = json.getString("auditComment");
        //回收时间
        String recycleTime = json.getString("recycleTime");
        // All five values pass straight through, each null when its key is missing, and the
        // service's JSON result becomes the response payload.
        JSONObject resJson = recycleFormInfoService.auditRecycleForm(status, id, auditComment, recycleTime, desPointId);
        return ResultVo.success(resJson);
    }

    /**
     * With value = "", Spring falls back to the Java parameter name, so the optional filter keys
     * are userId, pointId and status.
     */
    @GetMapping("/user-point/list")
    @ApiOperation("用户或站点提交单历史列表")
    public Object queryUserOrPointRecycleFormList(@RequestParam(required = false, defaultValue = "", value = "") String userId,
                                                  @RequestParam(required = false, defaultValue = "", value = "") Integer pointId,
                                                  @RequestParam(required = false, defaultValue = "", value = "") Integer status,
                                                  @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize,
                                                  @RequestParam(required = false, value = "page", defaultValue = "1") Integer page) {
        // Turns the 1-based page into a row offset: page 3 with pageSize 10 gives offset 20, and
        // page 1 gives 0.
        Integer offset = (page - 1) * pageSize;
        JSONObject json = recycleFormInfoService.queryUserRecycleFormList(userId, offset, pageSize, status, pointId);
        return ResultVo.success(json);
    }

    @GetMapping("/point/list")
    @ApiOperation("站点-归集相关列表")
    public Object queryPointRecycleFormList(@RequestParam(required = false, defaultValue = "", value = "") Integer pointId,
                                            @RequestParam(required = false, defaultValue = "", value = "") Integer status,
                                            @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize,
                                            @RequestParam(required = false, value = "page", defaultValue = "1") Integer page) {
        // Uses the same offset rule as the user list, but this list takes no userId filter.
        Integer offset = (page - 1) * pageSize;
        JSONObject json = recycleFormInfoService.queryPointRecycleFormList(offset, pageSize, status, pointId);
        return ResultVo.success(json);
    }

}
