/*
 * Builds one Excel export row of depot storage statistics. generateExport copies a DepotInfo's
 * name and address, plus the caller's row index and time label, into the @ExcelProperty columns.
 * getType turns the depot's comma-separated type codes into a slash-joined label.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.apache.commons.lang.StringUtils;

@Data
public class DepotStorageStatisticsExport {
    /**
     * 序号
     */
    @ExcelProperty("序号")
    private Integer index;

    /**
     * 果库名称
     */
    @ExcelProperty("果库名称")
    private String depotName;

    /**
     * 果库位置
     */
    @ExcelProperty("果库位置")
    private String address;

    /**
     * 果库类型
     */
    @ExcelProperty("果库类型")
    private String type;

    /**
     * 出库量
     */
    @ExcelProperty("出库量")
    private Double outStorage;

    /**
     * 入库量
     */
    @ExcelProperty("入库量")
    private Double intStorage;

    /**
     * 统计时间
     */
    @ExcelProperty("统计时间")
    private String time;

    public static DepotStorageStatisticsExport generateExport(DepotInfo depotInfo, Integer index, String time) {
        DepotStorageStatisticsExport depotCapacityStatisticsExport = new DepotStorageStatisticsExport();
        depotCapacityStatisticsExport.setIndex(index);
        depotCapacityStatisticsExport.setDepotName(depotInfo.getName());
        depotCapacityStatisticsExport.setAddress(depotInfo.getAddress());
        depotCapacityStatisticsExport.setType(getType(depotInfo.getType()));
        // The out column is filled from the depot's current capacity, and the in column from its
        // total capacity.
        depotCapacityStatisticsExport.setOutStorage(depotInfo.getNowCapacity());
        depotCapacityStatisticsExport.setIntStorage(depotInfo.getTotalCapacity());
        depotCapacityStatisticsExport.setTime(time);
        return depotCapacityStatisticsExport;
    }

    /**
     * Each comma-separated code is matched exactly, so "1,2" becomes "气调库/冷库", while " 1" with a
     * space falls to 冷库. Duplicate codes are kept, and a null type throws NullPointerException.
     */
    private static String getType(String type) {
        // 1：气调库，其他：冷库，多个类型以逗号分隔
        List<String> result = new ArrayList<>();
        for (String s : type.split(",")) {
            if (s.equals("1")) {
                result.add("气调库");
            } else {
                result.add("冷库");
            }
        }
        return StringUtils.join(result, "/");
    }
}
