/*
 * Covers NutrientMiss records: CRUD plus status and topFlag updates, with lists filtered by
 * status, search text, a crop list and topFlag.
 */
package com.pellatra.service;

import com.pellatra.bean.NutrientMiss;

import java.util.List;

public interface NutrientMissService {

    /*** 通过ID查询单条数据*/
    NutrientMiss queryById(Integer id);

    /*** 查询多条数据*/
    List<NutrientMiss> queryAllByLimit(Integer status, String search, List<String> crops, Integer offset, Integer limit, Integer topFlag);

    /*** 新增数据*/
    NutrientMiss insert(NutrientMiss nutrientMiss);

    /*** 修改数据*/
    NutrientMiss update(NutrientMiss nutrientMiss);

    /*** 通过主键删除数据*/
    void removeByIds(List<Integer> idList);

    /**
     * Takes the same filters as queryAllByLimit, minus offset and limit, and returns the number of
     * matches.
     */
    Integer countByLimit(Integer status, String search, List<String> crops, Integer topFlag);

    /**
     * Takes ids as Strings, unlike removeByIds, which takes Integers.
     */
    void updateNutrientStatus(List<String> ids, Integer status);

    void updateNutrientTopFlag(List<String> ids, Integer topFlag);
}
