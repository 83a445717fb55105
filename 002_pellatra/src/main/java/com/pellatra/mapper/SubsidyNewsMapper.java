/*
 * Declares the MyBatis mapper for subsidy news: a paged listing with a matching count, single-item
 * fetch and delete, top and stop toggles, and per-user confirmation of news ids.
 */
package com.pellatra.mapper;

import com.pellatra.bean.GrainNews;
import com.pellatra.bean.SubsidyNews;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补贴资讯表(SubsidyNews)表数据库访问层
 *
 */
public interface SubsidyNewsMapper {

    void update(SubsidyNews subsidyNews);

    void insert(SubsidyNews news);

    /**
     * Takes the same type, title and status filters as querySubsidyNewsByPaged, which adds start
     * and pageSize, so both need identical values for the total to match the pages.
     */
    Integer querySubsidyNewsCount(@Param("type")Integer type, @Param("title")String title, @Param("status")Integer status);

    List<SubsidyNews> querySubsidyNewsByPaged(@Param("type")Integer type, @Param("title")String title, @Param("status")Integer status, @Param("start")Integer start, @Param("pageSize")Integer pageSize);

    SubsidyNews querySubsidyNewsByNewsId(@Param("newsId")Integer newsId);

    void deleteSubsidyNewsByNewsId(@Param("newsId")Integer newsId);

    /**
     * The flag argument is bound as top here, and as status in the stop toggle below.
     */
    void topOrCancelTopSubsidyNewsByNewsId(@Param("newsId")Integer newsId, @Param("top")Integer topStatus);

    void stopOrCancelStopSubsidyNewsByNewsId(@Param("newsId")Integer newsId, @Param("status")Integer stopStatus);

    List<Integer> querySubsidyInsertInfoByUserId(@Param("userId")String userId);

    /**
     * Returns Integer ids of the type confirmSubsidyNewsByUserIdAndType takes as
     * subsidyNewsIdList, so one can feed the other.
     */
    List<Integer> querySubsidyNewsIdListByType(@Param("type")Integer type);

    void confirmSubsidyNewsByUserIdAndType(@Param("userId")String userId, @Param("subsidyNewsIdList")List<Integer> subsidyNewsIdList);

    List<GrainNews> querySubsidyNewsList();
}
