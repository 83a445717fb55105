/*
 * Serves /component endpoints that forward request parameters to ComponentService and return its
 * result, mostly as a string built with toJSONString. Paged endpoints turn a 1-based page into a
 * row offset before calling the service. Time-ranged endpoints pass the required start and end
 * strings, plus a page size or count, through unchanged. Only refresh and proxy skip that
 * serialisation: refresh returns the service's string directly, and proxy returns its JSONObject
 * for Spring to serialise.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.ComponentService;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/component")
@Api(tags = "组件调用")
public class ComponentController {

    private static final Logger log = LoggerFactory.getLogger(ComponentController.class);

    /**
     * The only collaborator; every endpoint here is a thin wrapper over one of its methods.
     */
    @Autowired
    private ComponentService componentService;

    /**
     * 秸秆回收
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/recycle")
    public String recycle(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                          @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        // Offset from a 1-based page; for example, page 2 with pageSize 10 gives start 10. Each
        // paged endpoint below repeats this conversion.
        Integer start = (page - 1) * pageSize;
        return componentService.queryRecycle(start, pageSize).toJSONString();
    }

    /**
     * 无人机
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/machine1")
    public String machine1(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                           @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        Integer start = (page - 1) * pageSize;
        // Same paging as recycle, routed to the service's UAV query.
        return componentService.queryUAV(start, pageSize).toJSONString();
    }

    /**
     * 稀播机
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/machine")
    public String machine(@RequestParam(value = "type", required = false, defaultValue = "0") Integer type,
                          @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                          @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        // type defaults to 0 and is passed through unchanged as the third argument, after the
        // offset and size.
        Integer start = (page - 1) * pageSize;
        return componentService.queryMachine(start, pageSize, type).toJSONString();
    }

    /**
     * 虫情
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/insect")
    public String insect(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                         @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        Integer start = (page - 1) * pageSize;
        // Same paging conversion, forwarded to the insect query.
        return componentService.queryInsect(start, pageSize).toJSONString();
    }

    /**
     * 农资补贴
     *
     * @param startTime
     * @param endTime
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/subsidy")
    public String subsidy(@RequestParam("startTime") String startTime,
                          @RequestParam("endTime") String endTime,
                          @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        // No offset here: pageSize alone limits the results for the time range. Both time strings
        // are required, so Spring rejects a request without them before the service is called.
        return componentService.subsidy(startTime, endTime, pageSize).toJSONString();
    }

    /**
     * 农资补贴一审，二审
     *
     * @param status
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/subsidy1")
    public String fieldInfo(@RequestParam("status") Integer status,
                            @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                            @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        Integer start = (page - 1) * pageSize;
        // status is required and is passed ahead of the computed offset and page size.
        return componentService.subsidy1(status, start, pageSize).toJSONString();
    }

    /**
     * 经营主体
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/userFarmer")
    public String userFarmer(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                             @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        Integer start = (page - 1) * pageSize;
        // Same paging conversion, forwarded to the userFarmer query.
        return componentService.userFarmer(start, pageSize).toJSONString();
    }

    /**
     * 虫情预警
     *
     * @param startTime
     * @param endTime
     * @param number
     * @return
     */
    @GetMapping(value = "/insect-warn")
    public String insectWarn(@RequestParam("startTime") String startTime,
                             @RequestParam("endTime") String endTime,
                             @RequestParam(value = "number", required = false, defaultValue = "1") Integer number) {
        // number defaults to 1 and goes along with the time range; there is no paging.
        return componentService.insectWarn(startTime, endTime, number).toJSONString();
    }

    /**
     * 农资补贴汇总
     *
     * @param startTime
     * @param endTime
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/subsidy-summary")
    public String subsidySummary(@RequestParam("startTime") String startTime,
                                 @RequestParam("endTime") String endTime,
                                 @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        // Same parameters and passing as subsidy, but routed to the summary query.
        return componentService.
                subsidySummary(startTime, endTime, pageSize).toJSONString();
    }


    /**
     * 省厅农资经营主体
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/agri-supervisory")
    public String agriSupervisory(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                  @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        Integer start = (page - 1) * pageSize;
        // Same paging conversion, forwarded to the agriSupervisory query.
        return componentService.agriSupervisory(start, pageSize).toJSONString();
    }

    /**
     * 土地
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/soil")
    public String agriSupervisory(@RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                  @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
                                  @RequestParam("code") String code,
                                  @RequestParam("lng") String lng,
                                  @RequestParam("lat") String lat,
                                  @RequestParam("ak") String ak,
                                  @RequestParam("sk") String sk,
                                  @RequestParam("appCode") String appCode) {
        // This overload shares the Java name agriSupervisory with /agri-supervisory but is a
        // separate endpoint. Besides paging it requires code, lng, lat, ak, sk and appCode, and
        // forwards them in that order after the offset and size.
        Integer start = (page - 1) * pageSize;
        return componentService.soil(start, pageSize, code, lng, lat, ak, sk, appCode).toJSONString();
    }

    /**
     * 土地补贴
     *
     * @param json
     * @return
     */
    @PostMapping(value = "/soil_attr")
    public String soilAttr(@RequestBody JSONObject json) {
        // The request body is bound straight to a fastjson JSONObject and handed to the service
        // unchanged.
        return componentService.soilAttr(json).toJSONString();
    }

    /**
     * 获取密钥
     */
    @PostMapping(value = "/refresh")
    public String getSecret(@RequestParam(value = "time", required = false, defaultValue = "") Long time) {
        // time is optional, so the service may get a request that omits it; the service's string
        // is returned as it is.
        return componentService.getSecret(time);
    }

    /**
     * http proxy
     */
    @PostMapping(value = "/proxy")
    public JSONObject proxy(@RequestBody JSONObject json) {
        // The body passes through as a JSONObject, and the service's JSONObject is returned for
        // Spring to serialise. Everything the proxy does happens inside the service.
        return componentService.httpproxy(json);
    }

}
