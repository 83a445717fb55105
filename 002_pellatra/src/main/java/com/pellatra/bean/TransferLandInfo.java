package com.pellatra.bean;

import com.pellatra.bean.resultMap.FieldResultMap;

import java.util.List;

import lombok.Data;

/**
 * 土地流转信息：type 0 出租(供，单一价格与面积)，1 求租(需，价格与面积区间)
 */
@Data
public class TransferLandInfo {

    private Integer id;

    /**
     * 类型：0 出租 1 求租
     */
    private Integer type;

    private String title;

    /**
     * 发布用户id
     */
    private String userId;

    /**
     * 土地分类：0 水地 1 水浇地 2 旱地 3 其他耕地
     */
    private Integer fieldType;

    /**
     * 流转类型：0 出租 1 转包 2 入股 3 不限
     */
    private Integer transferType;

    /**
     * 流转年限
     */
    private Integer useYear;

    /**
     * 流转面积(亩)
     */
    private Double transferArea;

    /**
     * 单价(元/亩)
     */
    private Double price;

    private Double lowPrice;

    private Double lowArea;

    private Double highPrice;

    private Double highArea;

    private Double lng;

    private Double lat;

    private String address;

    private String regionCode;

    /**
     * 状态：0 流转中 1 已成交 2 已下架
     */
    private Integer status;

    /**
     * 是否同步到乡镇平台
     */
    private Boolean syncTown;

    /**
     * 浏览次数
     */
    private Integer readTime;

    private String createTime;

    private String updateTime;

    private Double lowTotalPrice;

    private Double highTotalPrice;

    private LytUser userInfo;

    private List<FieldResultMap> fieldList;

    private TransferLandTrade transferLandTrade;
}
