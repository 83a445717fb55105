/*
 * Excel endpoints: one streams a template file through DownloadService, and one imports an
 * uploaded sheet chosen by a type key. Any failure is rethrown as a RuntimeException, which
 * GlobalExceptionHandler turns into an error result.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.pellatra.bean.FertilizationPlanExcel;
import com.pellatra.handler.MultiHeadDataListener;
import com.pellatra.service.impl.DownloadService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description Excel导入导出
 */
@RequestMapping(value = "/excel")
@RestController
@Api(value = "Excel表格工具")
public class ExcelController {

    @Autowired
    private DownloadService downloadService;

    /**
     * 下载模板
     */
    @GetMapping("/downInChargeOfTemplate")
    @ApiOperation(value = "下载本地excel模版", notes = "下载本地excel模版")
    public void downInChargeOfTemplate(HttpServletResponse response, String fileName) {
        // Writes straight to the servlet response; the file to send is chosen by the fileName
        // parameter.
        downloadService.downInChargeOfTemplate(response, fileName);
    }

    /**
     * 导入
     */
    @PostMapping("/importExcel")
    @ApiOperation(value = "大屏施肥方案数据导入")
    public Object importExcel(@RequestParam("file") MultipartFile file, String type) {
        try {
            ResultVo resultVo;
            // A switch on a null String throws NullPointerException, so a request with no type
            // fails before any case is tried.
            switch (type) {
                case "fertilizationPlan":
                    // Reads only the first sheet, mapping rows to FertilizationPlanExcel; each row
                    // goes to a new MultiHeadDataListener, which handles the parsed data.
                    EasyExcel
                            .read(file.getInputStream(), FertilizationPlanExcel.class, new MultiHeadDataListener<>())
                            .sheet()
                            .doRead();
                    resultVo = ResultVo.success();
                    break;
                default:
                    // Any other type is rejected; the message reaches the client through the
                    // RuntimeException handler.
                    throw new RuntimeException("未找到适配的模版！");
            }
            return resultVo;
        } catch (IOException e) {
            // Wraps a failure reading the upload stream, so the client gets the generic error
            // result.
            throw new RuntimeException(e);
        }
    }

}
