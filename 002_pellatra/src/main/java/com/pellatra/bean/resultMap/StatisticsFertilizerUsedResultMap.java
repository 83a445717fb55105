/*
 * Holds one fertilizer name with its total amount used.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*肥料使用量统计结果*/
@Data
public class StatisticsFertilizerUsedResultMap {
    private String fertilizerName;
    private Double amount;
}
