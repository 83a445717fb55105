/*
 * Manages soil sample points under /fertilize-point: single create or update, detail, paging,
 * delete or disable, Excel bulk import, lookups and region statistics. Most endpoints delegate to
 * FertilizePointNewService and wrap the result in ResultVo.success. The last endpoint reads a crop
 * plan through FertilizeCropPlanService. The import endpoint parses the uploaded sheet with
 * EasyExcel into a listener, rejects the upload if the listener collected an error message or no
 * rows, and only then hands all rows to batchInsert in one call.
 */
package com.pellatra.controller.fertilize;

import com.alibaba.cloud.commons.lang.StringUtils;
import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizePointNewImport;
import com.pellatra.bean.fertilize.FertilizePointNew;
import com.pellatra.service.FertilizeCropPlanService;
import com.pellatra.service.FertilizePointNewService;
import com.pellatra.util.ExcelExpertListener;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/fertilize-point")
@Api(tags = "精准施肥-样点维护")
public class FertilizePointController {
    /**
     * Used only by the import endpoint's failure path.
     */
    private final static Logger log = LoggerFactory.getLogger(FertilizePointController.class);
    @Autowired
    private FertilizePointNewService fertilizePointNewService;
    /**
     * Used only to load a crop plan's detail by id.
     */
    @Autowired
    private FertilizeCropPlanService fertilizeCropPlanService;

    @PostMapping("/upsert")
    @ApiOperation(value = "新增/修改")
    public ResultVo upsertFertilizePoint(@RequestBody String body) {
        // Unlike the crop plan upsert, parse and service failures are caught here and turned into
        // a generic error result.
        try {
            FertilizePointNew fertilizePoint = JSONObject.toJavaObject(JSONObject.parseObject(body), FertilizePointNew.class);
            // A null id means insert; otherwise the parsed object goes to update.
            if (fertilizePoint.getId() == null) {
                fertilizePointNewService.insert(fertilizePoint);
            } else {
                fertilizePointNewService.update(fertilizePoint);
            }
        } catch (Exception e) {
            // The stack trace goes to standard error, not to the class logger.
            e.printStackTrace();
            return ResultVo.error();
        }

        return ResultVo.success();

    }

    @GetMapping("/detail")
    @ApiOperation(value = "详情")
    public ResultVo queryFertilizePointDetail(@RequestParam("id") Integer id) {
        FertilizePointNew fertilizePointNew = fertilizePointNewService.queryFertilizePointDetail(id);
        return ResultVo.success(fertilizePointNew);
    }

    @GetMapping("/page")
    @ApiOperation(value = "条件分页")
    public ResultVo queryFertilizePointPage(@RequestParam(value = "regionCodes", required = false, defaultValue = "") String regionCodes,
                                            @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Offset: page 3 with pageSize 20 gives 40.
        Integer start = (page - 1) * pageSize;
        // An empty regionCodes gives an empty list; otherwise the value is split on commas, so
        // "x,y" becomes two codes.
        List<String> regionCodeList = regionCodes.equals("") ? new ArrayList<>() : Arrays.asList(regionCodes.split(","));
        return ResultVo.success(fertilizePointNewService.queryFertilizePointPage(regionCodeList, start, pageSize));
    }

    @PostMapping("/del")
    @ApiOperation(value = "删除/停用")
    public ResultVo delAndDisableFertilizePoint(@RequestParam("id") Integer id, @RequestParam(value = "status", required = false) Integer status) {
        // The branch order is the reverse of the crop plan controller's, but the rule is the same:
        // no status deletes, and any status disables.
        if (status == null) {
            fertilizePointNewService.deleteFertilizePoint(id);
        } else {
            fertilizePointNewService.disableFertilizePoint(id, status);
        }
        return ResultVo.success();
    }


    @PostMapping("/import")
    @ApiOperation(value = "批量导入")
    public ResultVo importFertilizePointBatch(@RequestParam(value = "file") MultipartFile file) {
        List<FertilizePointNewImport> list = null;
        String errMsg = null;
        InputStream inputStream = null;
        // The listener gathers parsed rows and validation messages during the read; it is created
        // outside the try so the catch block can still read its message.
        ExcelExpertListener<FertilizePointNewImport> excelListener = new ExcelExpertListener<>();
        try {
            inputStream = file.getInputStream();
            // Reads only the default sheet; the listener is filled as a side effect of doRead.
            EasyExcel.read(inputStream, FertilizePointNewImport.class, excelListener).sheet().doRead();
            list = excelListener.getList();
            errMsg = excelListener.getErrMsg();
            // Any message collected by the listener rejects the whole upload, even when some rows
            // parsed correctly, and nothing is saved.
            if (StringUtils.isNotBlank(errMsg)) {
                return ResultVo.error(errMsg);
            }
            // A sheet with no data rows is rejected before the service is called.
            if (list.size() < 1) {
                return ResultVo.error("导入数据不能为空");
            }
            //保存
            fertilizePointNewService.batchInsert(list);
            // Success is reached only after batchInsert returns; an exception there falls into the
            // catch below.
            return ResultVo.success();
        } catch (Exception e) {
            log.error("import valid error:{}", e.getMessage());
            // Prefers the listener's validation message over the exception text, because a
            // listener error raised during the read surfaces as the exception.
            errMsg = excelListener.getErrMsg();
            if (StringUtils.isBlank(errMsg)) errMsg = e.toString();
            return ResultVo.error("批量新增失败:" + errMsg);
        } finally {
            // Closes the upload stream on every path, including early returns and failures.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Empties the parsed list once the response is chosen; rows are saved before this
            // runs, so clearing does not affect what was saved.
            if (list != null && list.size() != 0) {
                list.clear();
            }
        }
    }

    @GetMapping("/list")
    @ApiOperation(value = "样点列表")
    public ResultVo queryFertilizePointList() {
        return ResultVo.success(fertilizePointNewService.queryFertilizePointList());
    }

    @GetMapping("/queryFertilizePointBySampleNo")
    @ApiOperation(value = "样点明细")
    public ResultVo queryFertilizePointBySampleNo(@RequestParam("sampleNo") String sampleNo) {
        return ResultVo.success(fertilizePointNewService.queryFertilizePointBySampleNo(sampleNo));
    }

    @GetMapping("/getPlanInfoBySampleNo")
    @ApiOperation(value = "样点明细")
    public ResultVo getPlanInfoBySampleNo(@RequestParam("tn") String tn,@RequestParam("ap") String ap,@RequestParam("ak") String ak,@RequestParam("crop") String crop ) {
        return ResultVo.success(fertilizePointNewService.getPlanInfoBySampleNo(tn,ap,ak,crop));
    }

    @GetMapping("/count-map")
    public ResultVo queryFertilizePointCountByRegionCode() {
        return ResultVo.success(fertilizePointNewService.queryFertilizePointCountByRegionCode());
    }

    @GetMapping("/avg")
    public ResultVo queryFertilizePointAvgByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "") String regionCode) {
        return ResultVo.success(fertilizePointNewService.queryFertilizePointAvgByRegionCode(regionCode));
    }

    @GetMapping("/avgList")
    public ResultVo queryAvgListByRegionCode(@RequestParam(value = "regionCode", required = false) String regionCode,
                                             @RequestParam(value = "type", required = false) String type,
                                             @RequestParam(value = "period", required = false) String period) {
        return ResultVo.success(fertilizePointNewService.queryAvgListByRegionCodePeriod(regionCode,type,period));
    }


    @GetMapping("/refreshData")
    @ApiOperation(value = "刷新数据")
    public ResultVo refreshData() {
        return ResultVo.success(fertilizePointNewService.refreshData());
    }

    @GetMapping("/getPlanByPoint/{pointId}")
    @ApiOperation(value = "根据土壤样点获取施肥方案信息")
    public ResultVo getPlanByPoint(@PathVariable("pointId")Integer pointId) {
        return ResultVo.success(fertilizePointNewService.getPlanByPoint(pointId));
    }

    @GetMapping("/getPlanPointInfoByCropPlan/{cropPlanId}")
    @ApiOperation(value = "根据作物方案ID获取施肥方案信息")
    public ResultVo getPlanByCropPlanId(@PathVariable("cropPlanId")Integer cropPlanId) {
        // Returns the same crop plan detail as the crop plan controller's /detail endpoint,
        // addressed here by path variable.
        return ResultVo.success(fertilizeCropPlanService.queryFertilizeCropPlanDetail(cropPlanId));
    }

}
