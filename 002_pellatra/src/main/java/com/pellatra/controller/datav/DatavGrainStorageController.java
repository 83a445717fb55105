/*
 * Serves the grain-storage screen's HTTP endpoints under /grainStorage: map statistics, overview
 * figures, purchase conditions, notices, news generation, file import and file export. Each
 * handler binds request parameters or a JSON body and hands them to the shared
 * GrainStorageService, either unchanged or lightly converted. It then wraps whatever comes back in
 * ResultVo.success. The only work done here is turning one-based page numbers into row offsets,
 * parsing the notice body with fastjson, and streaming the export straight into the servlet
 * response. Exceptions raised by the service are not caught in this class.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.GrainNews;
import com.pellatra.bean.GrainOverview;
import com.pellatra.bean.GrainOverviewMap;
import com.pellatra.bean.GrainPurchaseCondition;
import com.pellatra.service.GrainStorageService;
import com.pellatra.util.ExcelUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/grainStorage")
@Api(tags = "智慧粮储")
public class DatavGrainStorageController {

    /**
     * Receives every call except the export, which goes through ExcelUtil; the controller holds no
     * other state.
     */
    @Autowired
    private GrainStorageService grainStorageService;


    /**
     * 查询地图订单粮数据展示
     */
    @GetMapping("/map/statistics")
    @ApiOperation("地图订单粮数据")
    public ResultVo queryGrainStorageStatisticsMap(){
        return ResultVo.success(grainStorageService.queryGrainStorageStatisticsMap());
    }

    /**
     * 修改地图订单粮数据展示
     */
    @PostMapping("/map/statistics/upsert")
    @ApiOperation("编辑地图订单粮数据")
    public ResultVo upsertGrainStorageStatisticsMap(@RequestBody List<GrainOverviewMap> grainOverviewMapList){
        // The whole list goes to the service in one call, and the response carries no data, only
        // the success wrapper.
        grainStorageService.upsertGrainStorageStatisticsMap(grainOverviewMapList);
        return ResultVo.success();
    }

    /**
     * 查询订单粮概况
     */
    @GetMapping("/overview")
    @ApiOperation("订单粮概况")
    public ResultVo queryGrainOverview(@RequestParam("type") Integer type){
        // type is required, so a request without it fails parameter binding before the service is
        // reached.
        return ResultVo.success(grainStorageService.queryGrainOverview(type));
    }

    /**
     * 新增修改订单粮概况
     */
    @PostMapping("/overview/upsert")
    @ApiOperation("新增/修改订单粮概况")
    public ResultVo upsertGrainOverview(@RequestBody List<GrainOverview> grainOverviewList){
        grainStorageService.upsertGrainOverview(grainOverviewList);
        return ResultVo.success();
    }

    /**
     * 查询订单粮食收购情况列表
     */
    @GetMapping("/purchase-condition")
    @ApiOperation("订单粮食收购情况列表")
    public ResultVo queryGrainPurchaseCondition(@RequestParam(value = "year", required = false) Integer year,
                                              @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                              @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize){
        // Converts the one-based page into a row offset: page 3 with pageSize 20 gives start 40.
        // There is no range check, so page 0 gives -20, which is passed on as is. year stays null
        // when omitted.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(grainStorageService.queryGrainPurchaseCondition(year, start, pageSize));
    }

    /**
     * 新增修改订单粮食收购情况
     */
    @PostMapping("/purchase-condition/upsert")
    @ApiOperation("新增/修改订单粮食收购情况")
    public ResultVo upsertGrainPurchaseCondition(@RequestBody List<GrainPurchaseCondition> grainPurchaseConditionList){
        // Like the other upserts, the parsed list is forwarded whole and nothing is returned.
        grainStorageService.upsertGrainPurchaseCondition(grainPurchaseConditionList);
        return ResultVo.success();
    }

    /**
     * 新增修改订单粮公告
     */
    @PostMapping("/notice/upsert")
    @ApiOperation("新增/修改订单粮公告")
    public ResultVo upsertGrainNotice(@RequestBody String body){
        // The body is read as a raw string and mapped to GrainNews with fastjson instead of
        // Spring's own binding, so a body that is not a JSON object fails while parsing.
        GrainNews grainNews = JSONObject.toJavaObject(JSONObject.parseObject(body), GrainNews.class);
        grainStorageService.upsertGrainNotice(grainNews);
        return ResultVo.success();
    }

    /**
     * 查询订单粮公告详情
     */
    @GetMapping("/notice/detail")
    @ApiOperation("订单粮公告详情")
    public ResultVo queryGrainNoticeDetail(@RequestParam("id") Integer id, @RequestParam(value = "userId", required = false, defaultValue = "") String userId){
        // userId is optional and arrives as an empty string, not null, when omitted.
        return ResultVo.success(grainStorageService.queryGrainNoticeDetail(id, userId));
    }

    /**
     * 删除订单粮公告
     */
    @PostMapping("/notice/delete")
    @ApiOperation("删除订单粮公告")
    public ResultVo deleteGrainNotice(@RequestParam("id") Integer id){
        grainStorageService.deleteGrainNotice(id);
        return ResultVo.success();
    }

    /**
     * 置顶、停用公告
     */
    @PostMapping("/notice/disable")
    @ApiOperation("置顶、停用公告")
    public ResultVo disableGrainNotice(@RequestParam("id") Integer id, @RequestParam(value = "top", required = false) Integer top, @RequestParam(value = "status", required = false) Integer status){
        // top and status each arrive as null when omitted; all three values go to the service as
        // given.
        grainStorageService.disableGrainNotice(id, top, status);
        return ResultVo.success();
    }

    /**
     * 查询公告分页列表
     */
    @GetMapping("/notice/page")
    @ApiOperation("公告列表")
    public ResultVo queryGrainNoticePage(@RequestParam(value = "title", required = false, defaultValue = "") String title,
                                         @RequestParam(value = "status", required = false) Integer status,
                                         @RequestParam(value = "type", required = false, defaultValue = "") String type,
                                         @RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
                                         @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime,
                                         @RequestParam(value = "isTop", required = false) Integer isTop,
                                         @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                         @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                         @RequestParam(value = "apiType", required = false, defaultValue = "1") Integer apiType){
        // Same offset rule as the purchase list: page 2 with the default pageSize 20 gives start
        // 20. The text filters default to empty strings, while status and isTop stay null when
        // omitted, and apiType defaults to 1.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(grainStorageService.queryGrainNoticePage(title, status, type, startTime, endTime, isTop, start, pageSize, apiType));
    }

    /**
     * 查询最新公告
     */
    @GetMapping("/notice/new")
    @ApiOperation("最新公告")
    public ResultVo queryGrainNoticeNew(@RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
                                        @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime){
        // Both time bounds default to empty strings, not null.
        return ResultVo.success(grainStorageService.queryGrainNoticeNew(startTime, endTime));
    }

    /**
     * 生成新闻
     */
    @PostMapping("/generate-news")
    public ResultVo generateNew(){
        // Nothing is read from the request and no data is returned.
        grainStorageService.generateNew();
        return ResultVo.success();
    }

    /**
     * 导入文件数据
     */
    @PostMapping("/importFileData")
    public ResultVo importFileData(@RequestParam("file") MultipartFile file) {
        // The multipart part named file is handed over whole, and whatever the service returns
        // becomes the response data.
        return ResultVo.success(grainStorageService.importFileData(file));
    }

    /**
     * 导出文件数据
     */
    @GetMapping("/exportFileData")
    public void exportFileData(HttpServletRequest request, HttpServletResponse response) {
        // Writes straight to the servlet response, so no ResultVo is returned; the data list
        // passed is a fresh empty ArrayList, along with a fixed title string and the key order.
        ExcelUtil.exportListData(request, response, new ArrayList<>(), "大户订单粮数据", "order");
    }

    /**
     * 获取通告
     */
    @GetMapping("/noticeList")
    public ResultVo noticeList(@RequestParam(value = "regionCode",required = false,defaultValue = "")Long regionCode,
                               @RequestParam(value = "dateType",required = false,defaultValue = "")Integer dateType,
                               @RequestParam(value = "date",required = false,defaultValue = "")String date,
                               @RequestParam(value = "pageNum",required = false,defaultValue = "1")Integer pageNum,
                               @RequestParam(value = "pageSize",required = false,defaultValue = "10")Integer pageSize){
        // Unlike the other paged lists, pageNum goes to the service unconverted rather than as an
        // offset, and pageSize defaults to 10 here.
        return ResultVo.success(grainStorageService.noticeList(regionCode,dateType,date,pageNum,pageSize));
    }

    /**
     * Whatever the service's delData yields for the id becomes the response data.
     */
    @PostMapping("/delData")
    public ResultVo delData(@RequestParam("id")Integer id){
        return ResultVo.success(grainStorageService.delData(id));
    }

    /**
     * Calls countPlus for the id and returns no data.
     */
    @PostMapping("/countPlus")
    public ResultVo countPlus(@RequestParam("id")Integer id){
        grainStorageService.countPlus(id);
        return ResultVo.success();
    }
}
