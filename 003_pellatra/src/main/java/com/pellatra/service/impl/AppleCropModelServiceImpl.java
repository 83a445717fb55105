/*
 * Spring bean registered as appleCropModelService that hands each query straight to
 * AppleCropModelMapper and returns the mapper's list unchanged, with no logic of its own.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.AppleGrowthForecast;
import com.pellatra.bean.AppleGrowthPeriod;
import com.pellatra.bean.AppleTypeQuality;
import com.pellatra.mapper.AppleCropModelMapper;
import com.pellatra.service.AppleCropModelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appleCropModelService")
public class AppleCropModelServiceImpl implements AppleCropModelService {

    @Autowired
    private AppleCropModelMapper appleCropModelMapper;

    @Override
    public List<AppleTypeQuality> queryAppleCropQuality() {
        return appleCropModelMapper.queryAppleCropQuality();
    }

    @Override
    public List<AppleGrowthPeriod> queryAppleGrowthPeriod() {
        return appleCropModelMapper.queryAppleGrowthPeriod();
    }

    @Override
    public List<AppleGrowthForecast> queryAppleGrowthForecast(Integer type) {
        // type is forwarded as is, null included, so any filtering on it happens in the mapper.
        return appleCropModelMapper.queryAppleGrowthForecast(type);
    }
}
