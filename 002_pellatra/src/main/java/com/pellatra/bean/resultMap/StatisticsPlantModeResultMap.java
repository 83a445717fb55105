/*
 * Holds one planting mode with its count and total area.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*种植模式占比统计结果*/
@Data
public class StatisticsPlantModeResultMap {
    private String plantMode;
    private Integer count;
    private Double area;
}
