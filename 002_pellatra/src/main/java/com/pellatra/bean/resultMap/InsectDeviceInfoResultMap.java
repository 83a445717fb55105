package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * An insect-monitoring device.
 */
@Data
public class InsectDeviceInfoResultMap {
    private Integer id;
}
