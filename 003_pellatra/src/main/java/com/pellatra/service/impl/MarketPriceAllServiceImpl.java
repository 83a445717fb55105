/*
 * Runs as one transaction. It reads the newest date already copied and queries published groups
 * from the day after. Each group's names are resolved to catalogue ids against one cached list,
 * and all price rows are inserted in a single batch. The cached list grows as names are added, so
 * a name that repeats within one run is saved only once.
 */
package com.pellatra.service.impl;

import cn.hutool.core.date.DateUtil;

import com.pellatra.bean.CropManageAll;
import com.pellatra.bean.MarketPriceAll;
import com.pellatra.bean.MarketPriceCase;
import com.pellatra.bean.MarketPriceGroup;
import com.pellatra.mapper.MarketPriceAllMapper;
import com.pellatra.mapper.MarketPriceMapper;
import com.pellatra.service.MarketPriceAllService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Copies the published company group prices (status 2) reported after the newest day already in
 * market_price_all into it, mapping each company's crop, breed and serial names onto the
 * all-market catalogue (crop_manage_all) and adding the names it lacks.
 */
@Service
public class MarketPriceAllServiceImpl implements MarketPriceAllService {
    @Resource
    private MarketPriceAllMapper marketPriceAllMapper;
    @Resource
    private MarketPriceMapper marketPriceMapper;

    @Override
    @Transactional
    public void disposeData() {
        MarketPriceCase marketPriceCase = new MarketPriceCase();
        marketPriceCase.setStatus(2);
        String maxTime = marketPriceAllMapper.queryMarketPriceAllMaxTime();
        // With an empty target table no start time is set, so every published group is read.
        // Otherwise the start is the day after the newest stored day; for example, the last day of
        // a month rolls over to the first of the next month.
        if (maxTime != null) {
            marketPriceCase.setStartTime(DateUtil.offsetDay(DateUtil.parse(maxTime, "yyyy-MM-dd"), 1).toDateStr());
        }
        List<MarketPriceGroup> groups = marketPriceMapper.queryMarketPriceListByGroup2(marketPriceCase);
        // Nothing new: returns without loading the catalogue or writing anything.
        if (groups.isEmpty()) return;
        // Loaded once and shared by every findOrSave call. Because new entries are appended to it,
        // later groups see names added by earlier ones.
        List<CropManageAll> cropAllList = marketPriceAllMapper.queryCropAllList();
        // One timestamp, in seconds, is shared by every row of this run.
        int now = (int) (System.currentTimeMillis() / 1000);
        List<MarketPriceAll> list = new ArrayList<>();
        for (MarketPriceGroup group : groups) {
            // Crops are level 1 with no parent. Breeds are level 2 under the crop's id.
            CropManageAll crop = findOrSave(cropAllList, group.getCropName(), 1, null, null);
            CropManageAll breed = findOrSave(cropAllList, group.getBreedName(), 2, crop.getId(), null);
            // The mapper is asked for the serial under this crop and breed first. The cached list
            // is searched, or a new level-3 entry saved, only when it finds none.
            Integer serialId = marketPriceAllMapper.querySerialIdByName(crop.getId(), breed.getId(), group.getSerialName());
            if (serialId == null) {
                serialId = findOrSave(cropAllList, group.getSerialName(), 3, crop.getId(), breed.getId()).getId();
            }
            MarketPriceAll priceAll = new MarketPriceAll();
            priceAll.setCropId(crop.getId());
            priceAll.setBreedId(breed.getId());
            priceAll.setSerialId(serialId);
            priceAll.setRegionName(group.getRegionName());
            priceAll.setReportTime(group.getReportTime());
            priceAll.setMinPrice(group.getMinPrice());
            priceAll.setMaxPrice(group.getMaxPrice());
            priceAll.setAvgPrice(group.getAvgPrice());
            priceAll.setCreateTime(now);
            list.add(priceAll);
        }
        // All rows are inserted together at the end. Under @Transactional, a runtime exception
        // here also rolls back the catalogue entries saved during the loop.
        marketPriceAllMapper.batchSaveCropAll(list);
    }

    /**
     * Linear search: an entry matches when level, name, crop id and breed id are all equal, with
     * nulls matching nulls through Objects.equals. Otherwise a new entry is saved and appended to
     * the list. Callers read getId() of the result, which for a new entry is whatever saveCropAll
     * set on it.
     */
    private CropManageAll findOrSave(List<CropManageAll> cropAllList, String name, Integer dataType, Integer cropId, Integer breedId) {
        for (CropManageAll item : cropAllList) {
            if (dataType.equals(item.getDataType()) && Objects.equals(name, item.getName())
                    && Objects.equals(cropId, item.getCropId()) && Objects.equals(breedId, item.getBreedId())) {
                return item;
            }
        }
        CropManageAll item = new CropManageAll();
        item.setName(name);
        item.setDataType(dataType);
        item.setCropId(cropId);
        item.setBreedId(breedId);
        marketPriceAllMapper.saveCropAll(item);
        cropAllList.add(item);
        return item;
    }
}
