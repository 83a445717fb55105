/*
 * Calls an external code service to request codes for a farmer or a field, download a code batch
 * and fetch a QR image. Every request method first calls acquireToken, which reuses a token cached
 * in Redis under "znmToken". If none is cached, it asks for a client-credentials token and caches
 * it for the number of seconds the service reports. The token is sent as the Authorization header.
 * The apply methods return a batch id that znmCodeDownload accepts. Failures are logged, and each
 * method then returns an empty string or the response JSON instead of throwing.
 */
package com.pellatra.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 数字化种植业-浙农码申请与下载
 */
@Component
public class ZnmUtil {

    private static final Logger log = LoggerFactory.getLogger(ZnmUtil.class);

    /**
     * Base address; each of the static endpoint paths below is appended to it.
     */
    @Value("${znm.host}")
    public String HOST;

    // 租户信息
    @Value("${znm.clientid}")
    public String CLIENTID;
    /**
     * Sent together with CLIENTID only in the token request.
     */
    @Value("${znm.secret}")
    public String CLIENTSECRET;

    //溯源链接地址
    @Value("${znm.resolveurl}")
    public String RESOLVEURL;

    // 接口地址
    public static String TOKENURL = "/hydra-znm-api/api/v1/oauth/token";
    /**
     * The farmer and field apply methods both post to CODEAPPLYURL and differ only in useForCode
     * and in the upload list they send.
     */
    public static String CODEDOWNLOADURL = "/hydra-znm-api/api/v1/znm/codeDownload";
    public static String CODEAPPLYURL = "/hydra-znm-api/api/v1/znm/saveZnmCodeApply";
    public static String ACQZNMQRCODELIST = "/hydra-znm-api/api/v1/znm/getZnmQrCodeList";


    /**
     * Holds the shared token cache, so every instance and every call reuse one token until it
     * expires.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;


    /**
     * 获取token
     *
     * @return
     */
    public String acquireToken() {
        // A cache hit skips the network call entirely.
        String accessToken = redisTemplate.opsForValue().get("znmToken");

        // A blank cached value counts as a miss, not as a usable token.
        if (org.apache.commons.lang.StringUtils.isNotBlank(accessToken)) {
            return accessToken;
        }

        JSONObject reqJson = new JSONObject();
        reqJson.put("clientId", CLIENTID);
        reqJson.put("clientSecret", CLIENTSECRET);
        reqJson.put("grantType", "client_credentials");

        JSONObject resJson = new JSONObject();
        try {
            String response = HttpSendUtil.sendHttpPost(HOST, TOKENURL, "", reqJson.toJSONString());

            resJson = JSONObject.parseObject(response);
            JSONObject results = resJson.getJSONObject("results");
            // The service's lifetime is also the Redis TTL, so the cache entry disappears when the
            // token expires.
            Integer expiresIn = results.getInteger("expiresIn");
            // The header value is built ready to use; for example, tokenType "Bearer" and
            // accessToken "abc" give "Bearer abc".
            accessToken = results.getString("tokenType") + " " + results.getString("accessToken");
            redisTemplate.opsForValue().set("znmToken", accessToken, expiresIn, TimeUnit.SECONDS);
        } catch (Exception e) {
            // If the request or parsing fails before the new token is built, the method returns
            // the null or blank value read from the cache.
            log.error(e.getMessage());
        }
        return accessToken;
    }

    /**
     * 渔户申请浙农码 040200
     *
     * @param
     * @return
     */
    public String znmFarmerCodeApply(String address, String identityCard, String farmerName, String phone, String regionCode) {

        String token = acquireToken();

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);

        JSONObject reqJson = new JSONObject();
        reqJson.put("clientId", CLIENTID);
        // Asks for exactly one code for the single farmer sent below.
        reqJson.put("codeFrom", 2);
        reqJson.put("codeTotal", 1);
        reqJson.put("qrCodeStyle", 1);
        reqJson.put("resolveUrl", RESOLVEURL);
        reqJson.put("useForCode", "040200");
        reqJson.put("extendType", 3);

        JSONArray farmerUploadDtoList = new JSONArray();
        JSONObject farmJson = new JSONObject();
        farmJson.put("address", address);
        // The identity card number fills both householdCode and identityCard.
        farmJson.put("householdCode", identityCard);
        farmJson.put("farmerName", farmerName);
        farmJson.put("areaNumber", regionCode);
        farmJson.put("identityCard", identityCard);
        farmJson.put("mobileNumber", phone);

        // The upload list always holds one entry, which matches codeTotal 1.
        farmerUploadDtoList.add(farmJson);
        reqJson.put("farmerUploadDtoList", farmerUploadDtoList);

        try {
            String response = HttpSendUtil.sendHttpPost(HOST, CODEAPPLYURL, "", reqJson.toJSONString(), headers);
            JSONObject resJson = JSONObject.parseObject(response);
            System.out.println(resJson.containsKey("results"));
            System.out.println(resJson.getJSONObject("results"));
            // A batch id is returned only when the response has "results"; otherwise the whole
            // response is logged and the method falls through to the empty string.
            if (resJson.containsKey("results")) {
                JSONObject results = resJson.getJSONObject("results");
                return results.getString("znmBatchId");
            } else {
                log.error("申请浙农码报错：{}", resJson.toJSONString());
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return "";
    }


    /**
     * 田块申请浙农码 030300
     *
     * @return
     */
    public String znmFieldCodeApply(String dkbm, String farmerName, String fieldName) {
        String token = acquireToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);

        JSONObject reqJson = new JSONObject();
        reqJson.put("clientId", CLIENTID);
        reqJson.put("codeFrom", 2);
        reqJson.put("codeTotal", 1);
        reqJson.put("qrCodeStyle", 1);
        reqJson.put("resolveUrl", RESOLVEURL);
        reqJson.put("useForCode", "030300");
        reqJson.put("extendType", 3);

        JSONArray equipmentUploadDtoList = new JSONArray();
        JSONObject fieldJson = new JSONObject();
        fieldJson.put("belong", farmerName);
        // Every field is sent with this fixed area number, whereas the farmer method takes the
        // region code from its caller.
        fieldJson.put("areaNumber", "330825");
        fieldJson.put("belongType", "1");
        fieldJson.put("brand", farmerName);
        // The same dkbm value fills both equipmentId and equipmentType.
        fieldJson.put("equipmentId", dkbm);
        fieldJson.put("equipmentName", fieldName);
        fieldJson.put("equipmentType", dkbm);
        equipmentUploadDtoList.add(fieldJson);
        reqJson.put("equipmentUploadDtoList", equipmentUploadDtoList);

        try {
            String response = HttpSendUtil.sendHttpPost(HOST, CODEAPPLYURL, "", reqJson.toJSONString(), headers);
            JSONObject resJson = JSONObject.parseObject(response);
            // There is no check that "results" exists; if it is missing, the exception is caught
            // below and the method returns "".
            JSONObject results = resJson.getJSONObject("results");
            return results.getString("znmBatchId");
        } catch (Exception e) {
            log.error(e.getMessage());
            return "";
        }
    }


    /**
     * 根据批次号下载二维码
     *
     * @param znmBatchId
     * @return
     */
    public String znmCodeDownload(String znmBatchId) {
        String token = acquireToken();

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);

        JSONObject resJson = new JSONObject();
        try {
            // The batch id goes in the query string of a GET request, which carries the same
            // Authorization header as the POST methods.
            String response = HttpSendUtil.sendHttpGet(HOST + CODEDOWNLOADURL + "?znmBatchId=" + znmBatchId, headers);
            resJson = JSONObject.parseObject(response);
            resJson.getJSONObject("results");
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        // Returns the whole response as JSON text, or "{}" if the request threw before any
        // response was parsed.
        return resJson.toJSONString();
    }

    /**
     * 根据扩展码获取二维码
     *
     * @param extendCode
     * @return
     */

    public String downQrCodeList(String extendCode) {
        String token = acquireToken();

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);

        List<JSONObject> list = new ArrayList<>();
        JSONObject reqJson = new JSONObject();
        reqJson.put("address", "");
        reqJson.put("areaNumber", "");
        reqJson.put("colorReason", "农户打印二维码展示自己信息");
        reqJson.put("colorSettingMode", 1);
        reqJson.put("extendCode", extendCode);
        reqJson.put("ip", "");
        reqJson.put("latitude", "");
        reqJson.put("longitude", "");
        reqJson.put("qrCodeColor", 0);
        // Asks for one QR image at size 200 for the given extend code.
        reqJson.put("qrSize", 200);
        reqJson.put("showRim", 0);
        reqJson.put("systemType", "");
        reqJson.put("systemVersion", "");
        list.add(reqJson);

        JSONObject resJson = new JSONObject();
        JSONObject requestJson = new JSONObject();
        // The service expects the request entries wrapped in a "list" array, even though only one
        // entry is sent.
        requestJson.put("list", list);
        try {
            String response = HttpSendUtil.sendHttpPost(HOST, ACQZNMQRCODELIST, "", requestJson.toJSONString(), headers);
            resJson = JSONObject.parseObject(response);
            JSONArray results = resJson.getJSONArray("results");
            // 只取第一个二维码
            for (int i = 0; i < results.size(); i++) {
                // The base64 image string of the first result is returned at once.
                String qrCodeBase64 = results.getJSONObject(i).getString("qrCodeBase64");
                return qrCodeBase64;
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }
        // When there are no results or the call failed, callers get JSON text ("{}" or the raw
        // response) instead of base64, so they must tell the two apart.
        return resJson.toJSONString();
    }


    public static void main(String[] args) {

    }

}
