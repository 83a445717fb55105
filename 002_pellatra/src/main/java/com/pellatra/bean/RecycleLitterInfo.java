/*
 * Holds one point's litter amounts by kind as nullable Doubles; the all-args constructor takes
 * them in declaration order, pointId first.
 */
package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RecycleLitterInfo {

    private Integer pointId;

    /*
    塑料瓶
     */
    private Double plasticBottle;

    /*
    玻璃瓶
     */
    private Double glassBottle;

    /*
    锡箔袋
     */
    private Double tinFoilBag;

    /*
    地膜
     */
    private Double membrane;

}
