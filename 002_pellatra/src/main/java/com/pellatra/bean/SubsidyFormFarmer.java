/*
 * Holds one grower application: supplier, crop, product, tonnage and area applied; company can
 * carry the supplier's Company record beside supplierId.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 种植户农资产品补贴申报表单
 */
@Data
public class SubsidyFormFarmer {
    private Integer id;
    /**
     * 供货农资商(企业)id
     */
    private Integer supplierId;
    private String cropName;
    private String agriProduct;
    /**
     * 购买量(吨)
     */
    private Double purchaseAmount;
    /**
     * 施用面积(亩)
     */
    private Double applyArea;
    private String createTime;
    private Company company;
}
