/*
 * MyBatis mapper for fertilization amount rows by cultivated land grade, with paged reads, writes
 * and region-scoped queries.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DatavFieldFertilize;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 土壤施肥量(耕地地力评价施肥调整)(DatavFieldFertilize)表数据库访问层
 *
 */
public interface DatavFieldFertilizeMapper {

    List<DatavFieldFertilize> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    int insert(DatavFieldFertilize datavFieldFertilize);

    int insertBatch(@Param("entities") List<DatavFieldFertilize> entities);

    int update(DatavFieldFertilize datavFieldFertilize);

    int deleteById(Integer id);

    /**
     * Returns all rows for one region code.
     */
    List<DatavFieldFertilize> queryFieldFertilizeList(@Param("regionCode") String regionCode);

    /**
     * Returns a single row for one region and year, with the year passed as a string.
     */
    DatavFieldFertilize queryFieldFertilizePercent(@Param("regionCode") String regionCode,
                                                   @Param("recordYear") String recordYear);
}
