package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferNews;

public interface TransferNewsService {

    void insert(TransferNews transferNews);

    void update(TransferNews transferNews);

    /**
     * One call carries type, top and status together; a null type deletes the news item.
     */
    void topDisableDelTransferNews(Integer id, Integer type, Integer top, Integer status);

    TransferNews queryTransferNewsDetail(Integer id);

    /**
     * The result is a JSONObject, so the shape of the page is set by the implementation.
     */
    JSONObject queryTransferNewsPage(String title, Integer status, Integer start, Integer pageSize);
}
