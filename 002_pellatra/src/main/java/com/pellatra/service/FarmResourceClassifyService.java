/*
 * Declares the service for resource classes: create, update, delete, a top flag, a status switch,
 * detail, and a name-filtered page plus an unpaged list.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmResourceClassify;

import java.util.List;

/**
 *
 * FarmResourceClassifyService
 *
 */
public interface FarmResourceClassifyService {

    void insert(FarmResourceClassify farmResourceClassify);

    void update(FarmResourceClassify farmResourceClassify);

    void deleteResourceClassify(Integer id);

    /**
     * Takes the flag as an Integer next to the id, as disableResourceClassify takes status.
     */
    void topResourceClassify(Integer id,Integer topFlag);

    void disableResourceClassify(Integer id, Integer status);

    FarmResourceClassify queryResourceClassifyDetail(Integer id);

    /**
     * Paged and filtered by name; queryResourceClassifyList takes the same filter, as search, with
     * no paging.
     */
    JSONObject queryResourceClassifyPage(String name, Integer start, Integer pageSize);

    List<FarmResourceClassify> queryResourceClassifyList(String search);
}
