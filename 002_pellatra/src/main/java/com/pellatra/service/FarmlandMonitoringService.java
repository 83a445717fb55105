/*
 * Declares one operation that handles a passed-in Warning.
 */
package com.pellatra.service;

import com.pellatra.bean.Warning;

/**
 * 农田监测
 *
 */
public interface FarmlandMonitoringService {

    void dealWarn(Warning warning);

}
