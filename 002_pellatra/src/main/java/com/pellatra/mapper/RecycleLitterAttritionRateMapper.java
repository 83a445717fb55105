package com.pellatra.mapper;

import com.pellatra.bean.RecycleLitterAttritionRate;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 回收模块-农膜回收损耗率
 */
public interface RecycleLitterAttritionRateMapper {

    /**
     * 添加农膜模块损耗率
     */
    void addRecycleLitterAttritionRate(@Param("pointId") Integer pointId, @Param("rate") Double rate,
                                       @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * 回收模块-农膜回收损耗率统计
     */
    List<RecycleLitterAttritionRate> selectRecycleLitterAttritionRateList(@Param("pointId") Integer pointId);

    /**
     * 删除农膜损耗统计
     */
    void deleteRecycleLitterAttritionRateById(@Param("id") Integer id);

}
