package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * A shop product made from a farm machine.
 */
@Data
public class ProductMechineResultMap {
    private String phone;
    private Integer machineId;
    private String price;
    private String priceUnit;
    private String title;
}
