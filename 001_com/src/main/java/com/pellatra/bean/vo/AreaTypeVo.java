/*
 * Lombok @Data generates accessors for five amount values, each held as a string.
 */
package com.pellatra.bean.vo;

import lombok.Data;

/**
 * 实体类<br>
 *
 */

@Data
public class AreaTypeVo {

    private String turfAmount;

    private String aquaticAmount;

    private String cashCropsAmount;

    private String wastelandAmount;

    private String architectureAmount;

}
