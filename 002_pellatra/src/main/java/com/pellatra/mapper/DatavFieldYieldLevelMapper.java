/*
 * MyBatis mapper for field yield grade rows, with CRUD, a delete of every row, and region-scoped
 * list queries.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DatavFieldYieldLevel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 地块产量等级(DatavFieldYieldLevel)表数据库访问层
 *
 */
public interface DatavFieldYieldLevelMapper {

    DatavFieldYieldLevel queryById(Integer id);

    List<DatavFieldYieldLevel> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    List<DatavFieldYieldLevel> queryAll(DatavFieldYieldLevel datavFieldYieldLevel);

    int insert(DatavFieldYieldLevel datavFieldYieldLevel);

    int insertBatch(@Param("entities") List<DatavFieldYieldLevel> entities);

    int insertOrUpdateBatch(@Param("entities") List<DatavFieldYieldLevel> entities);

    int update(DatavFieldYieldLevel datavFieldYieldLevel);

    int deleteById(Integer id);

    /**
     * Takes no filter, so it removes every row the statement targets.
     */
    int deleteAll();

    List<DatavFieldYieldLevel> queryFieldYieldLevelList(String regionCode);

    List<DatavFieldYieldLevel> queryFieldYieldLevelListAll(String regionCode);
}
