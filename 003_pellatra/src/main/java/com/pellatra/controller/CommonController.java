/*
 * Forwards client requests to the farm server configured as farm.serverUrl, acting as a
 * pass-through. The caller names the target path in url and may pass query parameters as a
 * URL-encoded JSON object in params. Each endpoint decodes that object and rebuilds it as a query
 * string that ends with a fixed hash entry. The POST endpoints hand the server address, path,
 * query and a JSON body to HttpSendUtil.sendHttpPost. The GET endpoints build the full URL
 * themselves, check it with toServerUrl against the configured host and port, and then call
 * HttpSendUtil.sendHttpGet.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.pellatra.util.HttpSendUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 公共接口
 */
@RestController
@RequestMapping(value = "/api",produces = "application/json; charset=UTF-8")
public class CommonController {

    /**
     * Base address of the farm server. Every endpoint uses it as the request prefix, and
     * toServerUrl compares built URLs against its host and port.
     */
    @Value("${farm.serverUrl}")
    private String farmServerUrl;

    @PostMapping("/common/post-array")
    public Object sendCommonPostArray(@RequestBody Map<String, Object> body
            , @RequestParam(value = "params", required = false, defaultValue = "") String params
            , @RequestParam("url") String url) throws Exception{
        StringBuilder paramStr = new StringBuilder("");
        // When params is absent it keeps its default "", and that empty string is passed on as the
        // query, so the post carries no query string.
        if (!StringUtils.isEmpty(params)) {
            paramStr.append("?");
            params = URLDecoder.decode(params, "UTF-8");
            JSONObject paramJson = JSONObject.fromObject(params);
            Iterator iterator = paramJson.keys();
            String param = "";
            while(iterator.hasNext()){
                param = (String) iterator.next();
                // Each value is URL-encoded as UTF-8 and followed by "&", so the hash entry
                // appended after the loop closes the string without a trailing ampersand. For
                // params {"a":"b c"} the result is "?a=b+c&hash=x".
                paramStr.append(param).append("=").append(
                        URLEncoder.encode(paramJson.get(param).toString(), "UTF-8")).append("&");
            }

            paramStr.append("hash=").append("x");
            params = paramStr.toString();
        }
        JSONObject bodyJson = JSONObject.fromObject(body);
        // Only the "array" member of the body is forwarded, serialized as a JSON array string.
        return HttpSendUtil.sendHttpPost(farmServerUrl, url, params, bodyJson.getJSONArray("array").toString());
    }
    @PostMapping("/common/post")
    public Object sendCommonPost(@RequestBody Map<String, Object> body
            , @RequestParam(value = "params", required = false, defaultValue = "") String params
            , @RequestParam("url") String url) throws Exception{
        StringBuilder paramStr = new StringBuilder("");
        if (!StringUtils.isEmpty(params)) {
            paramStr.append("?");
            params = URLDecoder.decode(params, "UTF-8");
            JSONObject paramJson = JSONObject.fromObject(params);
            Iterator iterator = paramJson.keys();
            String param = "";
            while(iterator.hasNext()){
                param = (String) iterator.next();
                paramStr.append(param).append("=").append(
                        URLEncoder.encode(paramJson.get(param).toString(), "UTF-8")).append("&");
            }

            paramStr.append("hash=").append("x");
            params = paramStr.toString();
        }
        JSONObject bodyJson = JSONObject.fromObject(body);
        // Unlike post-array, this sends the whole request body as a JSON object string.
        return HttpSendUtil.sendHttpPost(farmServerUrl, url, params, bodyJson.toString());
    }

    @GetMapping("/common/get")
    public Object sendCommonGet(@RequestParam(value = "params", required = false, defaultValue = "") String params
            , @RequestParam("url") String url) throws Exception{
        StringBuilder paramStr = new StringBuilder(farmServerUrl);
        paramStr.append(url);
        if (!StringUtils.isEmpty(params)) {
            paramStr.append("?");
            params = URLDecoder.decode(params, "UTF-8");
            JSONObject paramJson = JSONObject.fromObject(params);
            Iterator iterator = paramJson.keys();
            String param = "";
            while(iterator.hasNext()){
                param = (String) iterator.next();
                paramStr.append(param).append("=").append(
                        URLEncoder.encode(paramJson.get(param).toString(), "UTF-8")).append("&");
            }

            paramStr.append("hash=").append("x");
        }
        url = toServerUrl(paramStr);
        String result = HttpSendUtil.sendHttpGet(url);
        // Responses from a queryDetailHistoryList path are reparsed so that every item under
        // resData.list has its datatime multiplied by 1000; for example, 1500 becomes 1500000. All
        // other responses are returned exactly as received.
        if (url.contains("queryDetailHistoryList")) {
            com.alibaba.fastjson.JSONObject resultObj = com.alibaba.fastjson.JSONObject.parseObject(result);
            if (resultObj.getJSONObject("resData").containsKey("list")
                    && resultObj.getJSONObject("resData").getJSONArray("list").size()>0) {
                JSONArray jsonArray = resultObj.getJSONObject("resData").getJSONArray("list");
                for (int i = 0; i< jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject obj = jsonArray.getJSONObject(i);
                    obj.put("datatime", obj.getLongValue("datatime") * 1000);
                }
            }
            return resultObj.toJSONString();
        }
        return result;
    }

    @GetMapping(value = "/common/get-noencode")
    public Object sendCommonGetNoEncode(@RequestParam(value = "params", required = false, defaultValue = "") String params
            , @RequestParam("url") String url) throws Exception{
        StringBuilder paramStr = new StringBuilder(farmServerUrl);
        paramStr.append(url);
        if (!StringUtils.isEmpty(params)) {
            paramStr.append("?");
            params = URLDecoder.decode(params, "UTF-8");
            JSONObject paramJson = JSONObject.fromObject(params);
            Iterator iterator = paramJson.keys();
            String param = "";
            while(iterator.hasNext()){
                param = (String) iterator.next();
                // Values are appended through toString with no URL encoding, so {"a":"b c"} yields
                // "?a=b c&hash=x".
                paramStr.append(param).append("=").append(
                        paramJson.get(param)).append("&");
            }

            paramStr.append("hash=").append("x");
        }
        url = toServerUrl(paramStr);
        return HttpSendUtil.sendHttpGet(url);
    }

    /**
     * Parses both the built string and the configured base as java.net.URL. It throws
     * IllegalArgumentException unless the hosts match ignoring case and the ports are equal. A
     * string that does not parse raises MalformedURLException to the caller. Because getPort
     * returns -1 when no port is written, an explicit default port and an implied one compare as
     * different.
     */
    private String toServerUrl(StringBuilder full) throws MalformedURLException {
        String target = full.toString();
        URL targetUrl = new URL(target);
        URL serverUrl = new URL(farmServerUrl);
        if (!targetUrl.getHost().equalsIgnoreCase(serverUrl.getHost())
                || targetUrl.getPort() != serverUrl.getPort()) {
            throw new IllegalArgumentException("url");
        }
        return target;
    }
}
