/*
 * Endpoints for sex-pheromone application records: the lookup of pheromone types and device
 * addresses, insert or update of a record, a filtered paged list, and bulk deletion. All work is
 * delegated to InsectService, and its results are wrapped in ResultVo.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.MedicationRecord;
import com.pellatra.service.InsectService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 性诱剂使用记录
 */

@RestController
@RequestMapping ("/record")
@Api(tags = "性诱剂上药记录")
public class MedicationRecordController {
    @Autowired
    private InsectService insectService;
    /**
     * 性诱剂类型以及设备地址
     */
    @ApiOperation("性诱剂类型以及设备地址")
    @GetMapping("/queryTypeAndAddress")
    public ResultVo queryTypeAndAddress(){
        JSONObject js = insectService.queryTypeAndAddress();
        return ResultVo.success(js);
    }

    @ApiOperation("增加/修改上药记录")
    @PostMapping("/upsert")
    public ResultVo upsert(@RequestBody MedicationRecord record){
        // Insert versus update is decided inside the service from the record, which Spring binds
        // directly from the JSON body.
        insectService.upsert(record);
        return ResultVo.success();
    }

    @ApiOperation("上药记录列表查询")
    @GetMapping("/queryAllRecords")
    public ResultVo queryAllRecords(@RequestParam(value = "type", required = false)String type,
                                        @RequestParam(value = "operate",required = false)String operate,
                                        @RequestParam(value = "startTime",required = false)String startTime,
                                        @RequestParam(value = "endTime",required = false)String endTime,
                                        @RequestParam(value = "page",required = false,defaultValue = "1") Integer  pageNum,
                                        @RequestParam(value = "pageSize",required = false,defaultValue = "10") Integer pageSize){
        // The 1-based page becomes a row offset: page 2 with the default size of 10 gives start
        // 10.
        Integer start = ((pageNum-1)*pageSize);
        // Every filter is optional and passed as a raw string, possibly null, so the service
        // decides how missing filters and time formats are handled.
        JSONObject jsonObject = insectService.queryAllRecords(type, operate, startTime, endTime, start, pageSize);
        return ResultVo.success(jsonObject);
    }
    @ApiOperation("删除上药记录")
    @PostMapping("/deleteRecords")
    public ResultVo deleteRecords(@RequestParam("list")List<Integer> list){
        // Spring fills the list either from a comma-separated value such as list=1,2 or from
        // repeated list parameters, and a value that is not an integer fails conversion before
        // this call.
        insectService.deleteRecords(list);
       return ResultVo.success();
    }
}
