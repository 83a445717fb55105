/*
 * Manages subsidy consult entries keyed by Integer idx: fetch one, list all or page them by start
 * and pageSize, delete, upsert, and set a status.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyConsult;

import java.util.List;

public interface SubsidyConsultService {
    /**
     * 根据id获取简报配置
     */
    SubsidyConsult querySubsidyConsultListById(Integer idx);

    /**
     * 获取补贴简报配置list
     */
    List<SubsidyConsult> querySubsidyConsultList();

    /**
     * 删除补贴简报
     */
    void delSubsidyConsult(Integer idx);

    /**
     * 新增补贴简报
     */
    void upsertSubsidyConsult(SubsidyConsult subsidyConsult);


    /**
     * 修改简报配置状态
     */
    void disableOrEnableSubsidyConsult(Integer idx,Integer status);


    /**
     * 分页获取补贴简报配置
     */
    JSONObject querySubsidyConsultByPage(Integer start,Integer pageSize);
}
