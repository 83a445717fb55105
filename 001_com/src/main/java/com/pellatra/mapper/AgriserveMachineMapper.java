/*
 * MyBatis-Plus mapper for AgriserveMachine that inherits the BaseMapper CRUD methods. It adds
 * custom queries for warnings, date- and region-based statistics, a phone lookup, and inspection
 * records.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.AgriserveMachineDetail;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.AgriserveMachineWarningInfo;
import com.pellatra.bean.AreaMachineInfo;
import com.pellatra.bean.LanlordMachineInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * (AgriserveMachine)表数据库访问层
 *
 */
public interface AgriserveMachineMapper extends BaseMapper<AgriserveMachine> {

    /**
     * Returns ids as Strings, the same element type that the three warning queries below take as
     * excludeIds.
     */
    List<String> selectWarningDataIds(@Param("type") Integer type);


    List<AgriserveMachine> OneYearInspection(@Param("excludeIds") List<String> excludeIds);

    List<AgriserveMachine> lifeYellowWarning(@Param("excludeIds") List<String> excludeIds);

    List<AgriserveMachine> lifeRedWarning(@Param("excludeIds") List<String> excludeIds);

    AgriserveMachineWarningInfo readById(@Param("id") Integer id);

    /**
     * dateType and date travel as a pair through getDetail, queryAllCount, getAreaNum and
     * getAreaList.
     */
    List<AgriserveMachineDetail> getDetail(@Param("type") Integer type, @Param("dateType") Integer dateType,
                                           @Param("date") String date);

    /**
     * Each row comes back as a map of column label to Long value.
     */
    List<Map<String, Long>> queryAllCount(@Param("dateType") Integer dateType, @Param("date") String date);


    List<AreaMachineInfo> getAreaNum(@Param("dateType") Integer dateType, @Param("date") String date, @Param("regionCode") String regionCode);

    /**
     * types goes in as one list parameter named types, next to the same dateType, date and
     * regionCode as getAreaNum.
     */
    List<LanlordMachineInfo>  getAreaList(@Param("dateType") Integer dateType, @Param("date") String date, @Param("regionCode") String regionCode,@Param("types") List<String> types);

    List<String> getLord(@Param("phone") String phone);

    /**
     * Returns the same element type that batchInsert takes, so its results can be passed straight
     * to the batch insert.
     */
    List<AgriserveMachineInspect> getBeforeInspect();

    void batchInsert(@Param("inspectList") List<AgriserveMachineInspect> inspectList);

    List<AgriserveMachineInspect> getInspect(@Param("subDate") String subDate);
}
