package com.pellatra.bean;

import lombok.Data;

/**
 * One row (list item) of a type code's screen data.
 */
@Data
public class DpChildrenData {

    private String uuid;

    private Integer parentId;

    private String data;

    private String title;

    private String month;

    private String time;

    private String sort;

    private String year;
}
