/*
 * A serializable JavaBean holding one record: crop names, years, main formula, region code and
 * name, status, creation time, and an optional list of further records of its own type. Its
 * getters and setters copy values in and out with no checks or conversion, so any field may be
 * null. The five-argument constructor fills only the descriptive fields.
 */
package com.pellatra.bean;

import java.io.Serializable;
import java.util.List;

public class SubsidyFertilizerParam implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible after recompiling; changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 709545530379270204L;

    private Integer id;
    private String cropName;
    private String secondCropName;
    /**
     * Kept as free text with no parsing, like createTime below.
     */
    private String years;
    private String mainFormula;
    private String regionCode;
    private Integer status;
    private String regionName;
    /**
     * Child records of this same type; it stays null until a caller sets it.
     */
    private List<SubsidyFertilizerParam> subsidyFertilizerParamList;
    private String createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getSecondCropName() {
        return secondCropName;
    }

    public void setSecondCropName(String secondCropName) {
        this.secondCropName = secondCropName;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getMainFormula() {
        return mainFormula;
    }

    public void setMainFormula(String mainFormula) {
        this.mainFormula = mainFormula;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * Stores the given string as the region code without touching regionName, so the two can drift
     * apart.
     */
    public void setRegionCode(String address) {
        this.regionCode = address;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<SubsidyFertilizerParam> getSubsidyFertilizerParamList() {
        return subsidyFertilizerParamList;
    }

    public void setSubsidyFertilizerParamList(List<SubsidyFertilizerParam> subsidyFertilizerParamList) {
        this.subsidyFertilizerParamList = subsidyFertilizerParamList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public SubsidyFertilizerParam() {
    }

    /**
     * Leaves id, status, regionName, createTime and the child list null, so callers must set those
     * separately.
     */
    public SubsidyFertilizerParam(String cropName, String secondCropName, String years, String mainFormula, String regionCode) {
        this.cropName = cropName;
        this.secondCropName = secondCropName;
        this.years = years;
        this.mainFormula = mainFormula;
        this.regionCode = regionCode;
    }
}
