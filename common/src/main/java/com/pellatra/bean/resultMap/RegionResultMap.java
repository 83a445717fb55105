package com.pellatra.bean.resultMap;

import com.pellatra.bean.AgriserveLandlord;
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
    /** The region's landlords (大户). */
    private List<AgriserveLandlord> landlordList = new ArrayList<>();
    /** The region's agribusinesses (农资), company rows of the service that lists them. */
    private List<Object> agribusinessList = new ArrayList<>();
}
