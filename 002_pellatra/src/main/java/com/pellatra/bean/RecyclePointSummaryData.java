/*
 * Bundles a recycle point's info, its attrition-rate list and four litter tallies into one value.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RecyclePointSummaryData {

    private RecyclePointInfo recyclePointInfo;

    private List<RecycleLitterAttritionRate> recycleLitterAttritionRateList;

    /**
     * These four fields share one type, so the all-args constructor cannot catch them passed in
     * the wrong order.
     */
    private RecycleLitterInfo toCollectLitterInfo;

    private RecycleLitterInfo collectedLitterInfo;

    private RecycleLitterInfo outLitterInfo;

    private RecycleLitterInfo stockLitterInfo;


}
