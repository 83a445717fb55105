/*
 * Holds one review entry of a subsidy application, linked by infoId, with status, segStatus,
 * remark, reviewer id and name, and time.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 补贴申报审核记录
 */
@Data
public class SubsidyAuditLog {
    private Integer id;
    private Integer infoId;
    /**
     * 审核状态(4追加通过 5公示结束 6取消公示 7重新申报)
     */
    private Integer status;
    private Integer segStatus;
    private String auditComment;
    private String userId;
    private String userName;
    private String time;
}
