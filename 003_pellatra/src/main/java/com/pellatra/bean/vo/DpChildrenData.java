package com.pellatra.bean.vo;

import lombok.Data;

/**
 * One row of a type code's data (one sheet row of an import).
 */
@Data
public class DpChildrenData {

    private Integer id;

    private String uuid;

    private Integer parentId;

    private String data;

    private String title;

    private String month;

    private String time;

    private String sort;

    private String year;
}
