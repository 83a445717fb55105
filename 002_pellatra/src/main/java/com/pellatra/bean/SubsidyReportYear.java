/*
 * Holds one dealer's yearly purchase filing, with review status, remark and creation time.
 */
package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 农资商购进年度报备
 */
@Data
@NoArgsConstructor
public class SubsidyReportYear {
    private Integer id;
    private String userId;
    private Integer year;
    /**
     * 购进量(吨)
     */
    private Integer count;
    private Integer status;
    private String auditComment;
    private String createTime;

    /**
     * The parameters come in the order count, year, userId; id, status, auditComment and
     * createTime stay null.
     */
    public SubsidyReportYear(Integer count, Integer year, String userId) {
        this.count = count;
        this.year = year;
        this.userId = userId;
    }
}
