package com.pellatra.service;

import com.pellatra.bean.PestNews;

/**
 * 病虫害新闻
 */
public interface PestNewsService {
    /*** 新增病虫害新闻*/
    void insert(PestNews pestNews);

    /*** 编辑病虫害新闻*/
    void update(PestNews pestNews);

    /*** 置顶/禁用/删除病虫害新闻*/
    void topDisableDelPestNews(Integer id, Integer type, Integer top, Integer status);

    /*** 病虫害新闻详情*/
    Object queryPestNewsDetail(Integer id);

    /*** 分页查询病虫害新闻*/
    Object queryPestNewsPage(String title, Integer status, Integer start, Integer pageSize);
}
