package com.pellatra.bean.resultMap;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * A region of the district tree, with its sub-regions.
 */
@Data
public class RegionResultMap {
    private Integer id;
    private Integer parentId;
    private String regionCode;
    private String regionName;
    private List<RegionResultMap> subList = new ArrayList<>();
}
