/*
 * Exposes permission endpoints under /permission as thin pass-throughs to LytPermissionService,
 * wrapping each outcome in ResultVo.success.
 */
package com.pellatra.controller;

import com.pellatra.bean.LytPermission;
import com.pellatra.service.LytPermissionService;
import com.pellatra.util.ResultVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/permission")
public class LytPermissionController {

    @Resource
    private LytPermissionService lytPermissionService;

    @GetMapping("/detail")
    public Object selectOne(Integer id) {
        // With no @RequestParam, an absent id arrives as null and is passed on as it is.
        LytPermission dto = lytPermissionService.queryById(id);
        return ResultVo.success(dto);
    }

    @PostMapping("/del")
    public Object delete(@RequestParam("idList")List<Integer> idList) {
        // Spring binds repeated idList values, or one comma-separated value, into this list.
        lytPermissionService.removeByIds(idList);
        return ResultVo.success();
    }
    @GetMapping("/addPermission")
    public ResultVo addPermission() {
        // A GET with no parameters that triggers the service and reports success once it returns.
        lytPermissionService.addPermission();
        return ResultVo.success();
    }
}
