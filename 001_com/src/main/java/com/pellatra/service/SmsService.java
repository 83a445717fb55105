/*
 * Declares the messaging operations the program can call: five void send methods that take phone
 * numbers, names, areas or region codes as plain strings or counts, and two that return a fastjson
 * JSONObject as their result.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

public interface SmsService {
    void sendSmsToGridUser(String address,String likeArea,String idenArea,String fixArea,String date,String gridPhone,String gridName);
    void sendSmsToFieldUser(String gridName,String gridPhone,String fieldUserName,String toPhone,String address);
    JSONObject sendPushMsg(String content,String resourceUrl,String title,String mobiles);

    void sendAlIdenFieldMsg(Integer idenCount,
                         String phone,
                         String regionCode);
    void sendOneFieldMsg(String regionCode,int type);
    void sendFixingFieldMsg(int count,String phone,String regionCode);

    JSONObject sendZzdMsgNotification(String receiverIds,String tenantId,String messageUrl,String content,String title);
}
