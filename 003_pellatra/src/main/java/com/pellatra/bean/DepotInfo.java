/*
 * Lombok @Data holder for one fruit depot: name, address, comma-separated type codes, contact,
 * town, lng/lat, total and current capacity, status and owning user, plus a distance in metres and
 * a statistics-permission flag.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 果库信息
 */
@Data
public class DepotInfo {
    private Integer id;

    /**
     * 果库名称
     */
    private String name;

    /**
     * 果库位置
     */
    private String address;

    /**
     * 果库类型，1：气调库，其他：冷库，多个类型以逗号分隔
     */
    private String type;

    /**
     * 联系方式
     */
    private String phone;

    /**
     * 城镇农场
     */
    private String town;

    private Double lng;

    private Double lat;

    /**
     * 总库容
     */
    private Double totalCapacity;

    /**
     * 当前库存
     */
    private Double nowCapacity;

    /**
     * 状态，1：启用，0：停用
     */
    private Integer status;

    /**
     * 所属用户
     */
    private String userId;

    /**
     * 距离（米）
     */
    private Double distance;

    /**
     * 是否有统计权限，1：有，0：无
     */
    private Integer statisticsFlag;

    /**
     * Both timestamps are plain strings rather than date types.
     */
    private String createTime;

    private String updateTime;
}
