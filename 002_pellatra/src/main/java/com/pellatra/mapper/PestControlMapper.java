/*
 * MyBatis data access for pest control plans: writing and editing a plan, managing its pesticide
 * formula rows, reading details and lists, paging behind a matching count query, toggling top or
 * disabled state, raising read counts and writing statistics snapshots. Each @Param name is the
 * key the mapped statement binds to, so renaming one breaks that binding. Formula rows are
 * addressed by plan id through deleteFormulaById, insertFormula and queryFormulaListById.
 * queryPestLibraryCount and queryPestLibraryPage share the same eight filters, and a total only
 * fits its pages when both get identical values.
 */
package com.pellatra.mapper;

import com.pellatra.bean.PestControlIdentify;
import com.pellatra.bean.PestControlInfo;
import com.pellatra.bean.PestControlRemind;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 病虫害防控方案
 */
public interface PestControlMapper {

    /**
     * 添加病虫害智慧防控模块信息
     */
    void insert(PestControlInfo pestControlInfo);

    /**
     * 编辑病虫害智慧防控模块信息
     */
    void update(PestControlInfo pestControlInfo);

    /**
     * 根据防控方案id删除配方
     */
    void deleteFormulaById(@Param("id") Integer id);

    /**
     * 添加农药配方
     */
    void insertFormula(@Param("formulaList") List<String> formulaList, @Param("id") Integer id);

    /**
     * 根据id查询防控方案详情
     */
    PestControlInfo queryPestLibraryDetail(@Param("id") Integer id);

    /**
     * 根据防控方案id查询配方
     */
    List<String> queryFormulaListById(@Param("id") Integer id);

    /**
     * 防控方案根据id浏览量加一
     */
    void updatePestLibraryReadCount(@Param("id") Integer id);

    /**
     * 查询防控方案总数
     */
    Integer queryPestLibraryCount(@Param("name") String name, @Param("status") Integer status, @Param("type") Integer type,
                              @Param("cropIdList") List<String> cropIdList, @Param("pestInfoIdList") List<String> pestInfoIdList,
                              @Param("dangerLevel") Integer dangerLevel, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * 分页查询防控方案
     */
    List<PestControlInfo> queryPestLibraryPage(@Param("name") String name, @Param("status") Integer status, @Param("type") Integer type,
                                           @Param("cropIdList") List<String> cropIdList, @Param("pestInfoIdList") List<String> pestInfoIdList,
                                           @Param("dangerLevel") Integer dangerLevel, @Param("startTime") String startTime, @Param("endTime") String endTime,
                                           @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 根据id删除数据
     */
    void deletePestLibrary(@Param("id") Integer id);

    /**
     * 根据id禁用或置顶
     */
    void disableTopPestLibrary(@Param("id") Integer id, @Param("type") Integer type, @Param("top") Integer top, @Param("status") Integer status);

    /**
     * pc 查询防治方案数据统计
     */
    Integer queryPestSummaryCount(@Param("name") String name, @Param("type") Integer type,
                                  @Param("cropIdList") List<String> cropIdList);

    /**
     * 查询浏览量
     */
    Integer queryReadCountByTime(@Param("id") Integer id,
                                 @Param("time") String time);

    /**
     * 查询所有的防治方案
     */
    List<PestControlInfo> queryAllPestControlInfo();

    /**
     * 插入快照数据
     */
    void insertStatistics(@Param("pestControlInfoList") List<PestControlInfo> pestControlInfoList);

    /**
     * 查询病虫害推送详情
     */
    PestControlRemind queryPestRemindInfo(@Param("remindId") Integer remindId);

    /**
     * 添加病虫害信息
     */
    void insertPestIdentify(PestControlIdentify pestControlIdentify);

    /**
     * 根据病虫害id查询防控方案
     */
    List<PestControlInfo> queryPestInfoByIdList(@Param("pestInfoIdList") List<String> pestInfoIdList);

    /**
     * Takes no filter at all; MyBatis gives an empty list rather than null when no row comes back.
     */
    List<PestControlInfo> queryPestControlInfoList();

    /**
     * Yields Integer ids, while queryPestInfoByIdList takes its pest ids as Strings, so a caller
     * feeding one into the other must convert them.
     */
    List<Integer> queryPestInfoByGrowthPeriodId(@Param("growthPeriodId") Integer growthPeriodId);

    int batchInsert(List<PestControlInfo> pestControlInfoList);
}
