/*
 * Adds a site name to the inherited insect count fields, with hand-written accessors because this
 * class carries no Lombok annotation.
 */
package com.pellatra.bean.resultMap;

/**
 * 监测点设备的近期虫数，与虫情数据同形（按 wlwDeviceId 合并）
 */
public class InsectDeviceCountResultMap extends InsectCountDataResultMap {

    private String siteName;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
