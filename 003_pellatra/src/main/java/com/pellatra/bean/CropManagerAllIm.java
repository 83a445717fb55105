/*
 * Plain Lombok holder of crop, breed and sku ids and names.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class CropManagerAllIm {
    private String id;
    private String cropName;
    private String breedId;
    private String breedName;
    private String skuId;
    private String skuName;
}
