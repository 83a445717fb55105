/*
 * Exposes agricultural-machine queries by pairing MyBatis-Plus generic CRUD, inherited from
 * ServiceImpl, with custom mapper calls. Each added method forwards its argument to the
 * constructor-injected AgriserveMachineMapper and returns whatever that call gives, unchanged. The
 * three list queries take a list of ids to exclude.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.mapper.AgriserveMachineMapper;
import com.pellatra.service.AgriserveMachineService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgriserveMachineServiceImpl extends ServiceImpl<AgriserveMachineMapper, AgriserveMachine> implements AgriserveMachineService {

    /**
     * This is the same mapper type that ServiceImpl manages; it is held here to reach the custom
     * query methods.
     */
    private final AgriserveMachineMapper agriserveMachineMapper;

    @Override
    public List<String> selectWarningDataIds(Integer type) {
        return agriserveMachineMapper.selectWarningDataIds(type);
    }

    @Override
    public List<AgriserveMachine> OneYearInspection(List<String> excludeId) {
        return agriserveMachineMapper.OneYearInspection(excludeId);
    }

    @Override
    public List<AgriserveMachine> lifeYellowWarning(List<String> excludeId) {
        return agriserveMachineMapper.lifeYellowWarning(excludeId);
    }

    @Override
    public List<AgriserveMachine> lifeRedWarning(List<String> excludeId) {
        return agriserveMachineMapper.lifeRedWarning(excludeId);
    }

    @Override
    public List<AgriserveMachineInspect> getBeforeInspect() {
        return agriserveMachineMapper.getBeforeInspect();
    }

    @Override
    @Transactional
    public void batchInsert(List<AgriserveMachineInspect> inspectList) {
        agriserveMachineMapper.batchInsert(inspectList);
    }

    @Override
    public List<AgriserveMachineInspect> getInspect(String subDate) {
        return agriserveMachineMapper.getInspect(subDate);
    }

    public AgriserveMachineServiceImpl(final AgriserveMachineMapper agriserveMachineMapper) {
        this.agriserveMachineMapper = agriserveMachineMapper;
    }
}
