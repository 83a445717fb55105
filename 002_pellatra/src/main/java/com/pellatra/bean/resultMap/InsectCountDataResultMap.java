/*
 * Holds one insect count reading joined with device details: data id, record time, count, device
 * id, insect type and device name. A five-argument constructor merges two candidate counts, and
 * two candidate device ids, into one value each.
 */
package com.pellatra.bean.resultMap;

/**
 * 虫情数据&设备信息结果集
 */
public class InsectCountDataResultMap {
    private Integer id;  //虫情数据ID
    private String recordTime;  //记录时间
    private Integer count;   //虫情数量
    private Integer wlwDeviceId; //设备ID
    private Integer insectType;  //虫情类别
    private String deviceName;  //设备名称

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getWlwDeviceId() {
        return wlwDeviceId;
    }

    public void setWlwDeviceId(Integer wlwDeviceId) {
        this.wlwDeviceId = wlwDeviceId;
    }

    public Integer getInsectType() {
        return insectType;
    }

    public void setInsectType(Integer insectType) {
        this.insectType = insectType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Declared explicitly because adding the five-argument constructor removes Java's implicit
     * default constructor.
     */
    public InsectCountDataResultMap() {
    }

    // 优先取第一个非空的数量和设备ID
    public InsectCountDataResultMap(String recordTime, Integer countA,
            Integer countB, Integer wlwDeviceIdA, Integer wlwDeviceIdB) {
        this.recordTime = recordTime;
        // Only null counts as empty. countA=null with countB=5 gives 5, while countA=0 with
        // countB=5 gives 0. If both are null, count stays null.
        if (countA == null) {
            this.count = countB;
        } else {
            this.count = countA;
        }
        // Device ids follow the same rule. The constructor sets neither id, insectType nor
        // deviceName, so they stay null.
        if (wlwDeviceIdA == null) {
            this.wlwDeviceId = wlwDeviceIdB;
        } else {
            this.wlwDeviceId = wlwDeviceIdA;
        }
    }
}
