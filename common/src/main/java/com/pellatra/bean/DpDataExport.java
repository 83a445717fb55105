package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * A type code's data with its rows, for the Excel export.
 */
@Data
public class DpDataExport {

    private Integer id;

    private Integer typeCode;

    private String data;

    private List<DpDataExport> childrenList;
}
