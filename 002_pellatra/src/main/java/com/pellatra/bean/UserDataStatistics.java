package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户数据统计: page views, distinct users and new users of one module and app type on a date.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserDataStatistics {
    // 0首页 1生产管理服务 2社会化管理服务 3惠农政策补贴 4农资废弃物回收 5非粮系统
    private Integer statModule;
    private Integer pageView;
    private Integer userView;
    private Integer userAddCount;
    // 1.职业农民版 2.自治点
    private Integer type;
    private String createTime;
}
