/*
 * Declares recording of per-user statistics events and their reads: a ranged list, a trend, a
 * grand total, and an export written to the response.
 */
package com.pellatra.service;

import com.pellatra.bean.UserDataStatistics;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * (UserDataStatistics)表服务接口
 *
 */
public interface UserDataStatisticsService {
    void insertUserDataStatistics(String userId, Integer statModule, Integer type);

    List<UserDataStatistics> queryUserDataStatisticsPage(String startTime, String endTime, Integer type);

    /**
     * Argument order differs from queryUserDataStatisticsPage, with type before the time range
     * here; declares IOException from writing the response.
     */
    void exportUserDataStatistics(HttpServletResponse response, Integer type, String startTime, String endTime) throws IOException;

    List<UserDataStatistics> queryUserDataStatisticsTrend(Integer type, String startTime, String endTime);


    /**
     * Takes only type, unlike the trend and page queries.
     */
    UserDataStatistics queryUserDataStatisticsGrandTotal(Integer type);
}
