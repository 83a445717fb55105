/*
 * Holds one rotation mode with its total area.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*轮作模式面积统计结果*/
@Data
public class StatisticsPMAreaResultMap {
    private String plantMode;
    private Double area;
}
