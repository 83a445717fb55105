/*
 * Builds parameter arrays for component calls from local data. Each query method reads a page of
 * names, phones or ids through ComponentMapper and wraps them in a JSONArray, and some add a start
 * and end time to every item. httpproxy forwards a body to the component gateway with appKey,
 * requestTime and an MD5 sign built from a secret that ConfigService supplies. getSecret returns
 * the same signature data as a JSON string.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.mapper.ComponentMapper;
import com.pellatra.service.ComponentService;
import com.pellatra.service.ConfigService;
import com.pellatra.util.HttpSendUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

/**
 * 组件调用：各组件的调用参数（回收点、农机、虫情设备、地块、经营主体）取自本库；
 * 国家组件接口经政务网关调用，签名 md5(appKey + requestSecret + requestTime)
 */
@Service
public class ComponentServiceImpl implements ComponentService {
    private static final Logger log = LoggerFactory.getLogger(ComponentServiceImpl.class);

    /** 农机类型：4 无人机 */
    private static final Integer UAV_TYPE = 4;

    @Autowired
    private ComponentMapper componentMapper;

    @Autowired
    private ConfigService configService;

    @Value("${component.url}")
    private String componentUrl;

    @Value("${component.appKey}")
    private String componentAppKey;

    @Value("${component.appSecret}")
    private String componentAppSecret;

    @Override
    public JSONArray queryRecycle(Integer start, Integer pageSize) {
        // start is a row offset, not a page number, as soilAttr shows by passing (page - 1) *
        // pageSize.
        return new JSONArray(new ArrayList<>(componentMapper.queryRecyclePointName(start, pageSize)));
    }

    @Override
    public JSONArray queryUAV(Integer start, Integer pageSize) {
        // Passes UAV_TYPE, which is 4, as the machine type, whereas queryMachine lets the caller
        // choose the type.
        return new JSONArray(new ArrayList<>(componentMapper.queryUAVPhone(start, pageSize, UAV_TYPE)));
    }

    @Override
    public JSONArray queryMachine(Integer start, Integer pageSize, Integer type) {
        return new JSONArray(new ArrayList<>(componentMapper.queryTractorName(start, pageSize, type)));
    }

    @Override
    public JSONArray queryInsect(Integer start, Integer pageSize) {
        return new JSONArray(new ArrayList<>(componentMapper.queryDeviceId(start, pageSize)));
    }

    @Override
    public JSONArray subsidy(String startTime, String endTime, Integer pageSize) {
        // This always reads the first page, from offset 0 with pageSize rows, and each farmer name
        // gets the given time range.
        return withTime(componentMapper.queryUserFarmer(0, pageSize), "farmerName", startTime, endTime);
    }

    @Override
    public JSONArray subsidy1(Integer status, Integer start, Integer pageSize) {
        // status is passed through unchanged; soil passes null in its place.
        return new JSONArray(new ArrayList<>(componentMapper.queryFieldName(status, start, pageSize)));
    }

    @Override
    public JSONArray userFarmer(Integer start, Integer pageSize) {
        return new JSONArray(new ArrayList<>(componentMapper.queryUserFarmer(start, pageSize)));
    }

    @Override
    public JSONArray insectWarn(String startTime, String endTime, Integer number) {
        // number is the row count, read from offset 0.
        return withTime(componentMapper.queryDeviceId(0, number), "deviceId", startTime, endTime);
    }

    @Override
    public JSONArray subsidySummary(String startTime, String endTime, Integer pageSize) {
        return withTime(componentMapper.queryUserPhone(0, pageSize), "phone", startTime, endTime);
    }

    @Override
    public JSONArray agriSupervisory(Integer start, Integer pageSize) {
        return new JSONArray(new ArrayList<>(componentMapper.queryUserPhone(start, pageSize)));
    }

    @Override
    public JSONArray soil(Integer start, Integer pageSize, String code, String lng, String lat, String ak, String sk, String appCode) {
        JSONArray array = new JSONArray();
        // Every item repeats the same code, coordinates and keys and differs only in fieldName; an
        // empty page gives an empty array.
        for (String fieldName : componentMapper.queryFieldName(null, start, pageSize)) {
            // The argument true makes an ordered JSONObject, so keys are serialised in insertion
            // order.
            JSONObject json = new JSONObject(true);
            json.put("fieldName", fieldName);
            json.put("code", code);
            json.put("lng", lng);
            json.put("lat", lat);
            json.put("ak", ak);
            json.put("sk", sk);
            json.put("appCode", appCode);
            array.add(json);
        }
        return array;
    }

    @Override
    public JSONObject soilAttr(JSONObject body) {
        // Defaults are page 1 and pageSize 10; for example, page 3 with pageSize 20 asks for
        // offset 40.
        Integer page = body.getInteger("page") == null ? 1 : body.getInteger("page");
        Integer pageSize = body.getInteger("pageSize") == null ? 10 : body.getInteger("pageSize");
        JSONObject json = new JSONObject();
        json.put("list", soil((page - 1) * pageSize, pageSize, body.getString("code"), body.getString("lng"),
                body.getString("lat"), body.getString("ak"), body.getString("sk"), body.getString("appCode")));
        return json;
    }

    @Override
    public JSONObject httpproxy(JSONObject body) {
        // Tries with flag 0 first. A second call with flag 1 follows only when the reply code is
        // not "00", and that reply is returned whatever its code.
        JSONObject resJson = callComponent(body, 0);
        // 密钥已被网关作废时重新获取一次
        if (!"00".equals(resJson.getString("code"))) {
            resJson = callComponent(body, 1);
        }
        return resJson;
    }

    @Override
    public String getSecret(Long t) {
        // With t given, the same time and secret always produce the same sign; a null t uses the
        // current time in milliseconds.
        Long requestTime = t == null ? System.currentTimeMillis() : t;
        // Uses flag 0, the same flag as the first attempt in httpproxy.
        String requestSecret = configService.queryLyFieldToken(componentAppKey, componentAppSecret, 0);
        JSONObject json = new JSONObject(true);
        json.put("appKey", componentAppKey);
        json.put("requestTime", requestTime);
        // requestTime goes in as a Long, so the JSON holds a number, while sign hashes its decimal
        // text.
        json.put("sign", sign(requestSecret, requestTime));
        return json.toJSONString();
    }

    private JSONObject callComponent(JSONObject body, Integer flag) {
        // Each attempt takes a fresh time and a fresh secret, so the retry is signed anew.
        Long requestTime = System.currentTimeMillis();
        String requestSecret = configService.queryLyFieldToken(componentAppKey, componentAppSecret, flag);
        // The sign is hex and needs no URL encoding, but appKey is inserted as it stands.
        String query = "?appKey=" + componentAppKey + "&sign=" + sign(requestSecret, requestTime) + "&requestTime=" + requestTime;
        try {
            // Posts the body's JSON text to component.url, with the signature in the query string.
            String result = HttpSendUtil.sendHttpPost(componentUrl, "", query, body.toJSONString());
            log.info("国家组件接口返回：{}", result);
            return JSONObject.parseObject(result);
        } catch (IOException e) {
            // IO errors become unchecked exceptions, so httpproxy makes no retry on them.
            throw new IllegalStateException("国家组件接口调用失败", e);
        }
    }

    private String sign(String requestSecret, Long requestTime) {
        // Hashes appKey, secret and the decimal millis joined in that order; getBytes uses the
        // platform charset, and the result is 32 lowercase hex characters.
        return DigestUtils.md5DigestAsHex((componentAppKey + requestSecret + requestTime).getBytes());
    }

    private static JSONArray withTime(List<String> list, String key, String startTime, String endTime) {
        JSONArray array = new JSONArray();
        // Makes one object per value, each with the same startTime and endTime; an empty list
        // gives an empty array.
        for (String it : list) {
            JSONObject json = new JSONObject(true);
            json.put(key, it);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            array.add(json);
        }
        return array;
    }
}
