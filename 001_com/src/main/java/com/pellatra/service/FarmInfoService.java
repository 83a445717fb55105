/*
 * Adds to the generic IService for FarmInfo a single-row lookup by lon and lat, both passed as
 * strings.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.FarmInfo;

/**
 * (FarmInfo)表服务接口
 */
public interface FarmInfoService extends IService<FarmInfo> {
    FarmInfo selectByLonAndLat(String lon, String lat);
}
