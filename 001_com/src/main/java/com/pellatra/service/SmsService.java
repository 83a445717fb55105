package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Sending contract for grid-user, field-user, push and field-level messages; only sendPushMsg and
 * sendZzdMsgNotification return a JSONObject result.
 */
public interface SmsService {
    void sendSmsToGridUser(String user_name,String account,String manation,String content_keys,String sms_type,String msg_keys,String msg_content);
    void sendSmsToFieldUser(String user_name,String account,String sms_type,String url,String manation);
    JSONObject sendPushMsg(String user_name,String account,String sms_type,String url);

    void sendAlIdenFieldMsg(Integer fieldId,
                         String title,
                         String type);
    void sendOneFieldMsg(String fieldNo,int type);
    void sendFixingFieldMsg(int fieldId,String title,String type);

    JSONObject sendZzdMsgNotification(String ticketNo,String mobile,String fieldName,String title,String type);
}
