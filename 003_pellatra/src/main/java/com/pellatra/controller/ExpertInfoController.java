/*
 * Endpoints for expert records. Save, update and delete each take an ExpertInfo JSON body, and
 * list takes no input. Every call goes to ExpertInfoService, and the service result is returned in
 * ResultVo.success unchecked.
 */
package com.pellatra.controller;

import com.pellatra.bean.tableBean.ExpertInfo;
import com.pellatra.service.ExpertInfoService;
import com.pellatra.util.ResultVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/expert")
public class ExpertInfoController {

    @Autowired
    private ExpertInfoService expertInfoService;

    @PostMapping("/save")
    public ResultVo saveData(@RequestBody ExpertInfo bean ) {
        return ResultVo.success(expertInfoService.saveData(bean));
    }

    @GetMapping("/list")
    public ResultVo list() {
        return ResultVo.success(expertInfoService.list());
    }

    @PostMapping("/update")
    public ResultVo updateData(@RequestBody ExpertInfo bean ) {
        return ResultVo.success(expertInfoService.updateData(bean));
    }

    /**
     * Delete is a POST with the full ExpertInfo body rather than an id, passed unchanged to the
     * service.
     */
    @PostMapping("/delete")
    public ResultVo deleteData(@RequestBody ExpertInfo bean ) {
        return ResultVo.success(expertInfoService.deleteData(bean));
    }
}
