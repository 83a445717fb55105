/*
 * Serves reminder messages to a user by fetching the latest list from a remote farm server over
 * HTTP and dropping any the user has already confirmed, and records new confirmations through
 * MessageService. The remind endpoint reads the confirmed ids locally before calling the remote
 * endpoint, so both sources must use the same message id values for the filtering to match.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.MessageMap;
import com.pellatra.service.MessageService;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ParamAESUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "提醒信息")
@RequestMapping(value = "/message")
public class MessageController {

    /**
     * Used as a plain string prefix in front of "messagecenter/...", so the configured value must
     * end with a slash.
     */
    @Value("${farm.serverUrl}")
    private String farmServerUrl;
    @Autowired
    private MessageService messageService;

    @PostMapping(value = "/remind")
    @ApiOperation(value = "获取气象、农事提醒信息")
    public ResultVo queryMessage(@RequestBody String json) throws IOException {
        // Fields missing from the JSON body come back as null, and encodeParam later sends them as
        // empty query values.
        JSONObject jsonObject = JSONObject.parseObject(json);
        String userId = jsonObject.getString("userId");
        String types = jsonObject.getString("types");
        String page = jsonObject.getString("page");
        String pageSize = jsonObject.getString("pageSize");
        // 已确认信息
        List<Integer> messageIdList = messageService.queryMessageIdListByUserId(ParamAESUtil.dealStr(userId, 2));
        // http调用主application接口，获取最新的提醒信息
        String getUrl = farmServerUrl + "messagecenter/phone/getMessageCenterList?hash=1&remindTime=2021-11-08&types=" +
                encodeParam(types) + "&userId=" + encodeParam(userId) + "&messageIdString=&page=" + encodeParam(page) +
                "&pageSize=" + encodeParam(pageSize);
        String result = HttpSendUtil.sendHttpGet(getUrl);
        // Requires the remote reply to contain resData.list; if resData is missing, getJSONObject
        // returns null and the chained call throws NullPointerException.
        JSONArray array = JSONObject.parseObject(result).getJSONObject("resData").getJSONArray("list");
        // 去掉已确认信息
        List<Object> resultList = new ArrayList<>();
        // Keeps only remote items whose id is not in the confirmed list, e.g. confirmed [3, 7] and
        // remote ids 3, 5, 7 leave only the item with id 5.
        array.forEach(a -> {
            // Each element is re-serialised and parsed again to read its id; an element without an
            // id yields null and is kept unless the confirmed list holds null.
            Integer id = JSONObject.parseObject(a.toString()).getInteger("id");
            if (!messageIdList.contains(id)) {
                resultList.add(a);
            }
        });
        return ResultVo.success(resultList);
    }

    @PostMapping(value = "/confirm-remind")
    @ApiOperation(value = "确认提醒")
    public ResultVo confirmMessage(@RequestBody String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        // Body fields are copied onto MessageMap by name; nothing the service returns is passed
        // back, so the response carries no data.
        MessageMap messageMap = JSONObject.toJavaObject(jsonObject, MessageMap.class);
        messageService.confirmMessage(messageMap);
        return ResultVo.success();
    }

    /**
     * Returns "" for null so absent values do not appear as the text "null" in the URL; otherwise
     * applies UTF-8 form encoding, e.g. "a b&c" becomes "a+b%26c".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

}
