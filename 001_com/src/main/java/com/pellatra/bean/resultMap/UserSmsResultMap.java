/*
 * Holds one result row that pairs a phone number with a grid's name and code, an area value and an
 * integer status, exposed only through getters and setters. Every field is a reference type and
 * there are no constructor arguments, so each field stays null until its setter is called.
 */
package com.pellatra.bean.resultMap;

public class UserSmsResultMap {
    private String phone;
    private String gridName;
    private String gridCode;
    private Double area;
    private Integer status;

    public String getGridCode() {
        return gridCode;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGridName() {
        return gridName;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
