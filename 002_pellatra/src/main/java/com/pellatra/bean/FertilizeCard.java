package com.pellatra.bean;

import lombok.Data;

import java.util.List;

/**
 * A fertilising card of a plan (e.g. base or top dressing), with the applications it lists.
 */
@Data
public class FertilizeCard {
    private Integer id;
    private Integer planId;
    private String name;
    private List<FertilizeCardRecord> fertilizeCardRecordList;
}
