/*
 * MyBatis mapper for field nutrient grade rows, with paged and example-based reads, single and
 * batch writes, and a query by region and nutrient element.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DatavFieldFertilizerLevel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 地块养分等级(DatavFieldFertilizerLevel)表数据库访问层
 *
 */
public interface DatavFieldFertilizerLevelMapper {

    List<DatavFieldFertilizerLevel> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    List<DatavFieldFertilizerLevel> queryAll(DatavFieldFertilizerLevel datavFieldFertilizerLevel);

    int insert(DatavFieldFertilizerLevel datavFieldFertilizerLevel);

    /**
     * Both batch statements take their list as entities.
     */
    int insertBatch(@Param("entities") List<DatavFieldFertilizerLevel> entities);

    /**
     * Whether each row is inserted or updated is left to the statement.
     */
    int insertOrUpdateBatch(@Param("entities") List<DatavFieldFertilizerLevel> entities);

    int update(DatavFieldFertilizerLevel datavFieldFertilizerLevel);

    int deleteById(Integer id);

    /**
     * 查询氮磷钾肥力分布信息
     */
    List<DatavFieldFertilizerLevel> queryFieldFertilizerLevelList(@Param("regionCode") String regionCode,@Param("element") String element);
}
