/*
 * MyBatis mapper for land-transfer landlord rows, with basic CRUD plus region and phone lookups
 * that return landlords or their field fertility data.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.DatavFieldFertilizerLevel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 土地流转(AgriserveLandlord)表数据库访问层
 *
 */
public interface AgriserveLandlordMapper {

    AgriserveLandlord queryById(Integer id);

    List<AgriserveLandlord> queryAll(AgriserveLandlord agriserveLandlord);

    int insert(AgriserveLandlord agriserveLandlord);

    /**
     * The list is bound as entities, so the batch statement iterates under that name.
     */
    int insertBatch(@Param("entities") List<AgriserveLandlord> entities);

    int update(AgriserveLandlord agriserveLandlord);

    int deleteById(Integer id);

    List<AgriserveLandlord> queryLandlordListByRegion(@Param("regionCode") String regionCode);

    /**
     * Paged by start and pageSize, while queryLandlordFieldCount takes only the phone and gives
     * the matching total for the same filter.
     */
    List<DatavFieldFertilizerLevel> queryLandlordFieldList(@Param("phone") String phone,
                                                        @Param("start") Integer start,
                                                        @Param("pageSize") Integer pageSize);

    Integer queryLandlordFieldCount(@Param("phone") String phone);

    /**
     * The object id list is bound as list alongside the region code.
     */
    List<AgriserveLandlord> queryMachineSummaryListByLandlord(@Param("regionCode") String regionCode,@Param("list")List<String> objIdParams);
}
