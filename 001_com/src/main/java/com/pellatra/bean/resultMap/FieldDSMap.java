/*
 * Carries, per region, four area totals and four matching counts, plus the region's code and name,
 * as one result row. Three constructors fill different subsets of fields. The five- and
 * six-argument forms store areas as given and leave the counts null. The full form rounds every
 * area to two decimals through DoubleForMat before storing it. Setters store values without
 * rounding, so only the full constructor guarantees two-decimal areas; FieldDSMapPlus extends this
 * type and copies its values through the accessors.
 */
package com.pellatra.bean.resultMap;

import java.math.BigDecimal;

public class FieldDSMap {

    /**
     * Area fields are boxed Doubles and count fields boxed Integers, so each stays null until a
     * constructor or setter fills it.
     */
    private Double likeArea;
    private Double idenArea;
    private Double fixingArea;
    private Double fixArea;
    private Integer likeCount;
    private Integer idenCount;
    private Integer fixingCount;
    private Integer fixCount;
    private String regionCode;
    private String regionName;

    public Double getLikeArea() {
        return likeArea;
    }

    public void setLikeArea(Double likeArea) {
        this.likeArea = likeArea;
    }

    public Double getIdenArea() {
        return idenArea;
    }

    public void setIdenArea(Double idenArea) {
        this.idenArea = idenArea;
    }

    public Double getFixingArea() {
        return fixingArea;
    }

    public void setFixingArea(Double fixingArea) {
        this.fixingArea = fixingArea;
    }

    public Double getFixArea() {
        return fixArea;
    }

    public void setFixArea(Double fixArea) {
        this.fixArea = fixArea;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getIdenCount() {
        return idenCount;
    }

    public void setIdenCount(Integer idenCount) {
        this.idenCount = idenCount;
    }

    public Integer getFixingCount() {
        return fixingCount;
    }

    public void setFixingCount(Integer fixingCount) {
        this.fixingCount = fixingCount;
    }

    public Integer getFixCount() {
        return fixCount;
    }

    public void setFixCount(Integer fixCount) {
        this.fixCount = fixCount;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }


    public FieldDSMap() {
    }

    /**
     * Leaves regionName and all four counts null; areas are stored unrounded and may be null.
     */
    public FieldDSMap(
            Double likeArea,
            Double idenArea,
            Double fixingArea,
            Double fixArea,
            String regionCode) {
        this.likeArea = likeArea;
        this.idenArea = idenArea;
        this.fixingArea = fixingArea;
        this.fixArea = fixArea;
        this.regionCode = regionCode;
    }

    public FieldDSMap(
            Double likeArea,
            Double idenArea,
            Double fixingArea,
            Double fixArea,
            String regionCode,
            String regionName) {
        this.likeArea = likeArea;
        this.idenArea = idenArea;
        this.fixingArea = fixingArea;
        this.fixArea = fixArea;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    /**
     * Each area must be non-null here, because DoubleForMat unboxes it and a null area throws
     * NullPointerException; null counts and strings pass through unchanged.
     */
    public FieldDSMap(
            Double likeArea,
            Double idenArea,
            Double fixingArea,
            Double fixArea,
            Integer likeCount,
            Integer idenCount,
            Integer fixingCount,
            Integer fixCount,
            String regionCode,
            String regionName) {
        this.likeArea = DoubleForMat(likeArea);
        this.idenArea = DoubleForMat(idenArea);
        this.fixingArea = DoubleForMat(fixingArea);
        this.fixArea = DoubleForMat(fixArea);
        this.likeCount = likeCount;
        this.idenCount = idenCount;
        this.fixingCount = fixingCount;
        this.fixCount = fixCount;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    /**
     * Rounds half-up to two decimals on the decimal text of the value, so 12.345 becomes 12.35 and
     * 12.344 becomes 12.34, then returns the result as a double.
     */
    private Double DoubleForMat(Double value) {
        BigDecimal bg = BigDecimal.valueOf(value);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
