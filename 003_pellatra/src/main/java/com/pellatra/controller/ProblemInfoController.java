/*
 * Provides save, list, update and delete endpoints for ProblemInfo records; write handlers bind
 * the JSON body onto a ProblemInfo and every handler returns the service's result wrapped in
 * ResultVo.success.
 */
package com.pellatra.controller;

import com.pellatra.bean.tableBean.ProblemInfo;
import com.pellatra.service.ProblemInfoService;
import com.pellatra.util.ResultVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/problem")
public class ProblemInfoController {

    @Autowired
    private ProblemInfoService problemInfoService;

    @PostMapping(value = "/save")
    public ResultVo saveData(@RequestBody ProblemInfo bean) {
        return ResultVo.success(problemInfoService.saveData(bean));
    }

    @GetMapping(value = "/list")
    public ResultVo list() {
        return ResultVo.success(problemInfoService.list());
    }

    @PostMapping(value = "/update")
    public ResultVo updateData(@RequestBody ProblemInfo bean) {
        return ResultVo.success(problemInfoService.updateData(bean));
    }

    /**
     * Deletion goes through POST with a full ProblemInfo body instead of an id in the path or
     * query string.
     */
    @PostMapping(value = "/delete")
    public ResultVo deleteData(@RequestBody ProblemInfo bean) {
        return ResultVo.success(problemInfoService.deleteData(bean));
    }

}
