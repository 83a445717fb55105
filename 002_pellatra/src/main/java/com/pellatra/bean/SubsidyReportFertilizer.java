/*
 * Holds one fertilizer company filing with its agent, certificate, type, parameters, scheme and
 * price cap, plus review status and remark. The two constructors differ only in whether they set
 * userId or id.
 */
package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 化肥企业报备
 */
@Data
@NoArgsConstructor
public class SubsidyReportFertilizer {
    private Integer id;
    private String userId;
    private String agentName;
    private String agentPhone;
    private String fertilizerCertificateNumber;
    /**
     * 执行标准 1有机肥 2复合肥 其他缓释肥
     */
    private Integer type;
    private String fertilizerParam;
    private String fertilizerScheme;
    private Double highestPrice;
    private Integer status;
    private String auditComment;
    private String createTime;

    /**
     * Delegates to the id constructor with a null id, then sets userId. The null is cast to
     * Integer because an uncast null would match both constructors' first parameter and fail to
     * compile. Status, auditComment and createTime stay null.
     */
    public SubsidyReportFertilizer(String userId, String agentName, String agentPhone, String fertilizerCertificateNumber, Integer type, String fertilizerParam, String fertilizerScheme, Double highestPrice) {
        this((Integer) null, agentName, agentPhone, fertilizerCertificateNumber, type, fertilizerParam, fertilizerScheme, highestPrice);
        this.userId = userId;
    }

    /**
     * Sets id and the filing fields but leaves userId, status, auditComment and createTime null.
     */
    public SubsidyReportFertilizer(Integer id, String agentName, String agentPhone, String fertilizerCertificateNumber, Integer type, String fertilizerParam, String fertilizerScheme, Double highestPrice) {
        this.id = id;
        this.agentName = agentName;
        this.agentPhone = agentPhone;
        this.fertilizerCertificateNumber = fertilizerCertificateNumber;
        this.type = type;
        this.fertilizerParam = fertilizerParam;
        this.fertilizerScheme = fertilizerScheme;
        this.highestPrice = highestPrice;
    }
}
