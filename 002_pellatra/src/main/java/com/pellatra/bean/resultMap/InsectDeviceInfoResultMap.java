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
}
