/*
 * Holds one recycling work order: who submitted it, the source and destination points, the
 * company, four waste quantities, its review status and its times.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 废弃物回收工单：从来源回收点(pointId)运往目的回收点(desPointId)的四类废弃物数量
 */
@Data
public class RecycleFormInfo {

    private Integer id;

    /**
     * 提交用户id
     */
    private String userId;

    /**
     * 来源回收点id
     */
    private Integer pointId;

    /**
     * 目的回收点id
     */
    private Integer desPointId;

    /**
     * 回收企业id
     */
    private Integer recycleCompanyId;

    /**
     * The four quantities are boxed Double values, so any of them may be null when not filled in.
     */
    private Double glassBottle;

    private Double plasticBottle;

    private Double tinFoilBag;

    private Double membrane;

    /**
     * 状态：0 待审核 1 审核通过待回收 2 已入库 3 驳回
     */
    private Integer status;

    /**
     * Review remark that goes with status, for example when the order is rejected with status 3.
     */
    private String auditComment;

    /**
     * 回收时间
     */
    private String recycleTime;

    /**
     * 入库时间
     */
    private String storageTime;

    private String remarks;

    /**
     * 目的回收点的行政区编码
     */
    private String regionCode;

    private String createTime;

    /**
     * 来源/目的回收点名称，列表查询时带出
     */
    private String pointName;

    private String desPointName;
}
