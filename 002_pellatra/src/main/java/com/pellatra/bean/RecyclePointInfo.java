/*
 * Holds one recycle point with its type, contacts, address, longitude/latitude and region code,
 * and the current stock of four waste kinds.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 废弃物回收点：回收点、回收站、垃圾房及回收企业，带四类废弃物的当前库存
 */
@Data
public class RecyclePointInfo {

    private Integer id;

    /**
     * 名称
     */
    private String name;

    /**
     * 类型：0 回收点 1 回收站 2 垃圾房 3 回收企业
     */
    private Integer type;

    /**
     * 负责用户id
     */
    private String userId;

    /**
     * 联系人
     */
    private String contacts;

    /**
     * 联系电话
     */
    private String phone;

    private String address;

    /**
     * 所在行政区编码，由坐标算出
     */
    private String regionCode;

    /**
     * 经度
     */
    private Double xaxis;

    /**
     * 纬度
     */
    private Double yaxis;

    /**
     * 当前库存：玻璃瓶、塑料瓶、锡箔袋、地膜
     */
    private Double nowGlassBottle;

    /**
     * Plastic bottle, tin-foil bag and film stock follow the same pattern as nowGlassBottle, each
     * a boxed Double that may be null.
     */
    private Double nowPlasticBottle;

    private Double nowTinFoilBag;

    private Double nowMembrane;

    private String createTime;

    /**
     * 距查询位置的距离(米)，仅附近回收点查询时有值
     */
    private Double distance;
}
