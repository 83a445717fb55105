/*
 * Manages news items by forwarding each call to the news mapper. The paged listing pairs a total
 * from one query with the page from another, both filtered by the same title and status, and
 * returns them as count and list in a JSON object. Only the add operation is annotated as
 * transactional.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleNews;
import com.pellatra.mapper.RecycleNewsMapper;
import com.pellatra.service.RecycleNewsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("recycleNewsService")
public class RecycleNewsServiceImpl implements RecycleNewsService {

    @Autowired
    private RecycleNewsMapper recycleNewsMapper;

    @Override
    @Transactional
    public void addRecycleNews(RecycleNews recycleNews) {
        recycleNewsMapper.addRecycleNews(recycleNews);
    }

    @Override
    public void updateRecycleNews(RecycleNews recycleNews) {
        recycleNewsMapper.updateRecycleNews(recycleNews);
    }

    @Override
    public JSONObject selectRecycleNewsListByPage(String title, Integer status, Integer start, Integer pageSize) {
        // selectRecycleNewsList returns an Integer here, which becomes the total count across all
        // pages.
        Integer count = recycleNewsMapper.selectRecycleNewsList(title, status);
        // The page is fetched with the same title and status filters as the count, so both
        // describe the same set of rows.
        List<RecycleNews> recycleNewsList = recycleNewsMapper.selectRecycleNewsListByPage(title,status, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",recycleNewsList);
        return jsonObject;
    }

    @Override
    public RecycleNews selectRecycleNewsById(Integer id) {
        return recycleNewsMapper.selectRecycleNewsById(id);
    }

    @Override
    public void deleteRecycleNewsById(Integer id) {
        recycleNewsMapper.deleteRecycleNewsById(id);
    }

    @Override
    public void  disableAndTopRecycleNewsById(Integer id,Integer type,Integer status) {
        // One mapper call covers both actions; id, type and status are forwarded unchanged and
        // interpreted by the mapper.
        recycleNewsMapper.disableAndTopRecycleNewsById(id,type,status);
    }
}
