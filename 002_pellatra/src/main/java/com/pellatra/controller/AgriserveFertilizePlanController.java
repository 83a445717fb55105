/*
 * REST endpoints for fertilization plans stored in MongoDB. The "near" lookup finds the closest
 * plan that matches the filters. It first narrows by the phone number tied to a field, then falls
 * back to plans with no phone. After that it returns every plan that shares the exact location,
 * owner, crop and yield level of that first hit. Other endpoints insert plans as given and list
 * them by optional exact-match filters.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveFertilizePlan;
import com.pellatra.service.ProductManageService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.geo.Point;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 农事服务-施肥方案接口
 *
 */
@RestController
@RequestMapping("/agriServe/fertilize")
@Api(tags = "施肥方案相关接口")
public class AgriserveFertilizePlanController {

    @Autowired
    private MongoTemplate mongoTemplate;

    @Autowired
    private ProductManageService productManageService;

    /**
     * An empty default on the Integer parameter binds to null. That null is then passed to
     * queryFieldPhone.
     */
    @GetMapping(value = "/near")
    @ApiOperation(value = "附近的施肥方案")
    public ResultVo queryNearPlan(Double lng, Double lat, @RequestParam(name = "fieldDoubleStatusId", defaultValue = "", required = false) Integer fieldDoubleStatusId,
                                  @RequestParam(name = "level", defaultValue = "", required = false) String level,
                                  @RequestParam(name = "cropName", defaultValue = "", required = false) String cropName
    ) {
        Point point = new Point(lng, lat);
        // A $near query returns the nearest documents first, so findOne below picks the closest
        // match; this needs a geospatial index on "location".
        Criteria criteria = Criteria.where("location").near(point);

        if (StringUtils.isNotBlank(cropName)) {
            criteria.and("cropName").is(cropName);
        }
        if (StringUtils.isNotBlank(level)) {
            // The "level" parameter is matched against the targetYield field.
            criteria.and("targetYield").is(level);
        }
        // 手机号筛选
        String phone = productManageService.queryFieldPhone(fieldDoubleStatusId);
        // A blank phone adds no filter, so the first query can then match plans with or without a
        // phone.
        if (StringUtils.isNotBlank(phone)) {
            criteria.and("userPhone").is(phone);
        }

        // 查找出一条
        AgriserveFertilizePlan agriserveFertilizePlan = mongoTemplate.findOne(Query.query(criteria), AgriserveFertilizePlan.class);
        // 未找到时查找没有手机号的方案
        if (agriserveFertilizePlan == null) {
            // A new Criteria is needed because a field cannot be constrained twice in one
            // Criteria; the fallback requires the userPhone field to be absent.
            Criteria newCriteria = Criteria.where("location").near(point);
            newCriteria.and("userPhone").exists(false);
            if (StringUtils.isNotBlank(cropName)) {
                newCriteria.and("cropName").is(cropName);
            }
            if (StringUtils.isNotBlank(level)) {
                newCriteria.and("targetYield").is(level);
            }
            agriserveFertilizePlan = mongoTemplate.findOne(Query.query(newCriteria), AgriserveFertilizePlan.class);
        }
        List<AgriserveFertilizePlan> list = new ArrayList<>();
        if (agriserveFertilizePlan != null) {
            // Matches documents whose location equals the found coordinate pair exactly, so plans
            // saved with slightly different coordinates are not grouped.
            Criteria c = Criteria.where("location").is(new Double[]{agriserveFertilizePlan.getLocation()[0], agriserveFertilizePlan.getLocation()[1]});
            // Keeps the group limited to the found plan's owner, or to plans with no owner when it
            // has none.
            if (StringUtils.isNotBlank(agriserveFertilizePlan.getUserPhone())) {
                c.and("userPhone").is(agriserveFertilizePlan.getUserPhone());
            } else {
                c.and("userPhone").exists(false);
            }
            c.and("cropName").is(agriserveFertilizePlan.getCropName()).and("targetYield").is(agriserveFertilizePlan.getTargetYield());
            Query query = Query.query(c);
            // Sorting by _id gives a stable order for the group.
            query.with(Sort.by(Sort.Direction.ASC, "_id"));
            list =  mongoTemplate.find(query, AgriserveFertilizePlan.class);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", list);
        return ResultVo.success(jsonObject);
    }

    @PostMapping("/add")
    @ApiOperation(value = "新增施肥方案")
    public ResultVo upsertPlan(@RequestBody AgriserveFertilizePlan ps){
        // insert does not upsert: a body whose _id already exists is rejected by MongoDB with a
        // duplicate key error.
        mongoTemplate.insert(ps);
        return ResultVo.success();
    }

    @PostMapping("/pcadd")
    @ApiOperation(value = "PC新增施肥方案")
    public ResultVo upsertPlanByPC(@RequestBody AgriserveFertilizePlan ps){
        // Does the same as /add.
        mongoTemplate.insert(ps);
        return ResultVo.success();
    }

    @GetMapping(value = "/list")
    @ApiOperation(value = "施肥方案列表")
    public Object queryPlanList(@RequestParam(required = false, defaultValue = "", value = "phone") String phone,
                                @RequestParam(required = false, defaultValue = "", value = "cropName") String cropName,
                                @RequestParam(required = false, defaultValue = "", value = "userName") String userName,
                            @RequestParam(required = false, defaultValue = "", value = "regionCode") String regionCode)
    {
        // An empty Criteria matches everything, so with no filters every plan is returned.
        Criteria c = new Criteria();
        if (StringUtils.isNotBlank(phone)) {
            c.and("userPhone").is(phone);
        }
        if (StringUtils.isNotBlank(cropName)) {
            c.and("cropName").is(cropName);
        }
        if (StringUtils.isNotBlank(userName)) {
            c.and("userName").is(userName);
        }
        if (StringUtils.isNotBlank(regionCode)) {
            c.and("regionCode").is(regionCode);
        }
        Query queryObj = new Query(c);
        // Reads raw documents as JSONObject from the named collection, so fields not on the entity
        // class are kept too.
        List<JSONObject> list =  mongoTemplate.find(queryObj, JSONObject.class, "t_agriserve_fertilize_plan");
        // The count is the size of the list returned, with no paging, not a separate count query.
        Integer count =  list.size();
        JSONObject resultJson = new JSONObject();
        resultJson.put("list", list);
        resultJson.put("count", count);
        return ResultVo.success(resultJson);
    }
}
