/*
 * Declares one no-argument query that returns its result as a fastjson JSONObject.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

public interface SNFWService {

    /**
     * 查询山西农服农户信息
     *
     * @return
     */
    JSONObject queryTransferLandGroup();
}
