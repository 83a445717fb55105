package com.pellatra.bean;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区划: a node of the LYT platform's administrative area tree; regionCode has 12 digits.
 */
@Data
public class LytDistrict implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer admId;
    private Integer parentId;
    private String admName;
    private String regionCode;
    private Integer level;

    //下级区域
    private List<LytDistrict> children;
}
