/*
 * Serves the home dashboard endpoints under /homeP, split between two services. ConfigService
 * handles code-keyed configuration entries and module and user activity. DatavHomePCService
 * handles the production overview, industrial resources, output trend, industry share, yield and
 * area statistics, and large-holder detail. Most reads take a region code that falls back to one
 * fixed default when omitted, and the upserts take JSON bodies that are passed on whole. Every
 * handler wraps its result in ResultVo.success; the controller itself only fills default dates,
 * splits comma-separated module lists and turns page numbers into offsets.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Configuration;
import com.pellatra.bean.DatavFoodProduct;
import com.pellatra.bean.DatavIndustrialResources;
import com.pellatra.bean.DatavIndustryPercentage;
import com.pellatra.bean.DatavOutputValue;
import com.pellatra.bean.DatavYieldArea;
import com.pellatra.service.ConfigService;
import com.pellatra.service.DatavHomePCService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/homeP")
@Api(tags = "大屏首页")
public class DatavHomePController {

    /**
     * Config lookups, the config upsert and all four activity endpoints go through this service.
     */
    @Autowired
    private ConfigService configService;
    /**
     * Backs every endpoint from /food-product/overview to the end of the class.
     */
    @Autowired
    private DatavHomePCService datavHomePCService;

    /**
     * 单项json配置
     */
    @ApiOperation("单项json配置")
    @GetMapping("/json/{code}")
    public ResultVo queryConfigJson(@PathVariable String code){
        // An unknown code leaves configuration null, so a null value is returned.
        Configuration configuration = configService.queryByCode(code);
        String val = configuration == null ? null : configuration.getValue();
        // The stored value must hold a JSON object: a value that is not one fails in parseObject
        // instead of being returned, while /str/{code} returns the same value as plain text.
        JSONObject json = JSONObject.parseObject(val);
        return ResultVo.success(json);
    }

    /**
     * 单项String配置
     * @param code
     * @return
     */
    @ApiOperation("单项String配置")
    @GetMapping("/str/{code}")
    public ResultVo queryConfigStr(@PathVariable String code){
        // Same lookup as /json/{code}, but the value goes back unparsed, so any text is accepted.
        Configuration configuration = configService.queryByCode(code);
        String val = configuration == null ? null : configuration.getValue();
        return ResultVo.success(val);
    }

    /**
     * 单项String配置
     * @param code
     * @return
     */
    @ApiOperation("单项String配置")
    @GetMapping("/str")
    public ResultVo queryConfig(String code){
        Configuration configuration = configService.queryByCode(code);
        String val = configuration == null ? null : configuration.getValue();
        return ResultVo.success(val);
    }

    /**
     * 新增修改数据配置
     */
    @PostMapping("/upsert/config")
    @ApiOperation("新增/修改数据配置")
    public ResultVo upsertDataMaintenance(@RequestBody String body){
        // Parsed from the raw body with fastjson, and the Configuration as read goes to the
        // service unchanged.
        Configuration configuration = JSONObject.toJavaObject(JSONObject.parseObject(body), Configuration.class);
        configService.upsertDataMaintenance(configuration);
        return ResultVo.success();
    }

    /**
     * 获取指定配置
     * @param code
     * @return
     */
    @GetMapping("/config")
    @ApiOperation("获取指定数据配置")
    public ResultVo queryConfigByCode(@RequestParam("code") String code){
        // Returns the whole Configuration record, not just its value, so the response data is null
        // when the code is unknown.
        return ResultVo.success(configService.queryByCode(code));
    }


    @ApiOperation("模块活跃度")
    @GetMapping("/module-activity")
    public ResultVo queryModuleActivities(@RequestParam(required = false, defaultValue = "") String modules,
                                          @RequestParam(required = false, defaultValue = "") String date) {
        // A blank or missing date falls back to the current year and month in yyyy-MM form, taken
        // from the server's default time zone.
        if (StringUtils.isBlank(date)) {
            date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        }
        // Splitting keeps the order given, so "a,b" gives [a, b]. An empty modules value gives a
        // one-element array holding an empty string rather than an empty array, and trailing empty
        // entries from commas at the end are dropped.
        String[] moduleArray = modules.split(",");
        JSONObject json = configService.queryModuleActivities(moduleArray, date);
        return ResultVo.success(json);
    }

    @ApiOperation("子模块活跃度")
    @GetMapping("/child/module-activity")
    public ResultVo queryChildModuleActivities(@RequestParam(required = false, defaultValue = "") String modules,
                                               @RequestParam(required = false, defaultValue = "") String date) {
        // Same month default as the module endpoint above.
        if (StringUtils.isBlank(date)) {
            date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        }
        String[] moduleArray = modules.split(",");
        JSONObject json = configService.queryChildModuleActivities(moduleArray, date);
        return ResultVo.success(json);
    }

    @ApiOperation("用户活跃度")
    @GetMapping("/user-activity")
    public ResultVo queryUserActivities(@RequestParam(required = false, defaultValue = "") String modules,
                                        @RequestParam(required = false, defaultValue = "") String date) {
        // Unlike the two module endpoints, no month default is filled in, so a missing date
        // reaches the service as an empty string.
        String[] moduleArray = modules.split(",");
        JSONObject json = configService.queryUserActivities(moduleArray, date);
        return ResultVo.success(json);
    }

    @ApiOperation("新增活跃度")
    @PostMapping("/user-activity")
    public ResultVo postUserActivities(String module, String phone) {
        configService.postUserActivities(module, phone);
        return ResultVo.success();
    }

    /**
     * 查询粮食生产概况
     */
    @GetMapping("/food-product/overview")
    @ApiOperation("粮食生产概况")
    public ResultVo queryFoodProductOverviewByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode){
        return ResultVo.success(datavHomePCService.queryFoodProductOverviewByRegionCode(regionCode));
    }

    /**
     * 新增修改粮食生产概况
     */
    @PostMapping("/upsert/food-product")
    @ApiOperation("新增/修改粮食生产概况")
    public ResultVo upsertFoodProductOverview(@RequestBody List<DatavFoodProduct> datavFoodProductList){
        // The list is handed over whole in one call, and no data is returned.
        datavHomePCService.upsertFoodProductOverview(datavFoodProductList);
        return ResultVo.success();
    }

    /**
     * 查询产业资源统计
     */
    @GetMapping("/resource-statistics")
    @ApiOperation("产业资源统计")
    public ResultVo queryResourceStatisticsByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode){
        return ResultVo.success(datavHomePCService.queryResourceStatisticsByRegionCode(regionCode));
    }

    /**
     * 查询产业资源
     */
    @GetMapping("/industrial-resources")
    @ApiOperation("产业资源")
    public ResultVo queryIndustrialResourcesByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode){
        return ResultVo.success(datavHomePCService.queryIndustrialResourcesByRegionCode(regionCode));
    }

    /**
     * 新增修改产业资源
     */
    @PostMapping("/upsert/industrial-resources")
    @ApiOperation("新增/修改产业资源")
    public ResultVo upsertIndustrialResources(@RequestBody DatavIndustrialResources datavIndustrialResources){
        // Takes a single record, unlike the list-based upserts around it.
        datavHomePCService.upsertIndustrialResources(datavIndustrialResources);
        return ResultVo.success();
    }

    /**
     * 查询产值趋势
     */
    @GetMapping("/output/trend")
    @ApiOperation("产值趋势")
    public ResultVo queryOutputTrendByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode){
        return ResultVo.success(datavHomePCService.queryOutputTrendByRegionCode(regionCode));
    }

    /**
     * 新增修改产值趋势
     */
    @PostMapping("/upsert/output-trend")
    @ApiOperation("新增/修改产值趋势")
    public ResultVo upsertOutputTrend(@RequestBody List<DatavOutputValue> datavOutputValueList){
        datavHomePCService.upsertOutputTrend(datavOutputValueList);
        return ResultVo.success();
    }

    /**
     * 查询产业占比
     */
    @GetMapping("/industry-percentage")
    @ApiOperation("产业占比")
    public ResultVo queryIndustryPercentageByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode){
        return ResultVo.success(datavHomePCService.queryIndustryPercentageByRegionCode(regionCode));
    }

    /**
     * 新增修改产业占比
     */
    @PostMapping("/upsert/industry-percentage")
    @ApiOperation("新增/修改产业占比")
    public ResultVo upsertIndustryPercentage(@RequestBody DatavIndustryPercentage datavIndustryPercentage){
        // A single record, as with industrial resources.
        datavHomePCService.upsertIndustryPercentage(datavIndustryPercentage);
        return ResultVo.success();
    }

    /**
     * 查询面积产量统计
     */
    @GetMapping("/yield-area")
    @ApiOperation("面积/产量统计")
    public ResultVo queryYieldAreaStatistics(){
        // Takes no region or paging parameters, unlike the per-user variant below.
        return ResultVo.success(datavHomePCService.queryYieldAreaStatistics());
    }

    /**
     * 新增修改面积产量统计
     */
    @PostMapping("/upsert/yield-area")
    @ApiOperation("新增/修改 面积-产量统计")
    public ResultVo upsertYieldAreaStatistics(@RequestBody List<DatavYieldArea> datavYieldAreaList){
        datavHomePCService.upsertYieldAreaStatistics(datavYieldAreaList);
        return ResultVo.success();
    }

    /**
     * 查询用户面积产量统计
     */
    @GetMapping("/yield-area/user")
    @ApiOperation("用户面积/产量统计")
    public ResultVo queryUserYieldAreaStatistics(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode,
                                                 @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                                 @RequestParam(value = "pageSize", required = false, defaultValue = "50") Integer pageSize){
        // Offset from the one-based page: page 2 with the default pageSize 50 gives start 50, and
        // page 0 would give -50, with no check here.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(datavHomePCService.queryUserYieldAreaStatistics(regionCode, start, pageSize));
    }

    /**
     * 查询指定区域大户和农资
     */
    @GetMapping("/landlord-agribusiness")
    @ApiOperation("指定区域大户和农资")
    public ResultVo queryLandlordAgribusinessByRegionCode(@RequestParam(value = "regionCode", required = false, defaultValue = "330825") String regionCode){
        return ResultVo.success(datavHomePCService.queryLandlordAgribusinessByRegionCode(regionCode));
    }

    /**
     * 查询大户农资详情
     */
    @GetMapping("/landlord-agribusiness/detail")
    @ApiOperation("大户农资详情")
    public ResultVo queryLandlordAgribusinessDetail(@RequestParam("id") Integer id, @RequestParam("type") Integer type){
        // Both id and type are required, so a request missing either fails binding with a client
        // error before the service runs.
        return ResultVo.success(datavHomePCService.queryLandlordAgribusinessDetail(id, type));
    }

}
