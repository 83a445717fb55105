/*
 * MyBatis mapper for user activity rows. The group queries bind a String array as "list" together
 * with a date string.
 */
package com.pellatra.mapper;

import com.pellatra.bean.LytUserActivity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LytUserActivityMapper {

    List<LytUserActivity> queryAllGroupLandlord(@Param("list") String[] codes,@Param("date") String date);

    int insert(LytUserActivity record);

    int deleteById(Integer id);

    List<LytUserActivity> queryAllGroupModule(@Param("list") String[] codes,@Param("date") String date);

    /**
     * The whole record serves as the query filter.
     */
    Integer queryAllCount(LytUserActivity record);

    /**
     * Takes the same record shape that queryAllCount filters on.
     */
    void addCount(LytUserActivity record);


    List<LytUserActivity> queryChildModuleActivities(@Param("list") String[] codes,@Param("date") String date);
}
