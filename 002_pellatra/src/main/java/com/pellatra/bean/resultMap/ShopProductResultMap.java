package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * 商铺商品. shopProductType is a comma list of product types.
 */
@Data
public class ShopProductResultMap {
    private Integer id;
    private Integer shopId;
    private Integer machineId;
    private String title;
    private String price;
    private String priceUnit;
    private String pics;
    private String introduce;
    private String shopProductType;
    private String createTime;
}
