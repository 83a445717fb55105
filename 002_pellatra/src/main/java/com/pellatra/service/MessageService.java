package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Apart from the paging arguments, the filters here are Strings, including status and startTime.
 */
public interface MessageService {

    /*** 获取用户未读消息数量*/
    public JSONObject queryMessageUnreadNumByUserId(String userId);

    /*** 查询消息列表*/
    public JSONObject queryMessageList(String areaCode, Integer type, String userId, String supplyAndDemand, String startTime, String status,
                                       String lesseeOrEmployerId, Integer pageNum, Integer pageSize);
}
