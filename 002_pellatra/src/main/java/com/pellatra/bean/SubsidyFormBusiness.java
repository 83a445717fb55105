/*
 * Holds one dealer application: crop, product, the tonnages bought by large and by small buyers,
 * and creation time.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 企业(农资商)农资产品补贴申报表单
 */
@Data
public class SubsidyFormBusiness {
    private Integer id;
    private String cropName;
    private String productName;
    /**
     * 大户购买量(吨)
     */
    private Double largePurchaseAmount;
    /**
     * 散户购买量(吨)
     */
    private Double retailPurchaseAmount;
    private String createTime;
}
