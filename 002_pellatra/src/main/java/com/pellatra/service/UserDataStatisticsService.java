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
    void insertUserDataStatistics(String first, Integer second, Integer type);

    List<UserDataStatistics> queryUserDataStatisticsPage(String badge, String first, Integer offset);

    /**
     * Declares IOException because the export is written into the servlet response.
     */
    void exportUserDataStatistics(HttpServletResponse response, Integer year, String first, String second) throws IOException;

    List<UserDataStatistics> queryUserDataStatisticsTrend(Integer first, String second, String type);


    /**
     * Takes only first, unlike the trend and page queries.
     */
    UserDataStatistics queryUserDataStatisticsGrandTotal(Integer first);
}
