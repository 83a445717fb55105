/*
 * Holds one soil-testing sample point as a plain data bean: Lombok @Data generates its getters,
 * setters, equals, hashCode and toString from the fields. Bean Validation requires a non-empty
 * batch, sampleNo and clientNo and non-null xaxis and yaxis, but these checks take effect only
 * when a validator is run on the object. Jackson leaves landformType and useType out of JSON in
 * both directions, and reads and writes createTime and updateTime as "yyyy-MM-dd HH:mm:ss" text.
 * The measured values are kept as strings, so they are not parsed or range-checked here.
 */
package com.pellatra.bean.fertilize;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * <p>
 * 测土配方
 * </p>
 *
 */
@Data
public class FertilizePointNew {

    /**
     * Carries no validation constraint, so a bound request may leave it null; nothing in this
     * class assigns it.
     */
    private Integer id;

    /**
     * 批次号
     */
    @NotEmpty
    private String batch;

    /**
     * 样本编号
     */
    @NotEmpty
    private String sampleNo;

    /**
     * 客户编号
     */
    @NotEmpty
    private String clientNo;

    /**
     * 点位名称
     */
    private String pointName;

    /**
     * 地址
     */
    private String address;

    /**
     * 联系人名称
     */
    private String contactName;

    /**
     * 联系人电话
     */
    private String contactPhone;

    /**
     * 地域编码
     */
    private String regionCode;

    /**
     * 采集面积
     */
    private Double area;

    /**
     * 备注
     */
    private String remark;

    /**
     * x轴
     */
    @NotNull
    private Double xaxis;

    /**
     * y轴
     */
    @NotNull
    private Double yaxis;

    /**
     * 海拔
     */
    private String altitude;

    /**
     * PH值
     */
    private String ph;

    /**
     * 磷 p
     */
    private String phosphorus;

    /**
     * 阳离子交换量
     */
    private String cation;

    /**
     * 有机质
     */
    private String organicMatter;

    /**
     * 氮
     */
    private String nitrogen;

    /**
     * 钾
     */
    private String potassium;

    /**
     * 砷
     */
    private String arsenic;

    /**
     * 铅
     */
    private String lead;

    /**
     * 汞
     */
    private String mercury;

    /**
     * 铬
     */
    private String chromium;

    /**
     * 镉
     */
    private String cadmium;

    /**
     * 机械构成
     */
    private String mechanicalComposition;

    /**
     * 地形类型
     */
    @JsonIgnore
    private String landformType;

    /**
     * 用地类型
     */
    @JsonIgnore
    private String useType;

    /**
     * 是否被使用（0：否，1：是）
     */
    private Integer status;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;

    /**
     * 负责人
     */
    private String leader;


    /**
     * 地域名称
     */
    private String regionName;

}
