/*
 * Holds one machine scrapping application: owner unit and address, machine name, type, maker,
 * serial number, purchase date and creation time.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 高耗农机报废补贴申报表单
 */
@Data
public class SubsidyFormAgrimachine {
    private Integer id;
    private String unit;
    private String address;
    private String machineName;
    private String machineType;
    private String manufacturer;
    private String serialNumber;
    /**
     * 购买时间 yyyy-MM-dd
     */
    private String buyTime;
    private String createTime;
}
