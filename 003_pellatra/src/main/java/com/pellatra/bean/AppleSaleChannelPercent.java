/*
 * Lombok @Data holder for one sales channel and its percentage share.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果销售渠道占比
 */
@Data
public class AppleSaleChannelPercent {
    private Integer id;
    /**
     * 渠道
     */
    private String channelName;
    /**
     * 占比
     */
    private Double percent;
}
