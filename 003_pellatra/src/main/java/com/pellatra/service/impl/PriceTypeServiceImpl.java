/*
 * Saves price type settings in bulk and lists them by company and status. One transactional call
 * splits the incoming list into existing rows, which are updated, and new rows, which are
 * inserted.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.PriceType;
import com.pellatra.mapper.PriceTypeMapper;
import com.pellatra.service.PriceTypeService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PriceTypeServiceImpl implements PriceTypeService {
    @Resource
    private PriceTypeMapper priceTypeMapper;

    /**
     * Entries with an id go to the update, those without to the insert, and the update runs first.
     * An empty input calls neither mapper. The method returns 1 whatever the mapper results are,
     * and the transaction rolls back both steps if either throws.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public Integer saveOrUpdatePriceType(List<PriceType> list) {
        List<PriceType> updateList = list.stream().filter(item -> item.getId() != null).collect(Collectors.toList());
        List<PriceType> saveList = list.stream().filter(item -> item.getId() == null).collect(Collectors.toList());
        if (updateList.size() > 0) priceTypeMapper.updatePriceType(updateList);
        if (saveList.size() > 0) priceTypeMapper.savePriceType(saveList);
        return 1;
    }

    @Override
    public List<PriceType> queryPriceTypeList(Integer companyId, Integer status) {
        return priceTypeMapper.queryPriceTypeList(companyId, status);
    }
}
