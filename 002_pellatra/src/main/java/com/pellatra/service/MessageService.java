package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Apart from the paging arguments and the Integer type, the filters here are Strings, including
 * startTime and endTime.
 */
public interface MessageService {

    /*** 获取用户未读消息数量*/
    public JSONObject queryMessageUnreadNumByUserId(String userId);

    /*** 查询消息列表*/
    public JSONObject queryMessageList(String userId, Integer type, String phone, String noticeTypes, String title, String startTime,
                                       String endTime, Integer start, Integer pageSize);
}
