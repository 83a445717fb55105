/*
 * Serves /farm-resource endpoints that maintain resource classifications. They cover create or
 * update from a JSON body, delete, toggling pinning or status, and reading one entry, a page, or a
 * filtered list. Each handler delegates to the single injected service and answers
 * ResultVo.success, holding no state between requests.
 */
package com.pellatra.controller.record;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmResourceClassify;
import com.pellatra.service.FarmResourceClassifyService;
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
@RequestMapping("/farm-resource")
@Api(tags = "农事资源维护")
public class FarmResourceClassifyController {

    @Autowired
    private FarmResourceClassifyService farmResourceClassifyService;

    @PostMapping("/upsert")
    @ApiOperation("新增/修改")
    public ResultVo upsertResourceClassify(@RequestBody String body) {

        // 转化为对象
        JSONObject jsonObject = JSONObject.parseObject(body);
        // fastjson maps only the keys present in the body; missing keys, including id, stay null.
        FarmResourceClassify farmResourceClassify = JSONObject.toJavaObject(jsonObject, FarmResourceClassify.class);

        // Null id inserts a new classification; any other id is treated as an update of that
        // record.
        if (farmResourceClassify.getId() == null) {
            farmResourceClassifyService.insert(farmResourceClassify);
        } else {
            farmResourceClassifyService.update(farmResourceClassify);
        }

        return ResultVo.success();
    }

    @PostMapping("/del")
    @ApiOperation("删除")
    public ResultVo deleteResourceClassify(@RequestParam("id") Integer id) {

        farmResourceClassifyService.deleteResourceClassify(id);
        return ResultVo.success();
    }

    @PostMapping("/disable-top")
    @ApiOperation("停用/置顶")
    public ResultVo disableOrTopResourceClassify(@RequestParam("id") Integer id,
                                                 @RequestParam(value = "topFlag", required = false) Integer topFlag,
                                                 @RequestParam(value = "status", required = false) Integer status) {

        // topFlag and status are applied independently. Sending both pins first and then changes
        // status in the same request. Sending neither calls nothing yet still returns success.
        if (topFlag != null) {
            farmResourceClassifyService.topResourceClassify(id, topFlag);
        }

        if (status != null) {
            farmResourceClassifyService.disableResourceClassify(id, status);
        }

        return ResultVo.success();
    }


    @GetMapping("/detail")
    @ApiOperation("分类详情")
    public ResultVo queryResourceClassifyDetail(@RequestParam("id") Integer id) {

        return ResultVo.success(farmResourceClassifyService.queryResourceClassifyDetail(id));
    }


    @GetMapping("/page")
    @ApiOperation("条件分页")
    public ResultVo queryResourceClassifyPage(@RequestParam(value = "name", required = false, defaultValue = "") String name,
                                              @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                              @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {

        // Offset from the 1-based page, e.g. page 2 with pageSize 20 gives start 20. An omitted
        // name reaches the service as an empty string, not null.
        Integer start = (page - 1) * pageSize;

        return ResultVo.success(farmResourceClassifyService.queryResourceClassifyPage(name, start, pageSize));
    }

    @GetMapping("/list")
    @ApiOperation("分类列表")
    public ResultVo queryResourceClassifyList(@RequestParam(value = "search", required = false, defaultValue = "") String search) {

        // Search defaults to an empty string, so an unfiltered request passes "" rather than null
        // to the service.
        return ResultVo.success(farmResourceClassifyService.queryResourceClassifyList(search));
    }

}
