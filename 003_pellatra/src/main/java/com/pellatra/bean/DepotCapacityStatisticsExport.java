/*
 * Turns one DepotInfo into a spreadsheet row for EasyExcel, whose ExcelProperty headers name each
 * column. generateExport copies the depot's name, address and capacities, takes the row index and
 * time from the caller, and passes the type codes through getType to get display text.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.apache.commons.lang.StringUtils;

@Data
public class DepotCapacityStatisticsExport {
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("果库名称")
    private String depotName;

    @ExcelProperty("果库位置")
    private String address;

    @ExcelProperty("果库类型")
    private String type;

    @ExcelProperty("总容量")
    private Double totalCapacity;

    @ExcelProperty("当前库存量")
    private Double nowCapacity;

    @ExcelProperty("统计时间")
    private String time;

    /**
     * Index and time come from the caller, not the depot; the capacities are copied as they are,
     * so a null capacity stays null in the row.
     */
    public static DepotCapacityStatisticsExport generateExport(DepotInfo depotInfo, Integer index, String time) {
        DepotCapacityStatisticsExport depotCapacityStatisticsExport = new DepotCapacityStatisticsExport();
        depotCapacityStatisticsExport.setIndex(index);
        depotCapacityStatisticsExport.setDepotName(depotInfo.getName());
        depotCapacityStatisticsExport.setAddress(depotInfo.getAddress());
        depotCapacityStatisticsExport.setType(getType(depotInfo.getType()));
        depotCapacityStatisticsExport.setTotalCapacity(depotInfo.getTotalCapacity());
        depotCapacityStatisticsExport.setNowCapacity(depotInfo.getNowCapacity());
        depotCapacityStatisticsExport.setTime(time);
        return depotCapacityStatisticsExport;
    }

    // Maps comma-separated type codes to display names joined by "/"
    private static String getType(String type) {
        List<String> result = new ArrayList<>();
        // type must be non-null; each comma-separated piece becomes one name, so "1,2" gives
        // "气调库/冷库".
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
