/*
 * REST endpoints for land transfer records: create or update listings, record completed deals,
 * change listing status, delete, fetch details, and page through supply, demand, trade and
 * statistics views. Every handler turns the request (a JSON body or query parameters) into bean
 * fields, string lists or a row offset and passes them to the single injected service, which does
 * all persistence and querying. The two deal endpoints first write a land record and then a trade
 * record linked to it by the land id, so the land write must come first. Comma-separated filters
 * become string lists, and page numbers become offsets as (page - 1) * pageSize.
 */
package com.pellatra.controller.transfer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferLandInfo;
import com.pellatra.bean.TransferLandTrade;
import com.pellatra.service.TransferLandInfoService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/transferLand")
@Api(tags = "土地流转信息")
public class TransferLandInfoController {

    @Resource
    private TransferLandInfoService transferLandInfoService;

    /**
     * 新增土地流转
     */
    @PostMapping("/upsert")
    @ApiOperation(value = "新增土地流转")
    public Object upsertTransfeiLand(@RequestBody JSONObject json) {
        // The whole body is mapped onto the bean. fieldList is then read separately as a raw array
        // so it can be passed to the service alongside the bean.
        TransferLandInfo dto = JSONObject.toJavaObject(json, TransferLandInfo.class);
        // When the fieldList key is absent, the service gets this empty array rather than null.
        JSONArray fieldIdArray = new JSONArray();
        if(json.containsKey("fieldList")){
            fieldIdArray = json.getJSONArray("fieldList");
        }
        // A missing id means a new record. Any id that is present, even one that matches no row,
        // goes to update.
        if (dto.getId() == null) {
            transferLandInfoService.insert(dto, fieldIdArray);
        } else {
            transferLandInfoService.update(dto, fieldIdArray);
        }

        // Returns the same bean instance that was passed to the service, so any id or fields the
        // service set on it appear in the response.
        return ResultVo.success(dto);
    }


    @PostMapping("/deal-pc")
    @ApiOperation(value = "后台管理成交填报")
    public Object dealPcTransfeiLand(@RequestBody JSONObject json){
        // Deal entered from the admin side without an existing listing. The trade fields come from
        // the body, and a new land record is built from selected keys of the same body.
        TransferLandTrade dto = JSONObject.toJavaObject(json, TransferLandTrade.class);

        TransferLandInfo landInfo  = new TransferLandInfo();
        landInfo.setFieldType(json.getInteger("fieldType"));
        landInfo.setTransferType(json.getInteger("transferType"));
        landInfo.setUseYear(json.getInteger("useYear"));
        Double transferArea = json.getDouble("transferArea");
        landInfo.setTransferArea(transferArea);
        // Location, region code and status are fixed here rather than read from the request, so
        // every land record created by this endpoint carries the same location values.
        landInfo.setLat(29.1316104);
        landInfo.setLng(119.1258178);
        landInfo.setAddress("浙江省龙游县");
        landInfo.setRegionCode("330825");
        landInfo.setStatus(1);
        landInfo.setUserId(json.getString("userId"));

        // The unit price is the deal amount divided by the area. For example, a dealMoney of 12000
        // over a transferArea of 4 gives a price of 3000. transferArea must be present in the body
        // for this division.
        landInfo.setPrice(dto.getDealMoney() / transferArea);
        landInfo.setType(0);
        landInfo.setSyncTown(true);
        landInfo.setTitle("");
        // The service returns the saved land record. Its id is needed next to link the trade row,
        // so this save has to happen before insertLandTrade.
        landInfo = transferLandInfoService.dealPcTransfeiLand(landInfo);
        dto.setTransferLandId(landInfo.getId());
        transferLandInfoService.insertLandTrade(dto);
        return ResultVo.success();
    }


    /**
     * 成交填报
     */

    @PostMapping("/deal")
    @ApiOperation(value = "成交填报")
    public Object dealTransfeiLand(@RequestBody JSONObject json) {
        // Deal on an existing listing. The body id names the land record and is used both as the
        // trade's link and as the key for updating that record.
        Integer id = json.getInteger("id");
        TransferLandTrade dto = JSONObject.toJavaObject(json, TransferLandTrade.class);
        dto.setTransferLandId(id);
        // Only the listed land fields are set; every other property stays unset on this new
        // object.
        TransferLandInfo landInfo = new TransferLandInfo();
        landInfo.setId(id);
        landInfo.setFieldType(json.getInteger("fieldType"));
        landInfo.setTransferType(json.getInteger("transferType"));
        landInfo.setUseYear(json.getInteger("useYear"));
        landInfo.setTransferArea(json.getDouble("transferArea"));
        landInfo.setLat(json.getDouble("lat"));
        landInfo.setLng(json.getDouble("lng"));
        landInfo.setAddress(json.getString("address"));
        // Status is forced to 1 whenever a deal is filed, the same value the admin deal endpoint
        // sets.
        landInfo.setStatus(1);
        // Passes null instead of a field array. Upsert, by contrast, passes at least an empty
        // array when fieldList is absent.
        transferLandInfoService.update(landInfo,null);

        // The trade row is written after the land update and is linked through the transferLandId
        // set above.
        transferLandInfoService.insertLandTrade(dto);
        return ResultVo.success();
    }

    /**
     * 上下架
     */
    @PostMapping("/down-up")
    @ApiOperation(value = "上下架")
    public Object downTransfeiLand(@RequestBody JSONObject json) {
        // Only id and the requested status are copied, so the service receives no other land
        // fields.
        Integer id = json.getInteger("id");
        TransferLandInfo landInfo = new TransferLandInfo();
        landInfo.setId(id);
        landInfo.setStatus(json.getInteger("status"));
        transferLandInfoService.downTransfeiLand(landInfo);
        return ResultVo.success();
    }

    /**
     * 删除
     */
    @PostMapping("/del")
    @ApiOperation(value = "删除")
    public Object delete(@RequestBody JSONObject json) {
        // Wraps the single id in a list to reuse the service's batch removal. A missing id key
        // puts one null element in the list.
        List<Integer> idList =new LinkedList<>();
        idList.add(json.getInteger("id"));
        transferLandInfoService.removeByIds(idList);
        return ResultVo.success();
    }

    /**
     * id is bound from the query parameter of the same name and is null when absent. The bean is
     * returned as the service gives it.
     */
    @GetMapping("/detail")
    @ApiOperation(value = "土地流转需求详情")
    public Object selectOne(Integer id) {
        TransferLandInfo dto = transferLandInfoService.queryById(id);
        return ResultVo.success(dto);
    }


    /**
     * 用户发布列表
     */
    @PostMapping("/user-list")
    @ApiOperation(value = "用户发布列表")
    public Object queryUserList(@RequestParam String userId,
                                @RequestParam(name = "page", defaultValue = "1", required = false) Integer page,
                                @RequestParam(name = "pageSize", defaultValue = "100", required = false) Integer pageSize
    ) {
        // Offset from a 1-based page: page 3 with pageSize 20 gives offset 40, and the defaults of
        // page 1 and pageSize 100 give offset 0.
        Integer offset = (page - 1) * pageSize;

        JSONObject json = transferLandInfoService.queryUserList(userId, offset, pageSize);
        return ResultVo.success(json);
    }


    /**
     * 信息列表-供
     */
    @GetMapping("/all-list0")
    @ApiOperation(value = "信息列表-供")
    public Object queryTransferList0(
            @RequestParam(name = "regionCodes", defaultValue = "", required = false) String regionCodes,
            @RequestParam(name = "fieldTypes", defaultValue = "", required = false) String fieldTypes,
            @RequestParam(name = "transferTypes", defaultValue = "", required = false) String transferTypes,
            @RequestParam(name = "areaTypes", defaultValue = "", required = false) String areaTypes,
            @RequestParam(required = false, value = "yearTypes", defaultValue = "") String yearTypes,
            @RequestParam(name = "lowPrice", defaultValue = "", required = false) String lowPrice,
            @RequestParam(name = "highPrice", defaultValue = "", required = false) String highPrice,
            @RequestParam(name = "search", defaultValue = "", required = false) String search,
            @RequestParam(name = "platform", required = false) Integer platform,
            @RequestParam(name = "statusType", defaultValue = "1", required = false) Integer statusType,
            @RequestParam(name = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(name = "pageSize", defaultValue = "100", required = false) Integer pageSize
    ) {
        // A blank or absent filter stays an empty list, while a value like "a,b" becomes
        // ["a","b"]. Lists from Arrays.asList are fixed-size views of the split array.
        List<String> regionList = new ArrayList<>();
        if (StringUtils.isNotBlank(regionCodes)) {
            regionList = Arrays.asList(regionCodes.split(","));
        }
        List<String> fieldTypeList = new ArrayList<>();
        if (StringUtils.isNotBlank(fieldTypes)) {
            fieldTypeList = Arrays.asList(fieldTypes.split(","));
        }
        List<String> transferTypeList = new ArrayList<>();
        if (StringUtils.isNotBlank(transferTypes)) {
            transferTypeList = Arrays.asList(transferTypes.split(","));
        }

        // Same page-to-offset rule as the user list.
        Integer offset = (page - 1) * pageSize;
        // Region, field type and transfer type go to the service as lists. Area, year, price
        // bounds and search pass through as raw strings, which are empty when not given.
        JSONObject json = transferLandInfoService.queryTransferList0(offset, pageSize, regionList, fieldTypeList, transferTypeList, areaTypes, yearTypes, lowPrice, highPrice, search, platform, statusType);
        return ResultVo.success(json);
    }

    /**
     * 信息列表-需
     */
    @GetMapping("/all-list1")
    @ApiOperation(value = "信息列表-需")
    public Object queryTransferList1(
            @RequestParam(name = "regionCodes", defaultValue = "", required = false) String regionCodes,
            @RequestParam(name = "fieldTypes", defaultValue = "", required = false) String fieldTypes,
            @RequestParam(name = "transferTypes", defaultValue = "", required = false) String transferTypes,
            @RequestParam(required = false, value = "yearTypes", defaultValue = "") String yearTypes,
            @RequestParam(name = "search", defaultValue = "", required = false) String search,
            @RequestParam(name = "platform", required = false) Integer platform,
            @RequestParam(name = "statusType", defaultValue = "1", required = false) Integer statusType,
            @RequestParam(name = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(name = "pageSize", defaultValue = "100", required = false) Integer pageSize
    ) {
        // The demand list parses the same three filters as the supply list but has no area or
        // price filters.
        List<String> regionList = new ArrayList<>();
        if (StringUtils.isNotBlank(regionCodes)) {
            regionList = Arrays.asList(regionCodes.split(","));
        }
        List<String> fieldTypeList = new ArrayList<>();
        if (StringUtils.isNotBlank(fieldTypes)) {
            fieldTypeList = Arrays.asList(fieldTypes.split(","));
        }
        List<String> transferTypeList = new ArrayList<>();
        if (StringUtils.isNotBlank(transferTypes)) {
            transferTypeList = Arrays.asList(transferTypes.split(","));
        }
        Integer offset = (page - 1) * pageSize;
        // The transfer type list is passed last here, unlike in queryTransferList0, so the
        // argument order must follow this service signature.
        JSONObject json = transferLandInfoService.queryTransferList1(offset, pageSize, regionList, fieldTypeList, yearTypes, search, platform, statusType, transferTypeList);
        return ResultVo.success(json);
    }


    /**
     * 成交记录
     */
    @GetMapping("/trade-list")
    @ApiOperation(value = "成交记录列表")
    public Object queryTradeList(
            @RequestParam(name = "fieldTypes", defaultValue = "", required = false) String fieldTypes,
            @RequestParam(name = "transferTypes", defaultValue = "", required = false) String transferTypes,
            @RequestParam(name = "search", defaultValue = "", required = false) String search,
            @RequestParam(name = "page", defaultValue = "1", required = false) Integer page,
            @RequestParam(name = "pageSize", defaultValue = "100", required = false) Integer pageSize
    ) {
        // Trade records filter only on field type, transfer type and search text; there is no
        // region filter for them.
        List<String> fieldTypeList = new ArrayList<>();
        if (StringUtils.isNotBlank(fieldTypes)) {
            fieldTypeList = Arrays.asList(fieldTypes.split(","));
        }
        List<String> transferTypeList = new ArrayList<>();
        if (StringUtils.isNotBlank(transferTypes)) {
            transferTypeList = Arrays.asList(transferTypes.split(","));
        }
        Integer offset = (page - 1) * pageSize;
        JSONObject json = transferLandInfoService.queryTradeList(offset, pageSize, fieldTypeList, transferTypeList, search);
        return ResultVo.success(json);
    }

    /**
     * 统计
     */
    @GetMapping("/statistics")
    @ApiOperation(value = "数据统计")
    public ResultVo queryTransferLandStatisticsInfo(
            @RequestParam(value = "fieldTypes", required = false, defaultValue = "") String fieldTypes,
            @RequestParam(value = "transferTypes", required = false, defaultValue = "") String transferTypes,
            @RequestParam(value = "transferYears", required = false, defaultValue = "") String transferYears,
            @RequestParam(value = "regionCodes", required = false, defaultValue = "") String regionCodes,
            @RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
            @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime,
            @RequestParam(value = "page", required = false,defaultValue = "1")Integer page,
            @RequestParam(value = "pageSize", required = false,defaultValue = "20") Integer pageSize
    ){
        // The default pageSize here is 20 rather than 100, so page 2 starts at row 20.
        Integer start = (page - 1) * pageSize;
        // Unlike the list endpoints, only an exactly empty string counts as no filter. A
        // whitespace-only value becomes a one-element list.
        List<String> fieldTypeList = fieldTypes.equals("") ? new ArrayList<>() : Arrays.asList(fieldTypes.split(","));
        List<String> transferTypeList = transferTypes.equals("") ? new ArrayList<>() : Arrays.asList(transferTypes.split(","));
        List<String> transferYearList = transferYears.equals("") ? new ArrayList<>() : Arrays.asList(transferYears.split(","));
        List<String> regionCodeList = regionCodes.equals("") ? new ArrayList<>() : Arrays.asList(regionCodes.split(","));
        // startTime and endTime pass through as strings, empty when not given, and are handled by
        // the service.
        return ResultVo.success(transferLandInfoService.queryTransferLandStatisticsInfo(fieldTypeList,transferTypeList,transferYearList,regionCodeList,startTime,endTime,start,pageSize));
    }

    /**
     * 数据统计导出
     */
    @GetMapping("/statistics/export")
    @ApiOperation(value = "数据统计导出")
    public void exportTransferLandStatisticsInfo(
            HttpServletResponse response,
            @RequestParam(value = "fieldTypes", required = false, defaultValue = "") String fieldTypes,
            @RequestParam(value = "transferTypes", required = false, defaultValue = "") String transferTypes,
            @RequestParam(value = "transferYears", required = false, defaultValue = "") String transferYears,
            @RequestParam(value = "regionCodes", required = false, defaultValue = "") String regionCodes,
            @RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
            @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime
    ) throws IOException {
        // Same filter parsing as the statistics endpoint, but with no paging parameters.
        List<String> fieldTypeList = fieldTypes.equals("") ? new ArrayList<>() : Arrays.asList(fieldTypes.split(","));
        List<String> transferTypeList = transferTypes.equals("") ? new ArrayList<>() : Arrays.asList(transferTypes.split(","));
        List<String> transferYearList = transferYears.equals("") ? new ArrayList<>() : Arrays.asList(transferYears.split(","));
        List<String> regionCodeList = regionCodes.equals("") ? new ArrayList<>() : Arrays.asList(regionCodes.split(","));
        // Returns nothing. The output is produced through the servlet response object handed to
        // the service.
        transferLandInfoService.exportTransferLandStatisticsInfo(response,fieldTypeList,transferTypeList,transferYearList,regionCodeList,startTime,endTime);
    }
}
