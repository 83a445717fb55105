/*
 * Endpoints for expert course details. Save, update and delete each take an ExpertCourseDetail
 * JSON body, and list takes no input. Each delegates to ExpertCouresDetailService and wraps the
 * service result in ResultVo.success without inspecting it.
 */
package com.pellatra.controller;

import com.pellatra.bean.tableBean.ExpertCourseDetail;
import com.pellatra.service.ExpertCouresDetailService;
import com.pellatra.util.ResultVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/expertCouresDetail")
public class ExpertCouresDetailController {

    @Autowired
    private ExpertCouresDetailService expertCouresDetailService;

    @PostMapping("/save")
    public ResultVo saveData(@RequestBody ExpertCourseDetail bean ) {
        return ResultVo.success(expertCouresDetailService.saveData(bean));
    }

    @GetMapping("/list")
    public ResultVo list() {
        return ResultVo.success(expertCouresDetailService.list());
    }

    @PostMapping("/update")
    public ResultVo updateData(@RequestBody ExpertCourseDetail bean ) {
        return ResultVo.success(expertCouresDetailService.updateData(bean));
    }

    /**
     * Delete is a POST with the full ExpertCourseDetail body, which is handed to the service as
     * received.
     */
    @PostMapping("/delete")
    public ResultVo deleteData(@RequestBody ExpertCourseDetail bean ) {
        return ResultVo.success(expertCouresDetailService.deleteData(bean));
    }
}
