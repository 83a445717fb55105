/*
 * Holds one device's id, longitude, latitude and the crop sub-name it recognises.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * 开启作物识别的设备：位置与识别的作物
 */
@Data
public class DeviceCropDiscernResultMap {

    private Integer deviceId;

    private Double lng;

    private Double lat;

    private String cropSubName;
}
