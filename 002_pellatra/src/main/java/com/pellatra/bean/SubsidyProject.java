/*
 * Holds one subsidy project, with plain getters and setters and static helpers that turn its
 * fields into display text. generateExportMap gathers the project's fields and the approved form
 * list into one keyed map. It calls getTypeName for the type label and getStandard for the rate
 * text. The type code decides which label is shown and whether the rate shows the large and retail
 * purchase prices or the single subsidy amount.
 */
package com.pellatra.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补贴项目
 *
 */
public class SubsidyProject implements Serializable {

    /**
     * Fixed so that serialized instances still deserialize after the class is recompiled with
     * changed members. Change it only when older serialized data must be rejected.
     */
    private static final long serialVersionUID = -30479442339282222L;

    // 补贴编号
    private Integer id;
    // 补贴名
    private String  name;

    /**
     * 补贴类型：0、规模种植 1、地力保护 2、个人农资产品 3、企业农资产品 4、高耗农机报废
     */
    private Integer type;

    // 年度
    private String years;

    // 补贴详情
    private String subsidyDetail;

    // 补贴地区编码
    private String regionCode;

    // 补贴地区名
    private String regionName;

    // 补贴金额
    private Double subsidyMoney;

    // 单位
    private String unit;

    /**
     * 报废年限 type 4 高耗农机 需填写
     */
    private Integer scrappedYears;

    /**
     * 大户购买 type 3 企业农资产品 需填写
     */
    private Double largePurchase;

    /**
     * 散户购买 type 3 企业农资产品 需填写
     */
    private Double retailPurchase;

    // 补贴作物
    private String cropName;

    // 补贴状态
    private Integer status;

    // 数据状态
    private Integer state;

    // 时间
    private String createTime;
    /**
     * Held as text, like createTime, so no date parsing or formatting happens in this class.
     */
    private String updateTime;

    // 补贴季节
    private String season;

    // 补贴总金额
    private Double totalAmount;

    // 补贴总人数
    private Integer totalCount;

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getSubsidyDetail() {
        return subsidyDetail;
    }

    public void setSubsidyDetail(String subsidyDetail) {
        this.subsidyDetail = subsidyDetail;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public Double getSubsidyMoney() {
        return subsidyMoney;
    }

    public void setSubsidyMoney(Double subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getScrappedYears() {
        return scrappedYears;
    }

    public void setScrappedYears(Integer scrappedYears) {
        this.scrappedYears = scrappedYears;
    }

    public Double getLargePurchase() {
        return largePurchase;
    }

    public void setLargePurchase(Double largePurchase) {
        this.largePurchase = largePurchase;
    }

    public Double getRetailPurchase() {
        return retailPurchase;
    }

    public void setRetailPurchase(Double retailPurchase) {
        this.retailPurchase = retailPurchase;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Whatever reads the map looks values up by these string keys, so renaming a key breaks that
     * lookup with no compile error. The form list is put in by reference, so later changes to it
     * show through the map. A null project throws on its first getter, and a null type throws
     * inside getTypeName.
     */
    public static Map<String, Object> generateExportMap(SubsidyProject subsidyProject, List<SubsidyFormInfo> subsidyFormInfoList) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectName",subsidyProject.getName());
        map.put("subsidyType",getTypeName(subsidyProject.getType()));
        map.put("year",subsidyProject.getYears());
        map.put("standard",getStandard(subsidyProject));
        map.put("detail",subsidyProject.getSubsidyDetail());
        map.put("totalAmount",subsidyProject.getTotalAmount());
        map.put("totalCount",subsidyProject.getTotalCount());
        map.put("auditPassSubsidyList",subsidyFormInfoList);
        return map;
    }
    /**
     * 获取类型名字
     */
    public static String getTypeName(Integer type){
        // Any code outside 0 to 4 falls through the switch and returns this empty string. A null
        // type throws NullPointerException when the switch unboxes it.
        String result = "";
        switch (type){
            case 0: result = "规模种植";
                break;
            case 1: result = "地力保护";
                break;
            case 2: result = "个人农资产品";
                break;
            case 3: result = "企业农资产品";
                break;
            case 4: result = "高耗农机报废";
                break;
        }
        return result;
    }

    /**
     * 获取补贴标准
     */
    public static String getStandard(SubsidyProject subsidyProject){
        String unit = subsidyProject.getUnit();
        String result;
        // Comparing the Integer with the int 3 unboxes it, so a project with a null type throws
        // NullPointerException here.
        if(subsidyProject.getType() == 3){
            // Both prices print through %s, which uses Double.toString. For example, largePurchase
            // 12.5, retailPurchase 8 and unit "kg" give "大户：12.5kg、散户：8.0kg". A null price or unit
            // prints as "null".
            result = String.format("大户：%s%s、散户：%s%s",subsidyProject.getLargePurchase(),unit,subsidyProject.getRetailPurchase(),unit);
        }else{
            // Uses string concatenation, so subsidyMoney 100 with unit "kg" gives "100.0kg". A
            // null amount or unit appears as the text "null".
            result = subsidyProject.getSubsidyMoney()+unit;
        }
        return result;
    }
}
