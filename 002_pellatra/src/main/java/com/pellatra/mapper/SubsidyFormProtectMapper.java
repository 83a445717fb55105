/*
 * Declares the MyBatis mapper for protect subsidy records and their per-user history rows; each
 * method runs the mapped statement of the same name, with its @Param names as placeholders.
 */
package com.pellatra.mapper;

import com.pellatra.bean.SubsidyFormProtect;
import com.pellatra.bean.SubsidyFormProtectHistory;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SubsidyFormProtectMapper {

    void insert(SubsidyFormProtect subsidyFormProtect);

    void update(SubsidyFormProtect subsidyFormProtect);

    /**
     * The id argument is bound as relateId, the same placeholder name queryProtectHistoryByUserId
     * uses.
     */
    SubsidyFormProtect queryById(@Param("relateId") Integer id);

    List<SubsidyFormProtect> queryList(@Param("status") Integer status);

    List<String> queryUserIdByFormProtectId(@Param("formProtectId") Integer formProtectId);

    void insertProtectHistoryBatch(@Param("subsidyFormProtectHistoryList") List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList);

    List<SubsidyFormProtectHistory> queryUserListByRegionCode(@Param("regionCode") String regionCode);

    List<SubsidyFormProtectHistory> queryProtectHistoryListById(@Param("id") Integer protectId,@Param("userId") String userId);

    /**
     * A protect row and its history rows are removed by two separate statements, deleteProtectById
     * and deleteHistoryByProtectId, each keyed by the protect id.
     */
    void deleteProtectById(@Param("id") Integer id);

    void deleteHistoryByProtectId(@Param("protectId") Integer id);

    SubsidyFormProtect queryProtectHistoryByUserId(@Param("relateId") Integer relateId,@Param("userId") String userId);
}
