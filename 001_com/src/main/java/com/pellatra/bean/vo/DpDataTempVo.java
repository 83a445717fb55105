/*
 * Lombok @Data generates accessors for five string amounts and a nullable Integer year.
 */
package com.pellatra.bean.vo;

import lombok.Data;

/**
 * 实体类<br>
 *
 */

@Data
public class DpDataTempVo {

    private String fixingAmount;

    private String acceptingAmount;

    private String fixedAmount;

    private String normalAmount;

    private String areaAmount;

    private Integer year;

}
