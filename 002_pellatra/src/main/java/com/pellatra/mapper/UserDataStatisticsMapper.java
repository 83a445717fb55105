/*
 * Declares MyBatis operations for usage statistics: per-user login records, looked up and inserted
 * by userId and an Integer type, plus module statistics rows that are written and then read as a
 * time-window page, a trend and a grand total.
 */
package com.pellatra.mapper;

import com.pellatra.bean.UserDataStatistics;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * UserDataStatisticsMapper
 *
 */
public interface UserDataStatisticsMapper {
    /**
     * Returns a boxed Integer, which may be null when no row matches.
     */
    Integer queryUserLoginInfoByUserId(@Param("userId") String userId, @Param("type") Integer type);

    void insertUserLoginInfo(@Param("userId") String userId, @Param("type") Integer type);

    List<UserDataStatistics> queryUserDataStatisticsPage(@Param("startTime") String startTime, @Param("endTime") String endTime, @Param("type") Integer type);

    /**
     * Here type is a String, while each read method in this mapper takes type as an Integer.
     */
    void insertDataStatistics(@Param("statModule") String statModule, @Param("pageView") Double pageView,
                              @Param("userView") Long userView, @Param("userAddCount") Integer userAddCount, @Param("type") String type);

    List<UserDataStatistics> queryUserDataStatisticsTrend(@Param("startTime") String startTime,
                                                          @Param("endTime") String endTime, @Param("type") Integer type);

    UserDataStatistics queryUserDataStatisticsGrandTotal(@Param("type") Integer type);
}
