package com.pellatra.service;

import com.pellatra.bean.AppleGrowthForecast;
import com.pellatra.bean.AppleGrowthPeriod;
import com.pellatra.bean.AppleTypeQuality;

import java.util.List;

/**
 * @Description 苹果种植模块地域空间
 */
public interface AppleCropModelService {

    /**
     * 苹果果品质量
     * @return
     */
    List<AppleTypeQuality> queryAppleCropQuality();

    /**
     * 苹果生育期-查询数据
     * @return
     */
    List<AppleGrowthPeriod> queryAppleGrowthPeriod();

    /**
     * 苹果全生育期降水量预报-查询数据
     * @param type
     * @return
     */
    List<AppleGrowthForecast> queryAppleGrowthForecast(Integer type);
}
