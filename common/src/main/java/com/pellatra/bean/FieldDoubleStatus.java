/*
 * Plain serializable data holder for one land-plot record, with location, boundary, contacts, crop
 * details, audit status and a distance value. It has no behaviour of its own: Lombok generates all
 * accessors, and the fields are only read and written through them.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so equality
 * compares all values, not just id.
 */
@Data
public class FieldDoubleStatus implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after field changes; altering
	 * it makes older serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 388905382786498454L;
	/**
     * 地块id
     */
    private Integer id;

    private Integer logId;

    /**
     * Like every numeric field here this is a wrapper type, so it is null until set, and unboxing
     * an unset value to int throws NullPointerException.
     */
    private Integer companyId;

    private Integer fieldId;

    /**
     * 地块名称
     */
    private String name;

    /**
     * 地区码
     */
    private String regionCode;

    /**
     * 网格员id
     */
    private Integer gridUserId;

    /**
     * 网格员姓名
     */
    private String gridUserName;

    /**
     * 网格员电话
     */
    private String phone;

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;

    /**
     * 边界线
     */
    private String boundary;

    /**
     * 地址
     */
    private String address;

    /**
     * 负责人电话
     */
    private String dutyPhone;

    /**
     * 负责人姓名
     */
    private String dutyMan;

    /**
     * 图片
     */
    private String img;

    /**
     * 审核状态
     */
    private Integer status;

    /**
     * 标注面积
     */
    private Double area;

    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 最后更新时间
     */
    private String fixDate;

    /**
     * 标注时间
     */
    private String idenDate;

    private Integer historyId;

    /**
     * 地块类型
     */
    private Integer type;

    /**
     * 耕地类型
     */
    private String areaType;

    private Integer landType;

    /**
     * 行政区名称
     */
    private String regionName;

    /**
     * 原始标注状态
     */
    private Integer initialStatus;

    private String jyfPhone;

    private String jyfMc;

    /**
     * 主要作物
     */
    private String cropName;

    /**
     * 实际负责人
     */
    private String actualDutyMan;

    /**
     * 审核结果
     */
    private Integer auditFlag;

    /**
     * Held as a String, unlike the Double area, so it must be parsed before any arithmetic.
     */
    private String perimeter;

    /**
     * 地块农户名
     */
    private String farmerName;

    /**
     * 地块农户电话
     */
    private String farmerPhone;

    /**
     * 主要作物品种
     */
    private String breed;

    /**
     * 种植密度
     */
    private String density;

    /**
     * 种植时间
     */
    private String sowTime;

    /**
     * 种植模式
     */
    private String plantMode;

    /**
     * 地块编码
     */
    private String landCode;

    /**
     * 坡度
     */
    private String slope;

    /**
     * 海拔高度
     */
    private String altitude;

    private String leaderName;

    /**
     * 子作物图片
     */
    private String cropSubImg;

    /**
     * 子作物ID
     */
    private Integer cropSubId;

    /**
     * 地块电话
     */
    private String fieldPhone;

    /**
     * 距离
     */
    private Double distance;


}
