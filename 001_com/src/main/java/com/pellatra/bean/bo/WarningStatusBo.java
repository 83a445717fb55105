package com.pellatra.bean.bo;

import java.util.List;

import lombok.Data;

/**
 * New status of the warnings ids; the other fields, when given, are kept as a handling log of each.
 */
@Data
public class WarningStatusBo {

    private List<Integer> ids;

    private Integer status;

    private String relUnit;

    private String title;

    private String responsibility;

    private String phone;

    private String solution;
}
