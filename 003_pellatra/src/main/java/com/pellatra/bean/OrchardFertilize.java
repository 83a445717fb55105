/*
 * Lombok data holder for nutrient, EC and pH values, linked to a parent record through
 * orchard_info_id.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class OrchardFertilize {
    private Integer id;
    private Double N;
    private Double P2O5;
    private Double K2O;
    private Double CaO;
    private Double MgO;
    private Double EC;
    private Double PH;

    private Integer orchard_info_id;
}
