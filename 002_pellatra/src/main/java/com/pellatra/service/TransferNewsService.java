package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferNews;

public interface TransferNewsService {

    void insert(TransferNews transferNews);

    void update(TransferNews transferNews);

    /**
     * One call carries the top, disable and delete values together.
     */
    void topDisableDelTransferNews(Integer id, Integer top, Integer disable, Integer delete);

    TransferNews queryTransferNewsDetail(Integer id);

    /**
     * The result is a JSONObject, so the shape of the page is set by the implementation.
     */
    JSONObject queryTransferNewsPage(String keyword, Integer top, Integer offset, Integer limit);
}
