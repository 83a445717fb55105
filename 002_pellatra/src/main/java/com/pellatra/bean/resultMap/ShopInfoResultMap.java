/*
 * Holds one shop with contact, address, coordinates as text, introduction, images, product types,
 * distance and creation time.
 */
package com.pellatra.bean.resultMap;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 商铺. xAxis/yAxis (lng/lat as text) keep the accessor names getxAxis/setxAxis.
 */
@Data
public class ShopInfoResultMap {
    private Integer id;
    private String phone;
    private String shopName;
    private String shopkeeper;
    private String address;
    private String xAxis;
    private String yAxis;
    private String introduce;
    private String pics;
    // 商铺的商品类型, 逗号分隔
    private String productType;
    private Double distance;
    private String createTime;

    /**
     * JSONField pins the JSON key to xAxis on both getter and setter, whatever name fastjson would
     * otherwise derive from the lower-case accessor; yAxis below is handled the same way.
     */
    @JSONField(name = "xAxis")
    public String getxAxis() {
        return xAxis;
    }

    @JSONField(name = "xAxis")
    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    @JSONField(name = "yAxis")
    public String getyAxis() {
        return yAxis;
    }

    @JSONField(name = "yAxis")
    public void setyAxis(String yAxis) {
        this.yAxis = yAxis;
    }
}
