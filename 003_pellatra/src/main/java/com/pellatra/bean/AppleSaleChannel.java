/*
 * Lombok @Data holder for one sales channel and its sales amount.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果销售渠道
 */
@Data
public class AppleSaleChannel {
    private Integer id;
    /**
     * 渠道
     */
    private String channelName;
    /**
     * 销量
     */
    private Double amount;
}
