/*
 * Holds one sticky trap count for a device at a recorded time.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * 粘虫板虫情数据
 */
@Data
public class InsectTrapperDataResultMap {

    private Integer id;

    private String recordTime;

    private Integer count;

    private Integer wlwDeviceId;
}
