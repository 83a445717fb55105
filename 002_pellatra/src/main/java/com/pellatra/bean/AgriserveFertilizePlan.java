package com.pellatra.bean;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 农事服务-施肥方案 (MongoDB). location is [lng, lat].
 */
@Data
@Document("t_agriserve_fertilize_plan")
public class AgriserveFertilizePlan {
    @Id
    private String id;
    // 坐标 [经度, 纬度]
    private Double[] location;
    // 用户手机号
    private String userPhone;
    private String userName;
    // 作物
    private String cropName;
    // 目标产量
    private String targetYield;
    private String regionCode;
    // 肥料名称
    private String fertilizerName;
    // 用量
    private String dosage;
    // 施肥时期
    private String period;
    private String createTime;
}
