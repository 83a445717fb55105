/*
 * Holds one pest-monitoring reading for a plot on a given date, with Lombok @Data generating
 * accessors, equals, hashCode and toString, and Serializable letting instances be written as Java
 * object streams.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 虫害装置监测
 *
 */
@Data
public class DeviceMonitorInsect implements Serializable {

	/**
	 * Fixing this value keeps previously serialized instances readable after the class changes;
	 * altering it makes those streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 333150735966187421L;

    /**
     * 主键id
     */
    private Integer id;

    /**
     * 地块id
     */
    private Integer siteId;

    /**
     * 记录日期
     */
    private String recordDate;

    /**
     * 作物长势
     */
    private String cropGrowth;

    /**
     * 虫害情况
     */
    private String pestStatus;

    /**
     * 虫害区域显示比例
     */
    private Double pestRate;

    /**
     * 虫害世代
     */
    private String pestGen;

    /**
     * 虫害生长阶段
     */
    private String pestGrowth;

    /**
     * 虫害防治
     */
    private String preventCureLevel;
}
