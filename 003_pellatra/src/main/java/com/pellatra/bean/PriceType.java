/*
 * A company's price type, shown as a report column, with a name, an on/off status and a sort
 * order.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 价格类型（报表列）
 */
@Data
public class PriceType {
    private Integer id;
    /**
     * 名称
     */
    private String priceName;
    /**
     * 企业id
     */
    private Integer companyId;
    /**
     * 1 启用 2 停用
     */
    private Integer status;
    /**
     * 排序
     */
    private Integer sort;
}
