/*
 * A plain holder for a label and name pair, with a total area, a status code and five further area
 * figures, reached through getters and setters. Every field is a wrapper type, so an unset value
 * reads as null rather than 0. The two-argument constructor fills only label and name, and
 * everything else stays null until set.
 */
package com.pellatra.bean;

public class DoubleLabelResultMap {
    private String label;
    private Double area;
    private String name;

    /**
     * Both status and the area figures may be null. Unboxing one into a primitive while it is null
     * throws NullPointerException.
     */
    private Integer status;
    private Double confirmArea;
    private Double fixedArea;
    private Double fixingArea;
    private Double normalArea;
    private Double acceptingArea;

    public Double getAcceptingArea() {
        return acceptingArea;
    }

    public void setAcceptingArea(Double acceptingArea) {
        this.acceptingArea = acceptingArea;
    }

    public Double getFixingArea() {
        return fixingArea;
    }

    public void setFixingArea(Double fixingArea) {
        this.fixingArea = fixingArea;
    }

    public Double getNormalArea() {
        return normalArea;
    }

    public void setNormalArea(Double normalArea) {
        this.normalArea = normalArea;
    }

    public Double getConfirmArea() {
        return confirmArea;
    }

    public void setConfirmArea(Double confirmArea) {
        this.confirmArea = confirmArea;
    }

    public Double getFixedArea() {
        return fixedArea;
    }

    public void setFixedArea(Double fixedArea) {
        this.fixedArea = fixedArea;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Leaves every field null.
     */
    public DoubleLabelResultMap() {
    }

    /**
     * Sets only label and name. area, status and the five area figures stay null.
     */
    public DoubleLabelResultMap(String label, String name) {
        this.label = label;
        this.name = name;
    }
}
