/*
 * Holds one insect type and name with its occurrence count.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*病虫害发生统计结果*/
@Data
public class StatisticsInsectResultMap {
    private Integer insectType;
    private String insectName;
    private Integer count;
}
