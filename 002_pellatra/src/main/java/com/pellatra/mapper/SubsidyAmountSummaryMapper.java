package com.pellatra.mapper;

import com.pellatra.bean.SubsidyAmountSummary;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (SubsidyAmountSummary)表数据库访问层
 *
 */
public interface SubsidyAmountSummaryMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyAmountSummary queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<SubsidyAmountSummary> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The bean is the only parameter, so its properties are read by their own names. Renaming a
     * field of SubsidyAmountSummary breaks the statement.
     */
    List<SubsidyAmountSummary> queryAll(SubsidyAmountSummary subsidyAmountSummary);

    /**
     * 新增数据
     *
     * @param subsidyAmountSummary 实例对象
     * @return 影响行数
     */
    int insert(SubsidyAmountSummary subsidyAmountSummary);

    /**
     * 批量新增数据（MyBatis原生foreach方法）
     *
     * @param entities List<SubsidyAmountSummary> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<SubsidyAmountSummary> entities);

    /**
     * 修改数据
     *
     * @param subsidyAmountSummary 实例对象
     * @return 影响行数
     */
    int update(SubsidyAmountSummary subsidyAmountSummary);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * pc 补贴种植详情（按照区域分类）
     */
    List<LabelResultMap> querySubsidySummaryByPlant(@Param("regionCode") String regionCode, @Param("year") Integer year);

    /**
     * pc 补贴农机详情（按照区域分类）
     */
    List<LabelResultMap> querySubsidySummaryByMachine(@Param("regionCode") String regionCode, @Param("year") Integer year);

    /**
     * pc 补贴农资详情（按照区域分类）
     */
    List<LabelResultMap> querySubsidySummaryByAgriProduct(@Param("regionCode") String regionCode, @Param("year") Integer year);

    /**
     * 添加补贴详情
     */
    void insertSubsidySummaryByPlant(LabelResultMap labelResultMap);

    /**
     * 更新补贴详情
     */
    void updateSubsidySummaryByPlant(LabelResultMap labelResultMap);

    /**
     * 添加农机补贴汇总
     */
    void insertSubsidySummaryByMachine(LabelResultMap labelResultMap);

    /**
     * 更新农机补贴汇总
     */
    void updateSubsidySummaryByMachine(LabelResultMap labelResultMap);

    /**
     * 添加补贴农资汇总
     */
    void insertSubsidySummaryByAgriProduct(LabelResultMap labelResultMap);

    /**
     * 更新补贴农资汇总
     */
    void updateSubsidySummaryByAgriProduct(LabelResultMap labelResultMap);

    /**
     * 删除种植
     */
    void deleteSubsidySummaryPlantByRegionCodeAndId(@Param("idList") List<Integer> idList, @Param("regionCode") Integer regionCode);

    /**
     * 删除农机
     */
    void deleteSubsidySummaryMachineByRegionCodeAndId(@Param("idList") List<Integer> idList, @Param("regionCode") Integer regionCode);

    /**
     * 删除农资
     */
    void deleteSubsidySummaryAgriProductByRegionCodeAndId(@Param("idList") List<Integer> idList, @Param("regionCode") Integer regionCode);

    /**
     * 区域补贴汇总
     */
    void insertSummaryTypeAll(SubsidyAmountSummary subsidyAmountSummary);

    /**
     * 区域补贴汇总修改
     */
    void updateSummaryTypeAll(SubsidyAmountSummary subsidyAmountSummary);
}
