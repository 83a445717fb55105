/*
 * Counts page and user activity in Redis and reads it back as statistics. Each visit is keyed by
 * "statModule,type": the page_view sorted set adds 1 to that member's score, and a set under the
 * same key collects distinct user ids. Module 0 also records first logins in the database and in a
 * per-type counter. A query for today alone is built from these Redis keys, while any other range
 * is read from the database through the mapper, for both the page and the trend views.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.UserDataStatistics;
import com.pellatra.bean.UserDataStatisticsMap;
import com.pellatra.mapper.UserDataStatisticsMapper;
import com.pellatra.service.UserDataStatisticsService;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.RedisUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("userDataStatisticsService")
public class UserDataStatisticsServiceImpl implements UserDataStatisticsService {

    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private UserDataStatisticsMapper userDataStatisticsMapper;

    @Override
    @Transactional
    public void insertUserDataStatistics(String userId, Integer statModule, Integer type) {
        // For statModule 3 and type 1, the member "3,1" gains 1 in page_view and userId joins the
        // set named "3,1". A repeat visit raises the score but not the set size.
        redisUtil.increaseValuesZSet("page_view",statModule + "," + type,1.0);
        redisUtil.putValuesSet(statModule + "," + type,userId);
        // Module 0 is the login module. The first record for a userId and type is inserted and
        // counted once in the new-user counter: user_login_add for type 1, and user_login_add_zzd
        // for any other type.
        if (statModule == 0){
            //用户统计，需要查找数据库判断是否存在
            Integer id = userDataStatisticsMapper.queryUserLoginInfoByUserId(userId,type);
            if(id == null){
                //不存在，数据库插入记录
                userDataStatisticsMapper.insertUserLoginInfo(userId,type);
                if (type == 1){
                    redisUtil.increaseStr("user_login_add",1L);
                }else {
                    redisUtil.increaseStr("user_login_add_zzd",1L);
                }
            }
        }
    }

    /**
     * 用户数据统计数据分页列表查询
     * @param startTime
     * @param endTime
     * @param type 1.职业农民版 2.自治点
     */
    @Override
    public List<UserDataStatistics> queryUserDataStatisticsPage(String startTime, String endTime,Integer type) {
        return getUserDataStatistics(startTime, endTime, type, 1);
    }

    /**
     * 导出用户数据统计数据
     * @param response
     * @param startTime
     * @param endTime
     * @param type 1.职业农民版 2.自治点
     */
    @Override
    public void exportUserDataStatistics(HttpServletResponse response, Integer type,String startTime, String endTime) throws IOException {
        // The export reuses the page query, so data for today comes from Redis and any other range
        // from the history query.
        List<UserDataStatistics> userDataStatisticsList = queryUserDataStatisticsPage(startTime, endTime,type);
        List<UserDataStatisticsMap> userDataStatisticsMapList = new ArrayList<>();
        userDataStatisticsList.forEach(userDataStatistics -> {
            UserDataStatisticsMap userDataStatisticsMapOne = UserDataStatisticsMap.generateExportMap(userDataStatistics);
            // Every row gets the same period label: both dates with their dashes turned into dots,
            // joined by a dash.
            userDataStatisticsMapOne.setCreateTime(startTime.replace("-",".") + "-" + endTime.replace("-","."));
            userDataStatisticsMapList.add(userDataStatisticsMapOne);
        });
        EasyExcelUtil.generateFixedHeadFile(response,"用户数据统计", UserDataStatisticsMap.class,"数据汇总",userDataStatisticsMapList);
    }

    /**
     * 用户数据统计数据趋势图查询
     * @param startTime
     * @param endTime
     * @param type 1.职业农民版 2.自治点
     */
    @Override
    public List<UserDataStatistics> queryUserDataStatisticsTrend(Integer type, String startTime, String endTime) {
        return getUserDataStatistics(startTime, endTime, type, 2);
    }

    /**
     * 用户数据统计数据总计
     * @param type 1.职业农民版 2.自治点
     */
    @Override
    public UserDataStatistics queryUserDataStatisticsGrandTotal(Integer type) {
        return userDataStatisticsMapper.queryUserDataStatisticsGrandTotal(type);
    }

    private List<UserDataStatistics> getUserDataStatistics(String startTime, String endTime, Integer type,Integer dataType) {
        List<UserDataStatistics> result = new ArrayList<>();
        // Today's date in the same yyyy-MM-dd form the callers pass. Redis is used only when start
        // and end both equal it, and in that case dataType plays no part.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (startTime.equals(endTime) && startTime.equals(format)){
            //查询当天数据 从缓存中获取数据
            Set<Object> pageViewSet = redisUtil.getZSetValue("page_view");
            // Each member is split into module and type. pageView is the member's score, and
            // userView is the size of the same-named set of distinct users.
            for (Object item : pageViewSet){
                int userView = redisUtil.getSizeSet(item.toString()).intValue();
                int pageView = redisUtil.getZSetValueScore("page_view",item.toString()).intValue();
                List<String> list = Arrays.asList(item.toString().split(","));
                int userAddCount = 0;
                // Only module 0 has a new-user count, read from its type's counter, with a missing
                // key counted as 0. For example, member "0,2" with a score of 15, a set of 4 users
                // and user_login_add_zzd at 2 gives pageView 15, userView 4 and userAddCount 2
                // when type is 2.
                if (list.get(0).equals("0") && list.get(1).equals("1")){
                    Object obj = redisUtil.getStr("user_login_add");
                    userAddCount = Integer.parseInt(obj == null ? "0" : obj.toString());
                }else if (list.get(0).equals("0") && list.get(1).equals("2")){
                    Object obj = redisUtil.getStr("user_login_add_zzd");
                    userAddCount = Integer.parseInt(obj == null ? "0" : obj.toString());
                }
                // Members of other types are skipped.
                if (Integer.parseInt(list.get(1)) == type){
                    result.add(new UserDataStatistics(Integer.parseInt(list.get(0)),pageView,userView,userAddCount,type,startTime));
                }
            }
            // Rows are ordered by module number.
            result = result.stream().sorted(Comparator.comparing(UserDataStatistics::getStatModule)).collect(Collectors.toList());
        }else {
            //查询历史数据
            if (dataType == 1){
                result = userDataStatisticsMapper.queryUserDataStatisticsPage(startTime, endTime, type);
            }else {
                result = userDataStatisticsMapper.queryUserDataStatisticsTrend(startTime, endTime, type);
            }
        }
        return result;
    }

}
