/*
 * Has no no-argument constructor. Its two constructors each fill one kind of row and leave the
 * other kind's fields null.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * 报备列表行：年度报备(year/count)或化肥企业报备(certificateNumber/highestPrice)
 */
@Data
public class SubsidyReportDTO {
    /**
     * 补贴表单id
     */
    private Integer id;
    private String companyName;
    private String certificateNumber;
    private Double highestPrice;
    private Integer year;
    private Integer count;
    private String createTime;

    /**
     * Builds a fertilizer filing row; year and count stay null.
     */
    public SubsidyReportDTO(Integer id, String companyName, String certificateNumber, Double highestPrice, String createTime) {
        this.id = id;
        this.companyName = companyName;
        this.certificateNumber = certificateNumber;
        this.highestPrice = highestPrice;
        this.createTime = createTime;
    }

    /**
     * Builds a yearly filing row. Java tells it apart from the other constructor by the third
     * argument, Integer here versus String there.
     */
    public SubsidyReportDTO(Integer id, String companyName, Integer year, Integer count, String createTime) {
        this.id = id;
        this.companyName = companyName;
        this.year = year;
        this.count = count;
        this.createTime = createTime;
    }
}
