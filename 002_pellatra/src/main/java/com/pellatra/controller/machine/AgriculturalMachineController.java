/*
 * Manages agricultural machine annual inspection records: listing with filters and paging, adding
 * and editing records, and two status changes. Two endpoints named update share one service method
 * and differ only in which flags they pass. The /update path marks records as inspected and resets
 * their sign flag. The /updateSign path sets only the sign flag and passes null for the voucher
 * and the inspection flag.
 */
package com.pellatra.controller.machine;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.service.AgriculturalMachineService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/machine")
@Api(tags = "农机相关接口")
public class AgriculturalMachineController {
    /**
     * Inspection flag value passed by /update to mark the given records as inspected.
     */
    private static final Integer IS_INSPECT = 1;
    /**
     * Sign flag value passed by /update, so marking a record inspected also sets its sign state to
     * 0.
     */
    private static final Integer IS_NOT_SIGN = 0;
    /**
     * Sign flag value passed by /updateSign to mark records as signed for.
     */
    private static final Integer IS_SIGN = 1;
    @Autowired
    private AgriculturalMachineService agriculturalMachineService;

    /**
     * Both roleLevel and the paging values reach the service: page defaults to 1 and pageSize to
     * 50, while roleLevel has no default and must be sent.
     */
    @ApiOperation("查询农机年检列表")
    @RequestMapping("/readAll")
    public ResultVo readAll(@RequestParam(name = "searchWord", required = false) String searchWord,
                            @RequestParam(name = "engineNumber", required = false) String engineNumber,
                            @RequestParam(name = "frameNumber", required = false) String frameNumber,
                            @RequestParam(name = "roleLevel") Integer roleLevel,
                            @RequestParam(name = "status", required = false) Integer status,
                            @RequestParam(name = "state", required = false) Integer state,
                            @RequestParam(name = "type", required = false) Integer type,
                            @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                            @RequestParam(value = "pageSize", required = false, defaultValue = "50") Integer pageSize) {
        // The count and the list are fetched with the same full set of filters and paging
        // arguments, so they describe the same result set.
        long count = agriculturalMachineService.readAllCount(engineNumber, frameNumber, roleLevel,searchWord,status,state,type,page, pageSize);
        List<AgriserveMachineInspect> list = agriculturalMachineService.readAll(engineNumber, frameNumber, roleLevel, searchWord, status, state, type,page, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list",list);
        // This summary map is built from searchWord and type alone, so it does not change with the
        // engine, frame, status, state or paging filters.
        Map<String,String> map = agriculturalMachineService.readCount(searchWord,type);
        jsonObject.put("map",map);
        jsonObject.put("count",count);
        return ResultVo.success(jsonObject);
    }

    /**
     * Returns the service's ResultVo unchanged, so success or failure is decided entirely by the
     * service.
     */
    @ApiOperation("新增农机年检数据")
    @PostMapping("/add")
    public ResultVo add(@RequestBody AgriserveMachineInspect inspect) {
        return agriculturalMachineService.add(inspect);
    }

    @ApiOperation("修改农机基本信息数据")
    @PostMapping("/updateInfo")
    public ResultVo updateInfo(@RequestBody AgriserveMachineInspect inspect) {
        return agriculturalMachineService.updateInfo(inspect);
    }

    /**
     * The ids value is passed through as a single string, and the service interprets it. The
     * endpoint reports success whenever the service call returns without throwing.
     */
    @ApiOperation("修改是否年检状态")
    @PostMapping("/update")
    public ResultVo update(@RequestParam(name = "ids") String ids,
                           @RequestParam(name = "voucher", required = false) String voucher,
                           @RequestParam("phone") String phone,
                           @RequestParam(value = "relUnit",required = false) String relUnit,
                           @RequestParam(value = "solution",required = false) String solution,
                           @RequestParam(value = "responsibility",required = false) String responsibility,
                           @RequestParam(name = "machineImages",required = false) String machineImages,
                           @RequestParam(name = "nameplateImages",required = false) String nameplateImages,
                           @RequestParam(name = "inspectCompany",required = false) String inspectCompany,
                           @RequestParam(name = "inspection",required = false) String inspection) {
        agriculturalMachineService.update(ids, voucher, phone, IS_INSPECT, IS_NOT_SIGN,relUnit, solution, responsibility,machineImages, nameplateImages, inspectCompany, inspection);
        return ResultVo.success();
    }

    /**
     * This overload has no voucher parameter and is told apart from the other update method by its
     * path and parameter list. It passes null for the voucher and the inspection flag and only
     * sets the sign flag.
     */
    @ApiOperation("修改是否签收状态")
    @PostMapping("/updateSign")
    public ResultVo update(@RequestParam(name = "ids") String ids,
                           @RequestParam("phone") String phone,
                           @RequestParam(value = "relUnit",required = false) String relUnit,
                           @RequestParam(value = "solution",required = false) String solution,
                           @RequestParam(value = "responsibility",required = false) String responsibility,
                           @RequestParam(name = "machineImages",required = false) String machineImages,
                           @RequestParam(name = "nameplateImages",required = false) String nameplateImages,
                           @RequestParam(name = "inspectCompany",required = false) String inspectCompany,
                           @RequestParam(name = "inspection",required = false) String inspection) {
        agriculturalMachineService.update(ids, null, phone, null, IS_SIGN, relUnit, solution, responsibility,machineImages, nameplateImages, inspectCompany, inspection);
        return ResultVo.success();
    }
}
