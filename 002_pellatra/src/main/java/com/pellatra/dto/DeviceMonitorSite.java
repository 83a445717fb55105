/*
 * Holds a monitoring site with its location, crop info and childList of sub-sites, each child
 * linked upward by parentId.
 */
package com.pellatra.dto;

import java.util.List;

import lombok.Data;

/**
 * 监测点：位置、作物信息，上级站点下的子站点
 */
@Data
public class DeviceMonitorSite {

    private Integer id;

    private String name;

    private Integer parentId;

    private Double lng;

    private Double lat;

    private String cropInfo;

    private List<DeviceMonitorSite> childList;

    /**
     * 没有子站点的站点，以其自身生成一个子站点
     */
    public static DeviceMonitorSite generateNew(DeviceMonitorSite site) {
        DeviceMonitorSite child = new DeviceMonitorSite();
        child.setId(site.getId());
        child.setName(site.getName());
        // The copy keeps the site's own id and also uses it as parentId, so the site becomes its
        // own single child; childList is left null.
        child.setParentId(site.getId());
        child.setLng(site.getLng());
        child.setLat(site.getLat());
        child.setCropInfo(site.getCropInfo());
        return child;
    }
}
