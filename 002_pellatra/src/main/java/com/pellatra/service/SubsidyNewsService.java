package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyNews;

/**
 * (SubsidyNews)表服务接口
 *
 */
public interface SubsidyNewsService {

    /**
     * type and status act as filters alongside the title; start and pageSize page the list.
     */
    JSONObject querySubsidyNewsByPaged(Integer type, String title,Integer status,Integer start, Integer pageSize);

    SubsidyNews querySubsidyNewsByNewsId(Integer newsId);

    void deleteSubsidyNewsByNewsId(Integer newsId);

    void topOrCancelTopSubsidyNewsByNewsId(Integer newsId, Integer top);

    void stopOrCancelStopSubsidyNewsByNewsId(Integer newsId, Integer status);

    JSONObject querySubsidyInsertInfoByUserId(String userId);

    /**
     * Keyed by userId and type; querySubsidyInsertInfoByUserId takes the same userId.
     */
    void confirmSubsidyNewsByUserIdAndType(String userId, Integer type );

    void upsertSubsidyNews(SubsidyNews subsidyNews);
}
