/*
 * Forwards attrition-rate calls to its mapper: it adds a rate for a point over a start and end
 * time, lists a point's rates, and deletes one by id, with no checks or changes of its own.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.RecycleLitterAttritionRate;
import com.pellatra.mapper.RecycleLitterAttritionRateMapper;
import com.pellatra.service.RecycleLitterAttritionRateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("recycleLitterAttritionRateService")
public class RecycleLitterAttritionRateServiceImpl implements RecycleLitterAttritionRateService {

    /**
     * Only collaborator; each method passes its arguments unchanged to it.
     */
    @Autowired
    private RecycleLitterAttritionRateMapper recycleLitterAttritionRateMapper;

    @Override
    public void addRecycleLitterAttritionRate(Integer pointId, Double rate, String startTime, String endTime) {
        // Rate and time strings reach the mapper as given; nothing here checks that start precedes
        // end.
        recycleLitterAttritionRateMapper.addRecycleLitterAttritionRate(pointId, rate, startTime, endTime);
    }

    @Override
    public List<RecycleLitterAttritionRate> selectRecycleLitterAttritionRateList(Integer pointId) {
        return recycleLitterAttritionRateMapper.selectRecycleLitterAttritionRateList(pointId);
    }

    @Override
    public void deleteRecycleLitterAttritionRateById(Integer id) {
        recycleLitterAttritionRateMapper.deleteRecycleLitterAttritionRateById(id);
    }
}
