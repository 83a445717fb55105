/*
 * Holds one time point of depot capacity for export: index, time, current stock and capacity share
 * become EasyExcel columns, while ExcelIgnore keeps amount and total capacity off the sheet.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DepotCapacityStatisticsMap {
    @ExcelProperty("序号")
    private Integer index;
    @ExcelProperty("时间")
    private String time;
    @ExcelIgnore
    private Integer amount;
    @ExcelIgnore
    private Double totalCapacity;
    @ExcelProperty("当前库存量")
    private Double nowCapacity;
    @ExcelProperty("容量占比")
    private Double capacityPercent;

    /**
     * Leaves index, amount and capacityPercent null for the caller to fill.
     */
    public DepotCapacityStatisticsMap(String time, Double totalCapacity, Double nowCapacity) {
        this.time = time;
        this.totalCapacity = totalCapacity;
        this.nowCapacity = nowCapacity;
    }
}
