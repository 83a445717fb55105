package com.pellatra.service;

/**
 * @Description 菜园名优优等 查询数据库进行处理
 */

public interface MarketPriceAllService {

    /**
     * Has no arguments and no return value, so callers see only its side effects.
     */
    void disposeData();
}
