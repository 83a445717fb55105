package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleNews;

/**
 * Top and disable flags are set through one call, whose type picks the flag and whose status gives
 * its value. The paged list filters by a String title.
 */
public interface RecycleNewsService {

    /*** @Description: 添加回收新闻资讯*/
    void addRecycleNews(RecycleNews recycleNews);

    /*** @Description: 修改回收新闻资讯*/
    void updateRecycleNews(RecycleNews recycleNews);

    /*** @Description: 分页查询回收新闻列表*/
    JSONObject selectRecycleNewsListByPage(String title, Integer status, Integer start, Integer pageSize);

    /*** @Description: 通过ID查询回收新闻*/
    RecycleNews selectRecycleNewsById(Integer id);

    /*** @Description: 删除回收新闻资讯*/
    void deleteRecycleNewsById(Integer id);

    /*** @Description: 禁用或置顶所选新闻*/
    void disableAndTopRecycleNewsById(Integer id, Integer type,Integer status);

}
