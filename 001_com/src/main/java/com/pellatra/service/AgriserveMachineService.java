package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.AgriserveMachineInspect;

import java.util.List;

/**
 * (AgriserveMachine)表服务接口
 */
public interface AgriserveMachineService extends IService<AgriserveMachine> {

    /**
     * 获取预警的id
     * @return
     */
    List<String> selectWarningDataIds(Integer type);

    /**
     * 1年预警
     * @param excludeId
     * @return
     */
    List<AgriserveMachine> OneYearInspection(List<String> excludeId);


    /**
     * 黄色预警
     * @param excludeId
     * @return
     */
    List<AgriserveMachine> lifeYellowWarning(List<String> excludeId);

    /**
     * 红色预警
     * @param excludeId
     * @return
     */
    List<AgriserveMachine> lifeRedWarning(List<String> excludeId);


    /**
     * 查询快到检查日期的
     * @return
     */
    List<AgriserveMachineInspect> getBeforeInspect();


    /**
     * 批量插入
     * @param inspectList
     */
    void batchInsert(List<AgriserveMachineInspect> inspectList);


    /**
     * 根据 subDate 查询详细数据
     * @param subDate
     * @return
     */
    List<AgriserveMachineInspect> getInspect(String subDate);
}
