/*
 * Serves endpoints for recycling points under /recycle-point, plus the attrition-rate entries tied
 * to a point through a second service. A point is looked up by its id or by its user id. Points
 * are created or updated from a fastjson-parsed body depending on whether it has an id, and
 * deleted in bulk. They are listed nearby, as companies or by type, with page-to-offset
 * conversion. Every handler wraps its result in ResultVo.success.
 */
package com.pellatra.controller.recycle;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecyclePointInfo;
import com.pellatra.service.RecycleLitterAttritionRateService;
import com.pellatra.service.RecyclePointInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/recycle-point")
@Api(tags = "废弃物回收点")
public class RecyclePointInfoController {

    /**
     * Handles point lookups, inserts, updates, deletions and the three list queries.
     */
    @Resource
    private RecyclePointInfoService recyclePointInfoService;

    /**
     * Handles the per-point attrition-rate entries, each stored with a start and end time.
     */
    @Autowired
    private RecycleLitterAttritionRateService recycleLitterAttritionRateService;

    @GetMapping("/detail")
    @ApiOperation("回收点详情")
    public ResultVo selectOne(@RequestParam(required = false, defaultValue = "", value = "id") Integer id,
                              @RequestParam(required = false, defaultValue = "", value = "userId") String userId) {
        // Starting from an empty bean means the response holds an empty object, not null, when
        // neither an id nor a non-blank userId is given. id takes priority, and userId is
        // consulted only when id is null.
        RecyclePointInfo dto = new RecyclePointInfo();
        if (id != null) {
            dto = recyclePointInfoService.queryById(id);
        } else if (StringUtils.isNotBlank(userId)) {
            dto = recyclePointInfoService.queryByUserId(userId);
        }
        return ResultVo.success(dto);
    }

    @PostMapping
    @ApiOperation("删除回收点")
    public Object delete(@RequestParam("idList") List<Integer> idList) {
        // Removes every listed point in one service call; idList is a required parameter.
        recyclePointInfoService.removeByIds(idList);
        return ResultVo.success();
    }

    @PostMapping("/litterAttritionRate")
    @ApiOperation("添加废弃物损耗率")
    public ResultVo addRecycleLitterAttritionRate(@RequestParam("pointId") Integer pointId,
                                                  @RequestParam("rate") Double rate,
                                                  @RequestParam("startTime") String startTime,
                                                  @RequestParam("endTime") String endTime) {
        // All four values are required and pass through as given: rate as a Double and the times
        // as raw strings. No range or format check happens at this layer.
        recycleLitterAttritionRateService.addRecycleLitterAttritionRate(pointId,rate,startTime,endTime);
        return ResultVo.success();
    }

    @GetMapping("/litterAttritionRate")
    @ApiOperation("获取指定回收点的废弃物损耗率")
    public ResultVo selectRecycleLitterAttritionRateList(@RequestParam("pointId") Integer pointId) {
        // Returns the service's list of rate entries for the given point as the payload.
        return ResultVo.success(recycleLitterAttritionRateService.selectRecycleLitterAttritionRateList(pointId));
    }

    @DeleteMapping("/litterAttritionRate")
    @ApiOperation("删除指定的废弃物损耗率")
    public ResultVo deleteRecycleLitterAttritionRateById(@RequestParam("id") Integer id) {
        // Deletes one rate entry by its own id, not by the point id.
        recycleLitterAttritionRateService.deleteRecycleLitterAttritionRateById(id);
        return ResultVo.success();
    }



    @PostMapping("/upsert")
    @ApiOperation("新增-修改回收点")
    public Object upsertPoint(@RequestBody String body) {
        RecyclePointInfo recyclePointInfo = JSONObject.toJavaObject(JSONObject.parseObject(body), RecyclePointInfo.class);
        // Unlike the form and news upserts, this checks for a non-null id first; the branches are
        // equivalent, so an id still means update and its absence means insert.
        if (recyclePointInfo.getId() != null) {
            recyclePointInfoService.update(recyclePointInfo);
        } else {
            recyclePointInfoService.insert(recyclePointInfo);
        }
        return ResultVo.success();
    }

    @GetMapping("/near/list")
    @ApiOperation("附近的回收点")
    public Object queryNearRecycleList(@RequestParam(required = false, value = "lng", defaultValue = "") Double lng,
                                       @RequestParam(required = false, value = "lat", defaultValue = "") Double lat,
                                       @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize,
                                       @RequestParam(required = false, value = "page", defaultValue = "1") Integer page) {
        // lng and lat are optional and reach the service as null when omitted. start follows
        // (page-1)*pageSize, so page 2 with pageSize 10 gives 10.
        Integer start = (page - 1) * pageSize;
        JSONObject json = recyclePointInfoService.queryNearRecycleList(lng, lat, start, pageSize);
        return ResultVo.success(json);
    }

    @GetMapping("/company-list")
    @ApiOperation("废弃物回收企业列表")
    public Object queryRecycleCompanyList(@RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize,
                                          @RequestParam(required = false, value = "page", defaultValue = "1") Integer page) {
        // Applies the same paging rule with no filters, so the service returns one page of the
        // company list.
        Integer start = (page - 1) * pageSize;
        JSONObject json = recyclePointInfoService.queryRecycleCompanyList(start, pageSize);
        return ResultVo.success(json);
    }


    @GetMapping("/list")
    @ApiOperation("回收站点列表")
    public ResultVo queryRecyclePointListByType(@RequestParam("types") String types,
                                                @RequestParam(value = "name", required = false, defaultValue = "") String name,
                                                @RequestParam(required = false, value = "pageSize", defaultValue = "10") Integer pageSize,
                                                @RequestParam(required = false, value = "page", defaultValue = "1") Integer page) {
        Integer start = (page - 1) * pageSize;
        // types is required and split on commas, so "1,2" gives ["1","2"], while an empty value
        // gives one empty element. name defaults to "" when omitted.
        List<String> typeList = Arrays.asList(types.split(","));
        return ResultVo.success(recyclePointInfoService.queryRecyclePointListByType(typeList, name, start, pageSize));
    }

}
