package com.pellatra.bean;

import lombok.Data;

/**
 * 产业资源
 */
@Data
public class DatavIndustrialResources {

    /**
     * 记录id
     */
    private Integer id;

    /**
     * 地区代码
     */
    private String regionCode;

    /**
     * 播种面积
     */
    private Double area;

    /**
     * 粮食总量
     */
    private Double foodTotal;

    /**
     * 粮油产值
     */
    private Double foodOutputValue;

    /**
     * 家庭农场
     */
    private Integer landlord;

    /**
     * 农业企业
     */
    private Integer agribusiness;

    /**
     * 粮食储备
     */
    private Integer grainReserves;

    /**
     * 粮食企业
     */
    private Integer grainPurchases;

}
