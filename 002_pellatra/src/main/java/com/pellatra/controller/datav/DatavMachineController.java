/*
 * Serves the machinery dashboard under /social: counts of machines by type, by activity and by
 * cooperative, machine and insurance lists, message summaries, map summaries, per-year work areas,
 * saving work-area records, and bulk machine import from a spreadsheet. Each handler reshapes its
 * request parameters where needed, into a row offset, a type list or a default year, and then
 * hands them to the injected MachineService. Query results come back as a JSONObject wrapped in
 * ResultVo.success. The import handler parses the upload with EasyExcel into an
 * ExcelExpertListener, rejects it when the listener reports an error or collects no rows, and
 * otherwise returns the ResultVo from batchInsertMachine. Apart from the service field the
 * handlers share no state and need no calling order.
 */
package com.pellatra.controller.datav;

import com.alibaba.cloud.commons.lang.StringUtils;
import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveMachineArea;
import com.pellatra.bean.AgriserveMachineInspectImport;
import com.pellatra.service.MachineService;
import com.pellatra.util.ExcelExpertListener;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description 农机等 接口
 **/

@RestController
@RequestMapping("/social")
@Api(tags = "社会化服务相关接口")
public class DatavMachineController {

    /**
     * Injected by Spring; every handler in this controller delegates to this one service.
     */
    @Autowired
    private MachineService machineService;

    @ApiOperation("农机分类统计")
    @GetMapping(value = "/machine/group-type")
    public Object queryMachineByType(String regionCode) {
        JSONObject json = machineService.queryMachineByType(regionCode);
        return ResultVo.success(json);
    }

    @ApiOperation("农机活跃度")
    @GetMapping(value = "/machine/group-status")
    public Object queryMachineByStatus(String regionCode) {
        JSONObject json = machineService.queryMachineByStatus(regionCode);
        return ResultVo.success(json);
    }

    @ApiOperation("各合作社农机拥有量")
    @GetMapping(value = "/machine/group-landlord")
    public Object queryMachineByLandlord(String regionCode) {
        JSONObject json = machineService.queryMachineByLandlord(regionCode);
        return ResultVo.success(json);
    }

    @ApiOperation("各合作社各农机类型拥有量")
    @GetMapping(value = "/machine/group-landlordType")
    public Object queryMachineByLandlordAndType(String regionCode) {
        JSONObject json = machineService.queryMachineByLandlordAndType(regionCode);
        return ResultVo.success(json);
    }

    @ApiOperation("农机列表")
    @GetMapping(value = "/machine/list")
    public Object queryMachineList(String regionCode, @RequestParam(required = false, defaultValue = "1", value = "page") Integer page,
                                   @RequestParam(required = false, defaultValue = "10", value = "pageSize") Integer pageSize){
        // The page number counts from 1 and becomes a row offset: page 3 with pageSize 10 gives
        // start 20, and the defaults of page 1 and pageSize 10 give start 0.
        Integer start = (page - 1) * pageSize;

        JSONObject json = machineService.queryMachineList(regionCode, start, pageSize);
        return ResultVo.success(json);
    }

    @ApiOperation("农机投保列表")
    @GetMapping(value = "/machine/insure-list")
    public Object queryMachineInsureList(String regionCode){
        JSONObject json = machineService.queryMachineInsureList(regionCode);
        return ResultVo.success(json);
    }

    @ApiOperation("社会化服务消息统计")
    @GetMapping(value = "/msg/list")
    public Object querySocialMsgSummaryList(String regionCode) {
        JSONObject json = machineService.querySocialMsgSummaryList(regionCode);
        return ResultVo.success(json);
    }

    /**
     * 农机地图
     * @param regionCode 区域编码
     * @param types 农机类型
     */
    @ApiOperation("农机地图-合作社统计")
    @GetMapping(value = "/machine/landlord-list")
    public Object queryMachineSummaryListByLandlord(String regionCode,
                                                     @RequestParam(required = false, defaultValue = "", value = "types") String types) {
        // A missing types parameter takes its default of "" and becomes an empty list. Otherwise
        // the value is split on commas, so "a,b" gives ["a","b"]. Arrays.asList returns a
        // fixed-size list, so the service cannot add to or remove from it.
        List<String> machineTypeList = types.equals("") ? new ArrayList<>() : Arrays.asList(types.split(","));

        JSONObject json = machineService.queryMachineSummaryListByLandlord(regionCode, machineTypeList);
        return ResultVo.success(json);
    }

    /**
     * 获取合作社组成的农机信息
     * @param phone 合作社电话
     */
    @ApiOperation("农机地图-查询农户组织农机详情")
    @GetMapping(value = "/machine/phone-detail")
    public Object queryMachineListByLandlord(String phone) {
        JSONObject json = machineService.queryMachineListByLandlord(phone);
        return ResultVo.success(json);
    }

    /**
     * 农机作业情况
     * @param year 年份
     * @param regionCode
     */
    @ApiOperation("农机作业情况")
    @GetMapping(value = "/machine/workArea")
    public ResultVo queryMachineWorkAreas(String regionCode, @RequestParam(defaultValue = "", required = false) Integer year){
        if(year ==null){ // 年份默认为当前年
            LocalDate date = LocalDate.now();
            year = date.getYear();
        }

        JSONObject json = machineService.queryMachineWorkAreas(regionCode, year);
        return ResultVo.success(json);
    }

    /*新增或者修改机器的工作*/
    @PostMapping(value = "/upsert/machine-workArea")
    @ApiOperation(value = "新增/修改农机作业情况")
    public ResultVo upsertMachineWorkArea(@RequestBody List<AgriserveMachineArea> agriserveMachineAreaList){
        // The whole JSON array goes to the service in one call. Success carries no payload and is
        // returned only if the service returns without throwing.
        machineService.upsertMachineWorkArea(agriserveMachineAreaList);
        return ResultVo.success();
    }

    @PostMapping(value = "/import")
    @ApiOperation("批量导入农机")
    public ResultVo importMachine(@RequestParam("file") MultipartFile file) {
        // Declared outside the try block so that the finally block can still reach it.
        List<AgriserveMachineInspectImport> list = null;
        // The listener gathers the parsed rows and any error message while the sheet is read, and
        // both are read back only after doRead has finished.
        ExcelExpertListener<AgriserveMachineInspectImport> excelListener = new ExcelExpertListener<>();
        String errMsg = null;
        InputStream inputStream = null;
        try {
            inputStream = file.getInputStream();

            // sheet() with no argument selects the first sheet, and doRead consumes the stream
            // before it returns, so the listener's list is complete on the next line.
            EasyExcel.read(inputStream, AgriserveMachineInspectImport.class, excelListener).sheet().doRead();
            list = excelListener.getList();

            System.out.println("导入的集合为：======================="+list);

            errMsg = excelListener.getErrMsg();
            // The listener's error is checked before the row count, so a file that has rows but
            // also an error message is rejected with that message alone.
            if (StringUtils.isNotBlank(errMsg)) {
                return ResultVo.error(errMsg);
            }
            // A sheet that parses with no error but produces no rows is refused here, before the
            // service is ever called.
            if (list.size() < 1) {
                return ResultVo.error("导入数据不能为空");
            }

            // The service's ResultVo is returned as it stands, so the service alone decides
            // whether the insert reports success or failure.
            ResultVo resultVo = machineService.batchInsertMachine(list);

            return resultVo;
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception, including one thrown by the service, is answered with the listener's
            // message, or with the exception's own description when there is none.
            errMsg = excelListener.getErrMsg();
            if(StringUtils.isBlank(errMsg)) errMsg = e.toString();
            return ResultVo.error("批量新增失败:" + errMsg);

        }finally {
            // The stream is closed on every exit path, including the early error returns. A
            // failure while closing is only printed and cannot change the response already chosen.
            if(inputStream != null)
            {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs after the service call has returned. If the service kept a reference to
            // this same list, it will find the list empty afterwards.
            if(list != null && list.size() != 0)
                {
                    list.clear();
            }
        }
    }
}
