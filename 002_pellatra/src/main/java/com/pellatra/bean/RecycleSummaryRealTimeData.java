/*
 * Bundles a point id with its litter awaiting collection and its point details; Lombok supplies
 * both constructors and accessors.
 */
package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RecycleSummaryRealTimeData {
    private Integer pointId;
    private RecycleLitterInfo toCollectLitterInfo;
    private RecyclePointInfo recyclePointInfo;
}
