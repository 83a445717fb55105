/*
 * Serves apple sales and circulation data (import/export amounts, market prices, varieties, areas,
 * sale channels and channel shares) by passing each call straight to the injected mapper. Each
 * method returns the mapper's list unchanged, with no filtering, merging or caching in between.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.AppleArea;
import com.pellatra.bean.AppleImportExport;
import com.pellatra.bean.ApplePriceMarket;
import com.pellatra.bean.AppleSaleChannel;
import com.pellatra.bean.AppleSaleChannelPercent;
import com.pellatra.bean.AppleVariety;
import com.pellatra.mapper.SalesCirculationMapper;
import com.pellatra.service.SalesCirculationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name salesCirculationService, so lookups by that name resolve
 * to this class.
 */
@Service("salesCirculationService")
public class SalesCirculationServiceImpl implements SalesCirculationService {

    @Autowired
    private SalesCirculationMapper salesCirculationMapper;

    @Override
    public List<AppleImportExport> queryAppleImportExportAmount() {
        return salesCirculationMapper.queryAppleImportExportAmount();
    }

    @Override
    public List<ApplePriceMarket> queryApplePriceMarket(Integer type) {
        // The type argument reaches the mapper as given, so what it selects and how null is
        // handled depend on the mapper's query.
        return salesCirculationMapper.queryApplePriceMarket(type);
    }

    @Override
    public List<AppleVariety> queryAppleVariety() {
        return salesCirculationMapper.queryAppleVariety();
    }

    @Override
    public List<AppleArea> queryAppleArea() {
        return salesCirculationMapper.queryAppleArea();
    }

    @Override
    public List<AppleSaleChannel> queryAppleSaleChannel() {
        return salesCirculationMapper.queryAppleSaleChannel();
    }

    @Override
    public List<AppleSaleChannelPercent> queryAppleSaleChannelPercent() {
        return salesCirculationMapper.queryAppleSaleChannelPercent();
    }
}
