/*
 * Serves recycling record endpoints under /recycle-record: an upsert from a JSON body and a list
 * query with optional filters. Both return the ResultVo built by RecycleRecordInfoService
 * unchanged.
 */
package com.pellatra.controller.recycle;

import com.pellatra.bean.RecycleRecordInfo;
import com.pellatra.service.RecycleRecordInfoService;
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

@RestController
@RequestMapping("/recycle-record")
@Api(tags = "废弃物回收-表单")
public class RecycleRecordInfoController {

    @Autowired
    private RecycleRecordInfoService recycleRecordInfoService;

    @PostMapping("/upsert")
    @ApiOperation("提交废弃物回收")
    public ResultVo upsertRecycleRecord(@RequestBody RecycleRecordInfo info){
        // Spring's message converter binds the body straight to RecycleRecordInfo, unlike the
        // other controllers that parse a raw string with fastjson. The service builds the whole
        // response itself.
        return recycleRecordInfoService.upsertRecycleRecord(info);
    }

    @GetMapping("/readAll")
    @ApiOperation("查询回收列表")
    public ResultVo readAll(@RequestParam(value = "recycleOrigin",required = false) Integer recycleOrigin,
                            @RequestParam(value = "recycleCategory",required = false) Integer recycleCategory,
                            @RequestParam(value = "startTime",required = false) String startTime,
                            @RequestParam(value = "endTime",required = false) String endTime) {
        // Every filter is optional and reaches the service as null when omitted; this list has no
        // paging parameters.
        return recycleRecordInfoService.readAll(recycleOrigin,recycleCategory,startTime,endTime);
    }

}
