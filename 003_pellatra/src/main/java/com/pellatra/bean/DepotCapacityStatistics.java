/*
 * Daily snapshot of one depot's stock, built from a DepotInfo by the static factory; Lombok @Data
 * supplies the accessors.
 */
package com.pellatra.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.Data;

/**
 * 果库库存每日快照
 */
@Data
public class DepotCapacityStatistics {
    private Integer id;

    private Integer depotId;

    private Double totalCapacity;

    private Double nowCapacity;

    /**
     * 统计日期 yyyy-MM-dd
     */
    private String statisticsTime;

    private String createTime;

    /**
     * Copies the depot id and its total and current capacity, then stamps today's date as
     * yyyy-MM-dd in the JVM's default time zone; id and createTime stay null for the caller or the
     * database to fill.
     */
    public static DepotCapacityStatistics generateCapacityStatistics(DepotInfo depotInfo) {
        DepotCapacityStatistics depotCapacityStatistics = new DepotCapacityStatistics();
        depotCapacityStatistics.setDepotId(depotInfo.getId());
        depotCapacityStatistics.setTotalCapacity(depotInfo.getTotalCapacity());
        depotCapacityStatistics.setNowCapacity(depotInfo.getNowCapacity());
        depotCapacityStatistics.setStatisticsTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return depotCapacityStatistics;
    }
}
