package com.pellatra.bean.fertilize;

import lombok.Data;

/**
 * Filters and paging of the soil-remediation records; with no start the list is not paged.
 */
@Data
public class SoilRemediationPage {
    private Integer page = 1;
    private Integer pageSize = 10;
    private Integer start;
    private String batch;
    private String townName;
    private String villageName;
    private String crop;
}
