/*
 * Sends notifications through an HTTP message service, either as SMS built from a numbered
 * template or as a DingTalk work notification. Spring passes the two host addresses to setter
 * methods that store them in static fields, so the static send methods can build their URLs only
 * after this component has been created. Each send method serializes the message content to a JSON
 * string and places it inside an outer JSON request. It posts that request with
 * HttpSendUtil.sendHttpPost and prints the stack trace of any IOException instead of throwing it.
 */
package com.pellatra.util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SmsUtil {

    private static final Logger log = LoggerFactory.getLogger(SmsUtil.class);

    /**
     * Static so the static send methods can read it; it stays null until Spring calls the setter
     * below.
     */
    public static String smsHost;
    public static String dingTalkHost;

    /**
     * Injection goes through an instance setter that writes the static field, because the static
     * field itself is not injected.
     */
    @Value("${sms.host}")
    public void setSmsHost(String smsHost) {SmsUtil.smsHost = smsHost;}

    @Value("${sms.dingTalkHost}")
    public void setDingTalkHost(String dingTalkHost) {SmsUtil.dingTalkHost = dingTalkHost;}

    /**
     * Sends a DingTalk notification with an empty content object, no organization codes and a
     * single receiver id.
     */
    public static void main(String[] args) throws IOException {
        JSONObject paramJson = new JSONObject();
        sendMsgDingTalk(paramJson, "", "RECEIVER-ID-0001");
    }


    /**
     * 短信接口，推送最近的网格员
     *
     * @param paramJson
     * @param gridPhone
     * @param uuid
     */
    public static Integer sendGridUserInfo(JSONObject paramJson, String gridPhone, String uuid) {

        // Overwrites any "phone" key in the caller's object, so the caller sees this change after
        // the call.
        paramJson.put("phone", "10000000000");

        JSONObject json = new JSONObject();
        json.put("appNo", "YOUR_SMS_APP_NO");
        // The content is the caller's JSON turned into a string, so the service receives nested
        // JSON as text rather than as an object.
        json.put("content", paramJson.toJSONString());
        json.put("mobile", gridPhone);
        json.put("oldAppNo", "YOUR_OLD_APP_NO");
        // The caller's uuid becomes the message number, so the caller decides how each send is
        // identified.
        json.put("msgNo", uuid);
        json.put("templateNo", "10012");


        Map<String, String> headers = new HashMap<>();
        //发送POST请求
        Integer resFlag = 0;
        try {
            String result = HttpSendUtil.sendHttpPost(smsHost + "/msg-service/appMsgSms/send", "", "", json.toJSONString(), headers);
            // The raw result is logged at error level whether or not the send succeeded.
            log.error("短信推送结果：{},{}", gridPhone, result);
            // The flag becomes 1 only when "msgStatus" equals SUCCESS, ignoring case; any other
            // status leaves it at 0.
            if ("SUCCESS".equalsIgnoreCase(JSONObject.parseObject(result).getString("msgStatus"))) {
                resFlag = 1;
            }
        } catch (IOException e) {
            // An IOException leaves the flag at 0, so callers cannot tell a transport failure from
            // a rejected message.
            e.printStackTrace();
        }
        return resFlag;
    }

    /**
     * 钉钉推送
     *
     * @param paramJson
     * @param organizationCodes
     * @param receiverIds
     */
    public static Integer sendMsgDingTalk(JSONObject paramJson, String organizationCodes, String receiverIds) {


        JSONObject json = new JSONObject();
        json.put("appNo", "YOUR_DINGTALK_APP_NO");
        json.put("content", paramJson.toJSONString());
        // Unlike the SMS methods, this one creates a fresh random message number on each call.
        json.put("msgNo", UUID.randomUUID().toString());
        json.put("organizationCodes", organizationCodes);
        json.put("receiverIds", receiverIds);


        Map<String, String> headers = new HashMap<>();
        //发送POST请求
        Integer resFlag = 0;
        try {
            String result = HttpSendUtil.sendHttpPost(dingTalkHost + "/msg-service/appMsgDingTalk/workNotification", "", "", json.toJSONString(), headers);
            // The response is only printed and is not parsed.
            System.out.println(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resFlag;
    }

    /**
     * 短信接口，推送田间绑定信息
     *
     * @param gridName
     * @param fieldUserName
     * @param address
     * @param gridPhone
     * @param toPhone
     * @param uuid
     */
    public static void sendFieldUserInfo(String gridName, String fieldUserName, String address, String gridPhone, String toPhone, String uuid) {

        JSONObject json = new JSONObject();
        json.put("name", fieldUserName);
        json.put("p1", gridName);
        json.put("p2", address);
        json.put("p3", "");
        json.put("phone", gridPhone);

        json.put("appNo", "YOUR_SMS_APP_NO");
        // The content is serialized at this point, so it holds only the five template keys (name,
        // p1, p2, p3, phone) and none of the request keys added below.
        json.put("content", json.toJSONString());
        json.put("mobile", toPhone);
        json.put("msgNo", uuid);
        json.put("oldAppNo", "YOUR_OLD_APP_NO");
        json.put("templateNo", "10013");


        Map<String, String> headers = new HashMap<>();
        //发送POST请求
        String result = null;
        try {
            // The posted body still has the five template keys at top level, next to the
            // serialized copy in "content".
            result = HttpSendUtil.sendHttpPost(smsHost + "/msg-service/appMsgSms/send", "", "", json.toJSONString(), headers);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Prints null if the request threw an IOException.
        System.out.println(result);
    }
}
