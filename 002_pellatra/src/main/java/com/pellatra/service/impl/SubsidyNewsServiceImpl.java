/*
 * Handles news items: upsert, paged listing, single fetch, delete, and top and stop flags. It also
 * counts, for each of four types, how many news ids of that type are absent from the ids the
 * mapper returns for a user, and it can confirm the missing ids of one type. Both of those flows
 * call getSubsidyInsertInfoCount, which runs the per-type query and subtracts the user's ids.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyNews;
import com.pellatra.mapper.SubsidyNewsMapper;
import com.pellatra.service.SubsidyNewsService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("subsidyNewsService")
public class SubsidyNewsServiceImpl implements SubsidyNewsService {

    @Resource
    private SubsidyNewsMapper subsidyNewsMapper;

    @Override
    public void upsertSubsidyNews(SubsidyNews subsidyNews) {
        // An id means an update; without one, a new row is inserted.
        if (subsidyNews.getId() != null) {
            subsidyNewsMapper.update(subsidyNews);
        } else {
            subsidyNewsMapper.insert(subsidyNews);
        }
    }

    @Override
    public JSONObject querySubsidyNewsByPaged(Integer type, String title, Integer status, Integer start, Integer pageSize) {
        // The count uses the same filters as the page query, so it is the total number of matching
        // rows.
        Integer count = subsidyNewsMapper.querySubsidyNewsCount(type, title, status);
        List<SubsidyNews> subsidyNewsList = subsidyNewsMapper.querySubsidyNewsByPaged(type, title, status, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", subsidyNewsList);
        return jsonObject;
    }

    @Override
    public SubsidyNews querySubsidyNewsByNewsId(Integer newsId) {
        return subsidyNewsMapper.querySubsidyNewsByNewsId(newsId);
    }

    @Override
    public void deleteSubsidyNewsByNewsId(Integer newsId) {
        subsidyNewsMapper.deleteSubsidyNewsByNewsId(newsId);
    }

    @Override
    public void topOrCancelTopSubsidyNewsByNewsId(Integer newsId, Integer top) {
        subsidyNewsMapper.topOrCancelTopSubsidyNewsByNewsId(newsId, top);
    }

    @Override
    public void stopOrCancelStopSubsidyNewsByNewsId(Integer newsId, Integer status) {
        subsidyNewsMapper.stopOrCancelStopSubsidyNewsByNewsId(newsId, status);
    }

    @Override
    public JSONObject querySubsidyInsertInfoByUserId(String userId) {
        List<Integer> newsIdList = subsidyNewsMapper.querySubsidyInsertInfoByUserId(userId);
        JSONObject jsonObject = new JSONObject();
        // There are four separate type queries, one for each of the keys "1" to "4", and each
        // value is a count, not a list.
        jsonObject.put("1", getSubsidyInsertInfoCount(1, newsIdList).size());
        jsonObject.put("2", getSubsidyInsertInfoCount(2, newsIdList).size());
        jsonObject.put("3", getSubsidyInsertInfoCount(3, newsIdList).size());
        jsonObject.put("4", getSubsidyInsertInfoCount(4, newsIdList).size());
        return jsonObject;
    }

    @Override
    public void confirmSubsidyNewsByUserIdAndType(String userId, Integer type) {
        List<Integer> newsIdList = subsidyNewsMapper.querySubsidyInsertInfoByUserId(userId);
        List<Integer> subsidyNewsIdList = getSubsidyInsertInfoCount(type, newsIdList);
        // The confirm call is skipped when nothing is left after the subtraction, so the mapper
        // never receives an empty id list.
        if (subsidyNewsIdList.size() > 0) {
            subsidyNewsMapper.confirmSubsidyNewsByUserIdAndType(userId, subsidyNewsIdList);
        }
    }

    /**
     * Despite the name, this returns the ids themselves; for example type ids [5, 6, 7] minus user
     * ids [6] gives [5, 7], which the caller counts as 2.
     */
    private List<Integer> getSubsidyInsertInfoCount(Integer type, List<Integer> newsIdList) {
        List<Integer> subsidyNewsIdList = subsidyNewsMapper.querySubsidyNewsIdListByType(type);
        // removeAll changes the list in place, so this relies on the mapper returning a new,
        // modifiable list for each call.
        subsidyNewsIdList.removeAll(newsIdList);
        return subsidyNewsIdList;
    }

}
