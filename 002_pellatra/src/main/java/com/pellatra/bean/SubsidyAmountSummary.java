/*
 * Serializable subsidy summary for one project type and year, recording the total amount, the
 * amount granted, and how many people and companies received grants, tagged with a region code.
 * Plain getters and setters pass every value through unchecked, so any field may be null. Fields
 * without an accessor pair, such as the people and company counts, still get one, and every field
 * has both a getter and a setter.
 */
package com.pellatra.bean;

import java.io.Serializable;

/**
 * 补贴统计
 *
 */
public class SubsidyAmountSummary implements Serializable {
    /**
     * A fixed serialization id keeps saved instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -67318076625740130L;

    /**
     * Record identifier; nothing in the class derives it or uses it for equality.
     */
    private Integer id;

    /**
     * 项目类型
     */
    private Integer type;

    /**
     * 年份
     */
    private Integer years;

    /**
     * 总金额
     */
    private Double sumAmount;

    /**
     * 被补助金额
     */
    private Double grantAmount;

    /**
     * 被补助人数
     */
    private Integer grantPeople;

    /**
     * 被补助企业数量
     */
    private Integer grantCompany;

    /**
     * 区划代码
     */
    private  Integer regionCode;

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode = regionCode;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getYears() {
        return years;
    }

    public void setYears(Integer years) {
        this.years = years;
    }

    /**
     * Amounts are kept as Double, so totals carry binary floating-point rounding rather than exact
     * decimal cents.
     */
    public Double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(Double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public Double getGrantAmount() {
        return grantAmount;
    }

    public void setGrantAmount(Double grantAmount) {
        this.grantAmount = grantAmount;
    }

    public Integer getGrantPeople() {
        return grantPeople;
    }

    public void setGrantPeople(Integer grantPeople) {
        this.grantPeople = grantPeople;
    }

    public Integer getGrantCompany() {
        return grantCompany;
    }

    public void setGrantCompany(Integer grantCompany) {
        this.grantCompany = grantCompany;
    }
}
