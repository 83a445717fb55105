/*
 * Sends notifications by three routes: SMS through SmsUtil, an HTTP push posted to the
 * lyt.serverUrl service, and a work notification sent through an IntelligentGetClient built from
 * ZzdConfig. Grid-user SMS sends are recorded through LytSmsMapper; field-user SMS sends are not
 * recorded. sendOneFieldMsg looks up recipient phones through RegionStatusAreaMapper, joins them
 * and hands them to sendAlIdenFieldMsg or sendFixingFieldMsg. Those two methods word a count
 * message and call sendPushMsg with a link built from lyt.governUrl.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.xxpt.gateway.shared.api.request.OapiMessageWorkNotificationRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiMessageWorkNotificationResponse;
import com.alibaba.xxpt.gateway.shared.client.http.IntelligentGetClient;
import com.pellatra.bean.LytSms;
import com.pellatra.config.ZzdConfig;
import com.pellatra.mapper.LytSmsMapper;
import com.pellatra.mapper.RegionStatusAreaMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.SmsService;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.SmsUtil;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SmsServiceImpl implements SmsService {
    private static final Logger log = LoggerFactory.getLogger(SmsServiceImpl.class);

    @Autowired
    private LytSmsMapper lytSmsMapper;

    /**
     * Base address of the push service; sendPushMsg appends the path /msg-service/appMsgPush/push
     * to it.
     */
    @Value("${lyt.serverUrl}")
    private String lytServerUrl;

    /**
     * Base for the links embedded in messages: the two push helpers append a /farm_lyt/#/ route
     * with the region code, and sendZzdMsgNotification falls back to /farm_lyt/# when no URL is
     * given.
     */
    @Value("${lyt.governUrl}")
    private String lytGovernUrl;

    @Autowired
    private RegionStatusAreaMapper regionStatusAreaMapper;

    @Autowired
    private ConfigService configService;

    /**
     * 发消息给网格员
     * @param address
     * @param likeArea
     * @param idenArea
     * @param fixArea
     * @param date
     */
    @Override
    public void sendSmsToGridUser(String address, String likeArea, String idenArea, String fixArea, String date, String gridPhone, String gridName) {
        // Random UUID with its hyphens stripped, giving a 32-character hex id that is passed to
        // SmsUtil and reused as the id of the stored LytSms row, so a sent message and its record
        // share one id.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        JSONObject json = new JSONObject();
        // Template parameters: address goes to name, and the identified, fixed and likely areas go
        // to p1, p2 and p3 in that order, while p4 is always empty.
        json.put("name", address);
        json.put("time", date);
        json.put("p1", idenArea);
        json.put("p2", fixArea);
        json.put("p3", likeArea);
        json.put("p4", "");
        // The Integer flag returned by SmsUtil is stored as is, so the row is written whatever the
        // send outcome; the last constructor argument is the fixed value 10012.
        Integer resFlag = SmsUtil.sendGridUserInfo(json, gridPhone, uuid);
        LytSms lytSms = new LytSms(uuid, json.toString(), gridPhone, resFlag, 10012);
        lytSmsMapper.insert(lytSms);
    }

    /**
     * 发消息给农户 fixfield
     * @param gridName
     * @param gridPhone
     * @param fieldUserName
     * @param toPhone
     */
    @Override
    public void sendSmsToFieldUser(String gridName, String gridPhone, String fieldUserName, String toPhone, String address) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // Unlike the grid path, nothing is stored and the result of sendFieldUserInfo is not kept.
        SmsUtil.sendFieldUserInfo(gridName, fieldUserName, address, gridPhone, toPhone, uuid);
    }

    /**
     * 市厅推送信息
     * @param content
     * @param resourceUrl
     * @param title
     * @param mobiles
     * @return
     */
    @Override
    public JSONObject sendPushMsg(String content, String resourceUrl, String title, String mobiles) {
        // Request body for the push service; msgNo gets a fresh hyphenated UUID per call, and
        // receiverIds is sent empty, so recipients are named only by the comma-separated mobiles
        // string.
        JSONObject json = new JSONObject();
        json.put("appNo", "YOUR_APP_NO");
        json.put("msgNo", UUID.randomUUID().toString());
        json.put("content", content);
        json.put("resourceType", "78");
        json.put("resourceUrl", resourceUrl);
        json.put("title", title);
        json.put("type", 1);
        json.put("receiverIds", "");
        json.put("mobiles", mobiles);
        JSONObject resJson = new JSONObject();
        try {
            String result = HttpSendUtil.sendHttpPost(lytServerUrl, "/msg-service/appMsgPush/push", "", json.toJSONString());
            log.error("推送结果：{},{}", json.toJSONString(), result);
            // Returns whatever parseObject yields for the response text; on IOException the stack
            // trace is printed and the empty JSONObject created above is returned, so a caller
            // cannot tell a transport failure from an empty reply.
            resJson = JSONObject.parseObject(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resJson;
    }

    /**
     * 已审核确认为两非田块
     */
    @Override
    public void sendAlIdenFieldMsg(Integer idenCount, String phone, String regionCode) {
        // The message reports idenCount confirmed fields, and the link opens the twoNonGridLeader
        // route for the given region.
        String content = "您有" + idenCount + "块田已审核确认为两非，请尽快联系农户整改！";
        sendPushMsg(content, lytGovernUrl + "/farm_lyt/#/twoNonGridLeader?regionCode="+regionCode, "两非列表", phone);
    }

    @Override
    public void sendOneFieldMsg(String regionCode, int type) {
        // Type 0 notifies the phones from queryGridLeaderListByRegionCode about confirmed fields,
        // and type 1 notifies the phones from queryGridUser about fields under rectification; any
        // other type sends nothing.
        if (type == 0) {
            // Keeps the first 12 characters, so a code shorter than 12 throws
            // StringIndexOutOfBoundsException; the shortened code is used both for the lookup and
            // in the link.
            regionCode = regionCode.substring(0, 12);
            List<String> phoneList = regionStatusAreaMapper.queryGridLeaderListByRegionCode(regionCode, "7777777");
            StringBuffer phoneStr = new StringBuffer();
            for (String phone : phoneList) {
                phoneStr.append(phone).append(",");
            }
            // Phones are joined with a trailing comma, which lastIndexOf strips: ["a", "b"] gives
            // "a,b," and then "a,b". An empty list leaves the buffer empty, and no message is
            // sent. The count passed is always 1.
            if (phoneStr.length() > 0) {
                sendAlIdenFieldMsg(1, phoneStr.substring(0, phoneStr.lastIndexOf(",")), regionCode);
            }
        } else if (type == 1) {
            List<String> phoneList = regionStatusAreaMapper.queryGridUser(regionCode);
            StringBuffer phoneStr = new StringBuffer();
            for (String phone : phoneList) {
                phoneStr.append(phone).append(",");
            }
            // Type 1 keeps the full region code but joins and trims phones the same way before
            // sending the rectification message.
            if (phoneStr.length() > 0) {
                sendFixingFieldMsg(1, phoneStr.substring(0, phoneStr.lastIndexOf(",")), regionCode);
            }
        }
    }

    /**
     * 已联系农户整改的两非田块
     */
    @Override
    public void sendFixingFieldMsg(int count, String phone, String regionCode) {
        // Counterpart of sendAlIdenFieldMsg: it makes the same push call with the same title, but
        // the link opens the twoNon route.
        String content = "您有" + count + "块田已联系农户整改，请按时核查整改情况！";
        sendPushMsg(content, lytGovernUrl + "/farm_lyt/#/twoNon?regionCode=" + regionCode, "两非列表", phone);
    }

    /**
     * 钉钉通知
     * @param receiverIds
     * @param tenantId
     * @param messageUrl
     * @param content
     * @param title
     * @return
     */
    @Override
    public JSONObject sendZzdMsgNotification(String receiverIds, String tenantId, String messageUrl, String content, String title) {
        // A blank or null URL falls back to the app root under lyt.governUrl, so every
        // notification carries a link.
        if(StringUtils.isBlank(messageUrl)){
            messageUrl = lytGovernUrl + "/farm_lyt/#";
        }
        JSONObject reqJson = new JSONObject();
        JSONObject linkJson = new JSONObject();
        linkJson.put("messageUrl", messageUrl);
        linkJson.put("picUrl", "");
        linkJson.put("title", title);
        linkJson.put("text", content);
        // The msg is a link-type card whose link object holds the URL, an empty picture, the title
        // and the text.
        reqJson.put("msgtype", "link");
        reqJson.put("link", linkJson);
        String msg = reqJson.toString();
        // A new ZzdConfig and client are built on every call, with the client bound to the
        // /message/workNotification endpoint.
        ZzdConfig zzdConfig = new ZzdConfig();
        IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/message/workNotification");
        OapiMessageWorkNotificationRequest oapiMessageWorkNotificationRequest = new OapiMessageWorkNotificationRequest();
        // Organization codes are sent empty, so recipients come only from receiverIds; each
        // request gets a fresh bizMsgId.
        oapiMessageWorkNotificationRequest.setOrganizationCodes("");
        oapiMessageWorkNotificationRequest.setReceiverIds(receiverIds);
        oapiMessageWorkNotificationRequest.setTenantId(tenantId);
        oapiMessageWorkNotificationRequest.setBizMsgId(UUID.randomUUID().toString());
        oapiMessageWorkNotificationRequest.setMsg(msg);

        // 请求并打印结果
        Object apiResult = intelligentGetClient.get(oapiMessageWorkNotificationRequest);
        log.error("打印推送的返回结果：{}",apiResult.toString());
        // The generic get result is cast to the notification response type; any other type throws
        // ClassCastException here, after it has already been logged.
        OapiMessageWorkNotificationResponse oapiMessageWorkNotificationResponse = (OapiMessageWorkNotificationResponse) apiResult;
        log.error("打印推送详细返回结果：{},{},{}", oapiMessageWorkNotificationResponse.getCode(),
                oapiMessageWorkNotificationResponse.getContent(), oapiMessageWorkNotificationResponse.getBizErrorCode());
        // Only the response's message text is parsed and returned; code, content and bizErrorCode
        // are logged but not returned.
        return JSONObject.parseObject(oapiMessageWorkNotificationResponse.getMessage());
    }
}
