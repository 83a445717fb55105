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
    List<String> selectWarningDataIds(Integer companyId);

    /**
     * 1年预警
     * @param collect
     * @return
     */
    List<AgriserveMachine> OneYearInspection(List<String> collect);


    /**
     * 黄色预警
     * @param collect
     * @return
     */
    List<AgriserveMachine> lifeYellowWarning(List<String> collect);

    /**
     * 红色预警
     * @param collect
     * @return
     */
    List<AgriserveMachine> lifeRedWarning(List<String> collect);


    /**
     * 查询快到检查日期的
     * @return
     */
    List<AgriserveMachineInspect> getBeforeInspect();


    /**
     * 批量插入
     * @param list
     */
    void batchInsert(List<AgriserveMachineInspect> list);


    /**
     * 根据 GoodDur 查询详细数据
     * @param goodDur
     * @return
     */
    List<AgriserveMachineInspect> getInspect(String goodDur);
}
