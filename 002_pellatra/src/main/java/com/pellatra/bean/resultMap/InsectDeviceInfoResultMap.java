package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * An insect-monitoring device.
 */
@Data
public class InsectDeviceInfoResultMap {
    private Integer id;

    /**
     * 物联网设备id
     */
    private String wlwDeviceId;

    private String deviceName;

    /**
     * 设备类型 1=测报灯 2=粘虫板
     */
    private Integer deviceType;

    private Double lng;

    private Double lat;
    /**
     * 区域编码、视图设备id、物联网地块id (device list of the insect-device cloud)
     */
    private String areaCode;
    private String viewDeviceId;
    private String wlwLandId;

    /**
     * The insect-device cloud sends coordinates as text.
     */
    public void setLng(String lng) {
        this.lng = lng == null || lng.isEmpty() ? null : Double.valueOf(lng);
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLat(String lat) {
        this.lat = lat == null || lat.isEmpty() ? null : Double.valueOf(lat);
    }
}
