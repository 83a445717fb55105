/*
 * Declares the service contract for protect records and their per-user history rows: create,
 * update, look up, list by status, batch-insert history, and delete a record or its history by
 * protect id.
 */
package com.pellatra.service;

import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyFormProtect;
import com.pellatra.bean.SubsidyFormProtectHistory;

import java.util.List;

public interface SubsidyFormProtectService {

    // 新增操作
    void insert(SubsidyFormProtect subsidyFormProtect);

    // 修改操作
    void update(SubsidyFormProtect subsidyFormProtect);

    // 根据ID查询单个记录
    SubsidyFormProtect queryById(Integer relateId);

    List<SubsidyFormProtect> queryList(Integer status);

    // 根据公式保护ID查询所有用户ID列表
    List<String> queryUserIdByFormProtectId(Integer formProtectId);

    // 根据id和userId查询详情列表
    SubsidyFormInfo queryProtectDetail(Integer id, String userId);

    void insertProtectHistoryBatch(List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList);

    List<SubsidyFormProtectHistory> queryUserListByRegionCode(String regionCode);

    void deleteProtectById(Integer id);

    void deleteHistoryByProtectId(Integer protectId);

    /**
     * Keyed by relateId plus userId, the same pair shape as queryProtectDetail, but it returns a
     * SubsidyFormProtect rather than a SubsidyFormInfo.
     */
    SubsidyFormProtect queryProtectHistoryByUserId(Integer relateId, String userId);
}
