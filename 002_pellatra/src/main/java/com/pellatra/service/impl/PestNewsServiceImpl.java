/*
 * Manages pest news items by forwarding create, edit, detail and list requests to PestNewsMapper.
 * One method handles top, listing state and deletion, and it deletes when type is null. The page
 * query returns a fastjson object holding a total count and the page's list.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestNews;
import com.pellatra.mapper.PestNewsMapper;
import com.pellatra.service.PestNewsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 病虫草害新闻
 */
@Service("pestNewsService")
public class PestNewsServiceImpl implements PestNewsService {

    @Autowired
    private PestNewsMapper pestNewsMapper;

    /**
     * 新增
     */
    @Override
    public void insert(PestNews pestNews) {
        pestNewsMapper.insert(pestNews);
    }

    /**
     * 编辑
     */
    @Override
    public void update(PestNews pestNews) {
        pestNewsMapper.update(pestNews);
    }

    /**
     * 置顶、上下架或删除（type为空时删除）
     */
    @Override
    public void topDisableDelPestNews(Integer id, Integer type, Integer top, Integer status) {
        // A null type means delete, and top and status are then ignored.
        if (type == null) {
            pestNewsMapper.deletePestNews(id);
        } else {
            pestNewsMapper.topDisablePestNews(id, type, top, status);
        }
    }

    /**
     * 详情
     */
    @Override
    public PestNews queryPestNewsDetail(Integer id) {
        return pestNewsMapper.queryPestNewsDetail(id);
    }

    /**
     * 列表
     *
     * @param title 新闻标题
     */
    @Override
    public Object queryPestNewsPage(String title, Integer status, Integer start, Integer pageSize) {
        // The count is queried with only title and status, not start and pageSize, so it is a
        // separate query from the page rows fetched next.
        Integer count = pestNewsMapper.queryPestNewsCount(title, status);
        List<PestNews> pestNewsList = pestNewsMapper.queryPestNewsPage(title, status, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", pestNewsList);
        return jsonObject;
    }

}
