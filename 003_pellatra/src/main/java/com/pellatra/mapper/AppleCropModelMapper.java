/*
 * Reads lists of AppleGrowthPeriod, AppleGrowthForecast and AppleTypeQuality rows through MyBatis.
 * A read that matches nothing returns an empty list, not null.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AppleGrowthForecast;
import com.pellatra.bean.AppleGrowthPeriod;
import com.pellatra.bean.AppleTypeQuality;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppleCropModelMapper {

    List<AppleGrowthPeriod> queryAppleGrowthPeriod();

    /**
     * The statement receives typeCode under the name type, not typeCode.
     */
    List<AppleGrowthForecast> queryAppleGrowthForecast(@Param("type") Integer typeCode);

    List<AppleTypeQuality> queryAppleCropQuality();

}
