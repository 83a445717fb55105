/*
 * Serves the production-management dashboard under /product-manage: yearly fertilizer use per mu,
 * the shares of three fertilizers, yield and fertility levels by village, growers and their
 * fields, and export and import of yield-level spreadsheets. Query handlers pass their parameters
 * to ProductManageService, turning a page number into an offset for the field list, and wrap the
 * JSONObject they get back in ResultVo.success. The export sends either an empty list, which gives
 * a blank template, or a region's full yield-level list to ExportUtil, together with select values
 * from the service, and writes the result to the response. The import reads the upload into an
 * ExcelExpertListener, rejects it on a listener error or an empty result, and otherwise stores the
 * rows through saveByFile.
 */
package com.pellatra.controller.datav;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DatavFieldYieldLevelImBo;
import com.pellatra.service.ProductManageService;
import com.pellatra.util.ExcelExpertListener;
import com.pellatra.util.ExportUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description  数字粮田 大屏 生产管理
 **/

@RequestMapping("/product-manage")
@Api(tags = "数字粮田生产管理")
@RestController
public class DatavPMController {

    /**
     * Injected by Spring and used by every handler in this controller.
     */
    @Autowired
    private ProductManageService productManageService;

    /**
     * 土地历年亩均肥料用量变化统计
     * @param regionCode 区划
     * @return ResultVo<JSONObject>
     */
    @GetMapping(value = "/fertilize-list")
    @ApiOperation(value = "土地历年亩均肥料用量变化")
    public ResultVo queryFieldFertilizeList(String regionCode, String year) {
        // The year stays a String and is not checked here, so a missing year reaches the service
        // as null.
        JSONObject json = productManageService.queryFieldFertilizeList(regionCode, year);
        return ResultVo.success(json);
    }

    /**
     * 三种化肥投入比
     * @param regionCode 区划
     * @param year 年份
     */
    @GetMapping(value = "/fertilize-percent")
    @ApiOperation(value = "年肥料投入百分比")
    public ResultVo queryFieldFertilizePercent(String regionCode, String year) {
        JSONObject json = productManageService.queryFieldFertilizePercent(regionCode, year);
        return ResultVo.success(json);
    }

    @GetMapping(value = "/field/yield-level")
    @ApiOperation(value = "各村耕地质量等级")
    public ResultVo queryFieldYieldLevelList(String regionCode) {
        JSONObject json = productManageService.queryFieldYieldLevelList(regionCode);
        return ResultVo.success(json);
    }

    @GetMapping(value = "/field/fertilizer-level")
    @ApiOperation(value = "各村土壤肥力等级")
    public ResultVo queryFieldFertilizerLevelList(String regionCode, String element) {
        JSONObject json = productManageService.queryFieldFertilizerLevelList(regionCode, element);
        return ResultVo.success(json);
    }

    @GetMapping(value = "/landlord/list")
    @ApiOperation(value = "种植主体列表")
    public ResultVo queryLandlordList(String regionCode) {
        JSONObject json = productManageService.queryLandlordList(regionCode);
        return ResultVo.success(json);
    }

    @GetMapping(value = "/landlord/field-list")
    @ApiOperation(value = "种植主体田块列表")
    public ResultVo queryLandlordFieldList(String phone, @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                           @RequestParam(defaultValue = "100", required = false, value = "pageSize") Integer pageSize) {
        // The page number counts from 1: the defaults, page 1 and pageSize 100, give start 0, and
        // page 2 gives start 100.
        Integer start = (page - 1) * pageSize;
        JSONObject json = productManageService.queryLandlordFieldList(phone, start, pageSize);
        return ResultVo.success(json);
    }

    /**
     * 导出各镇耕地质量等级数据
     * @param regionCode
     * @param type 0模板, 1数据
     * @param response
     */
    @SneakyThrows
    @GetMapping("/exportYieldLevelData")
    public void exportData(@RequestParam(value = "regionCode") String regionCode,
                           @RequestParam(value = "type",defaultValue = "0",required = false) Integer type,
                           HttpServletResponse response) {
        
        // Rows are loaded only when type is 1 and regionCode is not blank. Type 0, the default,
        // any other type, or a blank region produces an empty array, and so a template with no
        // rows.
        JSONArray list = null;
        if(type == 1 && StringUtils.isNotBlank(regionCode)){ // 有数据
            JSONObject json = productManageService.queryFieldYieldLevelListAll(regionCode);
            // The service's result must hold its rows under the key "list".
            list = json.getJSONArray("list");
        }else {
            list = new JSONArray();
        }
        // The select values are fetched in both branches, so the template and the data export
        // receive the same selectValue argument.
        List<JSONObject> selectValue = productManageService.querySelectValue();
        // The file is written straight to the response, which is why the method returns nothing.
        // @SneakyThrows lets checked exceptions from the export escape without being declared.
        new ExportUtil().exportExport(response,list, "区域地力统计","datavFieldYieldLevel", selectValue);

    }

    /**
     * 导入各镇耕地质量
     * @param file
     */
    @PostMapping("/importYieldLevelData")
    public ResultVo importData(@RequestParam("file") MultipartFile file) {
        List<DatavFieldYieldLevelImBo> list = null;
        // Collects the parsed rows and any error message while EasyExcel reads the file.
        ExcelExpertListener<DatavFieldYieldLevelImBo> excelListener = new ExcelExpertListener<>();
        String errMsg = null;
        InputStream inputStream = null;

        try {
            inputStream = file.getInputStream();
            // Reads the first sheet completely before returning, so the listener's results can be
            // read immediately after.
            EasyExcel.read(inputStream, DatavFieldYieldLevelImBo.class, excelListener).sheet().doRead();

            list = excelListener.getList();

            errMsg = excelListener.getErrMsg();
            // A listener error is reported on its own and wins over the empty-data check below.
            if (com.alibaba.cloud.commons.lang.StringUtils.isNotBlank(errMsg)) {
                return ResultVo.error(errMsg);
            }

            if (list.size() < 1) {
                return ResultVo.error("导入数据不能为空");
            }

           // A false result is still sent inside ResultVo.success, so the caller must look at the
           // payload to learn whether the save worked.
           boolean res = productManageService.saveByFile(list);

            return  ResultVo.success(res);
        } catch (Exception e) {

            // The exception is logged but not rethrown. The caller sees the listener's message,
            // or the exception's own description when there is none.
            e.printStackTrace();
            errMsg = excelListener.getErrMsg();
            if(StringUtils.isBlank(errMsg)) errMsg = e.toString();
            return ResultVo.error("批量新增失败:" + errMsg);

        }finally {
            // Closes the upload stream on every path; a close failure is printed and does not
            // change the response.
            if(inputStream != null)
            {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Empties the list after the response has been decided, including after saveByFile has
            // returned.
            if(list != null && list.size() != 0)
            {
                list.clear();
            }
        }
    }

}
