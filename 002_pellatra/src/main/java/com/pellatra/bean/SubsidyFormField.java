/*
 * Holds one large-scale planting application for one project and user, with the crop, circulated
 * area, summed field area, type and creation time.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 规模种植补贴申报表单
 */
@Data
public class SubsidyFormField {
    private Integer id;
    private Integer projectId;
    private String userId;
    /**
     * 作物id(1-早稻,2-单季晚稻,3-玉米,4-番薯,5-小麦,6-大豆,7-蚕豆,8-油菜,9-连作晚稻)
     */
    private Integer cropId;
    /**
     * 流转面积
     */
    private Double circulateArea;
    /**
     * 地块面积总和
     */
    private Double areaSum;
    private Integer type;
    private String createTime;
}
