/*
 * Lombok data holder of four strings, with generated accessors, equality and toString.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class ExportMachineVo {
    private String carType;
    private String voucher;
    private String content;
    private String frameNumber;
}
