package com.pellatra.service;

import com.pellatra.bean.FieldSpecialLand;

import java.util.List;

/**
 * (FieldSpecialLand)表服务接口
 */
public interface FieldSpecialLandService {
    /**
     * Filters by region code and type. It takes no paging arguments, so it returns the full match
     * list.
     */
    List<FieldSpecialLand> pageList(String regionCode, String type);
}
