package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestControlRemind;

/**
 * Paged lookup by userId, plus a single reminder by id.
 */
public interface PestRemindService {
    /*** 分页查询病虫害提醒*/
    JSONObject queryPestRemindPage(String userId, Integer start, Integer pageSize);

    /*** 病虫害提醒详情*/
    PestControlRemind queryPestRemindDetail(Integer id);
}
