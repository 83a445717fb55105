/*
 * Holds one depot storage record as a plain mutable bean. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, and each field is a nullable wrapper or String.
 * DepotStorageDetailExport reads type, amount, capacity and updateTime from it to build export
 * rows.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class DepotStorage {
    private Integer id;

    private Integer depotId;

    private String phone;

    /**
     * Quantity moved by this record; the export puts it in the inbound or outbound column
     * depending on type.
     */
    private Double amount;

    private Integer depotRoomId;

    private String fieldIds;

    private Integer depotType;

    /**
     * 农品品种
     */
    private String variety;

    /**
     * 产品规格
     */
    private String productSpecification;

    /**
     * 包装种类
     */
    private String packageType;

    /**
     * 产品图片
     */
    private String pics;

    /**
     * 销售到哪里
     */
    private String sellToWhere;

    /**
     * The export treats 1 as inbound and any other value as outbound.
     */
    private Integer type;

    /**
     * 总库容
     */
    private Double totalCapacity;

    /**
     * 当前库存
     */
    private Double nowCapacity;

    /**
     * 入库时间
     */
    private String storageTime;

    /**
     * 是否已执行
     */
    private Integer isExecute;

    private String createTime;

    private String updateTime;

    private String depotName;

    private String roomName;

    private String address;

    private String userId;

    private String fieldName;

    /**
     * Copied unchanged into the export's remaining-stock column.
     */
    private Double capacity;

    /**
     * 食品安全评级
     */
    private String foodSafetyLevel;
}
