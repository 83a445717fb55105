package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * 服务提醒: a demand pushed to a shop.
 */
@Data
public class ShopMsgResultMap {
    private Integer id;
    private Integer shopId;
    private String shopName;
    private String sendUserPhone;
    private String cropSubId;
    private String productType;
    // 0 未读 1 已读
    private Integer status;
    private String createTime;
}
