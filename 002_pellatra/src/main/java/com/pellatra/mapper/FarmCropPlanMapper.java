/*
 * MyBatis mapper for crop plans and the crop records read by plan id or crop type. Paged listings
 * pair a count query with a page query that takes the same filter argument.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FarmCropPlan;
import com.pellatra.bean.FarmCropRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FarmCropPlanMapper {

    /**
     * By MyBatis convention, the int returned from an insert is the affected row count.
     */
    int insertBatch(@Param("list") List<FarmCropPlan> planList);

    void insert(FarmCropPlan farmCropPlan);

    void update(FarmCropPlan farmCropPlan);

    void deleteRecordByPlanId(@Param("planId") Integer planId);

    FarmCropPlan queryCropPlanByCropType(@Param("cropType") Integer cropType);

    List<FarmCropRecord> queryCropRecordListByPlanId(@Param("planId") Integer planId);

    Integer queryCropPlanCount(@Param("cropType") Integer cropType);

    List<FarmCropPlan> queryCropPlanPage( @Param("cropType") Integer cropType,@Param("start") Integer start,@Param("pageSize") Integer pageSize);

    void deleteCropPlanById(@Param("planId") Integer planId);

    /**
     * Although the Java parameter is named cropType, it is bound as cropSubId, as in
     * queryCropRecordCountByCropType.
     */
    List<FarmCropRecord> queryCropRecordListByCropType(@Param("cropSubId") Integer cropType,@Param("start") Integer start,@Param("pageSize") Integer pageSize);

    FarmCropPlan queryCropPlanDetail(@Param("id") Integer id);

    /**
     * The disable argument is bound under the name status.
     */
    void disableCropPlan(@Param("id") Integer id, @Param("status") Integer disable);

    Integer queryCropRecordCountByCropType(@Param("cropSubId")Integer cropType);
}
