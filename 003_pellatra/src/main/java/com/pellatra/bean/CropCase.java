/*
 * Lombok data holder pairing a company id, an ids string and a crop type.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class CropCase {
    private Integer companyId;
    private String ids;
    private Integer cropType;

}
