package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyNews;

/**
 * (SubsidyNews)表服务接口
 *
 */
public interface SubsidyNewsService {

    /**
     * Here endTime is an Integer, and status and top act as filters alongside the keyword.
     */
    JSONObject querySubsidyNewsByPaged(Integer offset, String keyword,Integer status,Integer top, Integer endTime);

    SubsidyNews querySubsidyNewsByNewsId(Integer newsId);

    void deleteSubsidyNewsByNewsId(Integer newsId);

    void topOrCancelTopSubsidyNewsByNewsId(Integer newsId, Integer top);

    void stopOrCancelStopSubsidyNewsByNewsId(Integer newsId, Integer status);

    JSONObject querySubsidyInsertInfoByUserId(String accountId);

    /**
     * Keyed by account ID and news ID, matching querySubsidyInsertInfoByUserId.
     */
    void confirmSubsidyNewsByUserIdAndType(String accountId, Integer newsId );

    void upsertSubsidyNews(SubsidyNews subsidyNews);
}
