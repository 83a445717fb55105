package com.pellatra.bean;

import lombok.Data;

/**
 * A machine with its owner, as a machine warning shows it.
 */
@Data
public class AgriserveMachineWarningInfo {

    private Integer id;

    private Integer type;

    private String engineNumber;

    private String frameNumber;

    private String name;

    private String phone;

    private String registerDate;
}
