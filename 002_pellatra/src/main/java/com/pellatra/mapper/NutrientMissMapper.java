package com.pellatra.mapper;

import com.pellatra.bean.NutrientMiss;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 缺素信息(NutrientMiss)表数据库访问层
 *
 */
public interface NutrientMissMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    NutrientMiss queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<NutrientMiss> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("status") Integer status, @Param("search") String search, @Param("crops") List<String> crops, @Param("topFlag") Integer topFlag);
    /**
     * The bean is the only parameter, so the statement reads its properties by their own names.
     * Renaming a field of NutrientMiss breaks this mapping without a compile error.
     */
    List<NutrientMiss> queryAll(NutrientMiss nutrientMiss);


    /**
     * 新增数据
     *
     * @param nutrientMiss 实例对象
     * @return 影响行数
     */
    Integer insert(NutrientMiss nutrientMiss);



    /**
     * 修改数据
     *
     * @param nutrientMiss 实例对象
     * @return 影响行数
     */
    Integer update(NutrientMiss nutrientMiss);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    Integer deleteById(Integer id);

    /**
     * The ids come as strings and are bound as "ids". Nothing is returned, so callers cannot tell
     * how many rows changed.
     */
    void updateNutrientStatus(@Param("ids") List<String> ids, @Param("status") Integer status);

    /**
     * Same binding as updateNutrientStatus. Only the flag value differs.
     */
    void updateNutrientTopFlag(@Param("ids") List<String> ids, @Param("topFlag") Integer topFlag);

    /**
     * Takes the same filters as queryAllByLimit, minus offset and limit. Keep the two in step, or
     * the total will not match the pages.
     */
    Integer countByLimit(@Param("status") Integer status, @Param("search") String search, @Param("crops") List<String> crops, @Param("topFlag") Integer topFlag);
}
