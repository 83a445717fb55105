/*
 * Extends the region result row with a user name and a phone number.
 */
package com.pellatra.bean.resultMap;

public class FieldDSMapPlus extends FieldDSMap {
    private String userName;
    private String phone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public FieldDSMapPlus() {
    }

    /**
     * Copies all ten inherited values from dsMap through its getters and this object's setters, so
     * areas keep whatever rounding dsMap already had and are not rounded again; dsMap must be
     * non-null. The argument order puts phone before userName.
     */
    public FieldDSMapPlus(FieldDSMap dsMap, String phone, String userName) {
        this.setFixArea(dsMap.getFixArea());
        this.setFixCount(dsMap.getFixCount());
        this.setFixingArea(dsMap.getFixingArea());
        this.setFixingCount(dsMap.getFixingCount());
        this.setIdenArea(dsMap.getIdenArea());
        this.setIdenCount(dsMap.getIdenCount());
        this.setLikeArea(dsMap.getLikeArea());
        this.setLikeCount(dsMap.getLikeCount());
        this.setRegionCode(dsMap.getRegionCode());
        this.setRegionName(dsMap.getRegionName());
        this.userName = userName;
        this.phone = phone;
    }
}
