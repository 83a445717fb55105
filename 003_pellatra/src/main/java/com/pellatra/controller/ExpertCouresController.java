/*
 * Endpoints for expert courses. Save, update and delete each take an ExpertCourse JSON body, and
 * list takes no input. Every call goes to ExpertCouresService, and its result is returned inside
 * ResultVo.success without any check.
 */
package com.pellatra.controller;

import com.pellatra.bean.tableBean.ExpertCourse;
import com.pellatra.service.ExpertCouresService;
import com.pellatra.util.ResultVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/expertCoures")
public class ExpertCouresController {

    @Autowired
    private ExpertCouresService expertCouresService;

    @PostMapping("/save")
    public ResultVo saveData(@RequestBody ExpertCourse bean ) {
        return ResultVo.success(expertCouresService.saveData(bean));
    }

    @GetMapping("/list")
    public ResultVo list() {
        return ResultVo.success(expertCouresService.list());
    }

    @PostMapping("/update")
    public ResultVo updateData(@RequestBody ExpertCourse bean ) {
        return ResultVo.success(expertCouresService.updateData(bean));
    }

    /**
     * Delete is a POST carrying the whole ExpertCourse body rather than an id parameter, and the
     * body is passed to the service unchanged.
     */
    @PostMapping("/delete")
    public ResultVo deleteData(@RequestBody ExpertCourse bean ) {
        return ResultVo.success(expertCouresService.deleteData(bean));
    }
}
