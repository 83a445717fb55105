package com.pellatra.mapper;

import com.pellatra.bean.GrowthPeriod;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 作物生长周期 mapper
 *
 */
public interface GrowthPeriodMapper {

    void insert(GrowthPeriod growthPeriod);

    /**
     * Same binding as insert: bare GrowthPeriod property names.
     */
    void update(GrowthPeriod growthPeriod);

    /**
     * 根据作物类型 条件 分页查询 作物生长周期列表总数
     * @param cropType
     * @return
     */
    Integer queryGrowthPeriodByCropTypeCount(@Param("cropType") Integer cropType);

    /**
     * 根据作物类型 条件 分页查询 作物生长周期列表
     * @param cropType
     * @param start
     * @param pageSize
     * @return
     */
    List<GrowthPeriod> queryGrowthPeriodByCropTypePage(@Param("cropType") Integer cropType,
                                                       @Param("start") Integer start,
                                                       @Param("pageSize") Integer pageSize);

    /**
     * 批量删除 作物生长周期
     * @param idList
     */
    void deleteGrowthPeriod(@Param("idList") List<String> idList);

    /**
     * Returns null when no row matches. MyBatis throws TooManyResultsException if the id matches
     * more than one row.
     */
    GrowthPeriod queryGrowthPeriodDetail(@Param("id") Integer id);

    /**
     * 根据作物生长周期id列表 查询作物生长周期列表
     * @param growthPeriodIdList
     * @return
     */
    List<GrowthPeriod> queryGrowthPeriodByIdList(@Param("growthPeriodIdList") List<String> growthPeriodIdList);

    /**
     * 根据作物类型和第几天匹配 生长周期
     * @param cropSubId
     * @param days
     * @return
     */
    List<GrowthPeriod> queryGrowthPeriodByCropTypeAndDay(@Param("cropSubId") Integer cropSubId, @Param("days") Integer days);

}
