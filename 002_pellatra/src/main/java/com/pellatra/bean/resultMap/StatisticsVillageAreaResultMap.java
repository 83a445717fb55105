/*
 * Holds one village's region code, name and planted area.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*村级种植面积统计结果*/
@Data
public class StatisticsVillageAreaResultMap {
    private String regionCode;
    private String regionName;
    private Double area;
}
