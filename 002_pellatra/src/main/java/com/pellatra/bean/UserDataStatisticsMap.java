/*
 * Builds one EasyExcel export row per UserDataStatistics. generateExportMap copies the module code
 * and the three counters, then changeStatModule turns the hidden code into the subsystem name
 * shown in the first column.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class UserDataStatisticsMap {

    @ExcelIgnore
    private Integer statModule;

    @ExcelProperty(value = "子系统")
    private String statModuleName;

    @ExcelProperty(value = "浏览量(pv)")
    private Integer pageView;

    @ExcelProperty(value = "访客数(uv)")
    private Integer userView;

    @ExcelProperty(value = "新增用户数")
    private Integer userAddCount;

    /**
     * generateExportMap never sets this, so the date-range column stays empty unless a caller sets
     * it afterwards.
     */
    @ExcelProperty(value = "起止时间")
    private String createTime;

    public static  UserDataStatisticsMap generateExportMap(UserDataStatistics userDataStatistics){
        UserDataStatisticsMap userDataStatisticsMap = new UserDataStatisticsMap();
        userDataStatisticsMap.setStatModule(userDataStatistics.getStatModule());
        userDataStatisticsMap.setPageView(userDataStatistics.getPageView());
        userDataStatisticsMap.setUserView(userDataStatistics.getUserView());
        userDataStatisticsMap.setUserAddCount(userDataStatistics.getUserAddCount());

        // Must follow setStatModule, because changeStatModule reads the code just copied.
        changeStatModule(userDataStatisticsMap);
        return userDataStatisticsMap;
    }

    /**
     * Codes 0 to 5 each set a name, and any other value leaves statModuleName unchanged. A null
     * code throws NullPointerException on unboxing.
     */
    public static void changeStatModule(UserDataStatisticsMap userDataStatisticsMapOne){
        switch(userDataStatisticsMapOne.getStatModule()) {
            case 0 : userDataStatisticsMapOne.setStatModuleName("首页"); break;
            case 1 : userDataStatisticsMapOne.setStatModuleName("生产管理服务"); break;
            case 2 : userDataStatisticsMapOne.setStatModuleName("社会化管理服务"); break;
            case 3 : userDataStatisticsMapOne.setStatModuleName("惠农政策补贴"); break;
            case 4 : userDataStatisticsMapOne.setStatModuleName("农资废弃物回收"); break;
            case 5 : userDataStatisticsMapOne.setStatModuleName("非粮系统"); break;
        }
    }

}
