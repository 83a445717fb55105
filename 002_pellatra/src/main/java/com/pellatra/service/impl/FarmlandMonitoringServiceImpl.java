/*
 * Spring service whose dealWarn reads a Warning's related id as an Integer and reads its module
 * number.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.Warning;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.FarmlandMonitoringService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FarmlandMonitoringServiceImpl implements FarmlandMonitoringService {

    @Autowired
    private WarningMapper warningMapper;

    @Override
    public void dealWarn(Warning warning) {
        Integer relId = Integer.valueOf(warning.getRelId());
        Integer module = warning.getModule();
        // The == comparison unboxes module, so a null module throws a NullPointerException.
        if ( module== 4) {

        }

    }
}
