/*
 * Filters and paging for price queries. The date range comes either as one combined reportTime
 * text or as separate startTime and endTime; every other field narrows by id, status or group key.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 价格查询条件
 */
@Data
public class MarketPriceCase {
    private Integer pageNum;
    private Integer pageSize;
    private Integer start;
    /**
     * "开始,结束"
     */
    private String reportTime;
    private String startTime;
    private String endTime;
    /**
     * 0 单条 1 待审核分组 2 已发布分组
     */
    private Integer type;
    private Integer status;
    private String businessId;
    private Integer companyId;
    private Integer cropId;
    private Integer breedId;
    private Integer serialId;
    private Integer priceId;
    private Integer addressId;
}
