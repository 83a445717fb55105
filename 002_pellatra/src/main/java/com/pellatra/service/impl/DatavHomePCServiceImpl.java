/*
 * Serves the dashboard home screen by passing each request to the injected mapper and, in some
 * methods, reshaping the rows it returns. Reads either return mapper rows unchanged or combine
 * several queries: yield rows get area values matched by year, stored resource totals get live
 * counts, and child regions get their landlord and agribusiness lists. Writes pick insert or
 * update by whether the bean carries an id. The food-product and output-trend list writers first
 * call a region-scoped delete with the ids present in the list, then save each item.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.DatavFoodProduct;
import com.pellatra.bean.DatavIndustrialResources;
import com.pellatra.bean.DatavIndustryPercentage;
import com.pellatra.bean.DatavOutputValue;
import com.pellatra.bean.DatavYieldArea;
import com.pellatra.bean.resultMap.RegionResultMap;
import com.pellatra.mapper.DatavHomePCMapper;
import com.pellatra.service.DatavHomePCService;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 大屏首页数据：粮食生产概况、产业资源、产值趋势、产业占比、面积产量、大户和农资
 */
@Service("datavHomePCService")
public class DatavHomePCServiceImpl implements DatavHomePCService {

    /**
     * The mapper is the only state the service holds and is the source of every value it returns.
     */
    @Autowired
    private DatavHomePCMapper datavHomePCMapper;

    @Override
    public List<DatavFoodProduct> queryFoodProductOverviewByRegionCode(String regionCode) {
        return datavHomePCMapper.queryFoodProductOverviewByRegionCode(regionCode);
    }

    @Override
    public void upsertFoodProductOverview(List<DatavFoodProduct> list) {
        // 按ID列表和区域删除列表外的记录，再插入或更新
        List<Integer> idList = list.stream().map(DatavFoodProduct::getId).filter(Objects::nonNull).collect(Collectors.toList());
        // An empty list or a list with no ids skips the delete, so list.get(0) is reached only
        // when there is at least one element, and the region comes from that first item.
        if (idList.size() > 0) {
            // Arguments go as id list then region code, the reverse order of the output-trend
            // delete.
            datavHomePCMapper.deleteFoodProductOverviewByRegionCodeAndIdList(idList, list.get(0).getRegionCode());
        }
        list.forEach(product -> {
            // Items without an id are new rows; items with an id are updated after the delete has
            // run.
            if (product.getId() == null) {
                datavHomePCMapper.insertFoodProductOverview(product);
            } else {
                datavHomePCMapper.updateFoodProductOverview(product);
            }
        });
    }

    @Override
    public DatavIndustrialResources queryResourceStatisticsByRegionCode(String regionCode) {
        // 家庭农场、农业企业按区域现有的大户和企业计数
        DatavIndustrialResources resources = datavHomePCMapper.queryIndustrialResourcesByRegionCode(regionCode);
        // With no stored row, a new bean holding only the region code is returned, so the counts
        // below are still filled in.
        if (resources == null) {
            resources = new DatavIndustrialResources();
            resources.setRegionCode(regionCode);
        }
        // The live landlord and agribusiness counts overwrite any values read from the stored row.
        resources.setLandlord(datavHomePCMapper.queryLandlordCount(regionCode));
        resources.setAgribusiness(datavHomePCMapper.queryAgribusinessCount(regionCode));
        return resources;
    }

    @Override
    public DatavIndustrialResources queryIndustrialResourcesByRegionCode(String regionCode) {
        return datavHomePCMapper.queryIndustrialResourcesByRegionCode(regionCode);
    }

    @Override
    public void upsertIndustrialResources(DatavIndustrialResources resources) {
        if (resources.getId() == null) {
            datavHomePCMapper.insertIndustrialResources(resources);
        } else {
            datavHomePCMapper.updateIndustrialResources(resources);
        }
    }

    @Override
    public List<DatavYieldArea> queryYieldAreaStatistics() {
        // 每年的产量和面积合成一条
        List<DatavYieldArea> yieldList = datavHomePCMapper.queryYieldList();
        // The merge function keeps the first row for a repeated year, so two area rows for 2020
        // give the first one; without it, toMap would throw IllegalStateException on the duplicate
        // key.
        Map<Integer, DatavYieldArea> areaByYear = datavHomePCMapper.queryAreaList().stream()
                .collect(Collectors.toMap(DatavYieldArea::getYears, Function.identity(), (a, b) -> a));
        yieldList.forEach(item -> {
            DatavYieldArea area = areaByYear.get(item.getYears());
            // Years with no area row keep the yield row as the mapper returned it.
            if (area != null) {
                item.setArea(area.getArea());
            }
        });
        return yieldList;
    }

    @Override
    public void upsertYieldAreaStatistics(List<DatavYieldArea> yieldAreas) {
        // 同一地区同一年只有一条：已有则更新
        yieldAreas.forEach(yieldArea -> {
            // The region code string is parsed with Integer.valueOf, so a non-numeric code throws
            // NumberFormatException before any write happens.
            DatavYieldArea exist = datavHomePCMapper.queryYieldAreaStatisticsByRegionCode(
                    Integer.valueOf(yieldArea.getRegionCode()), yieldArea.getYears());
            if (exist == null) {
                datavHomePCMapper.insertYieldAreaStatistics(yieldArea);
            } else {
                // Copying the stored id makes the update target the existing region-and-year row.
                yieldArea.setId(exist.getId());
                datavHomePCMapper.updateYieldAreaStatistics(yieldArea);
            }
        });
    }

    @Override
    public JSONObject queryUserYieldAreaStatistics(String regionCode, Integer start, Integer pageSize) {
        List<AgriserveLandlord> list = datavHomePCMapper.queryUserYieldAreaStatistics(regionCode);
        JSONObject json = new JSONObject();
        // count is the size of the whole list, taken before paging.
        json.put("count", list.size());
        // Paging is done in memory with both bounds clamped: with 25 rows, start 20 and pageSize
        // 10 give subList(20, 25), five rows, while start 30 gives subList(25, 25), an empty page.
        json.put("list", list.subList(Math.min(start, list.size()), Math.min(start + pageSize, list.size())));
        return json;
    }

    @Override
    public List<DatavOutputValue> queryOutputTrendByRegionCode(String regionCode) {
        return datavHomePCMapper.queryOutputTrendByRegionCode(regionCode);
    }

    @Override
    public void upsertOutputTrend(List<DatavOutputValue> outputs) {
        List<Integer> idList = outputs.stream().map(DatavOutputValue::getId).filter(Objects::nonNull).collect(Collectors.toList());
        // As with food products, the delete runs only when some item has an id, using the first
        // item's region.
        if (idList.size() > 0) {
            datavHomePCMapper.deleteOutputTrendByRegionCodeAndIdList(outputs.get(0).getRegionCode(), idList);
        }
        outputs.forEach(output -> {
            if (output.getId() == null) {
                datavHomePCMapper.insertOutputTrend(output);
            } else {
                datavHomePCMapper.updateOutputTrend(output);
            }
        });
    }

    @Override
    public DatavIndustryPercentage queryIndustryPercentageByRegionCode(String regionCode) {
        return datavHomePCMapper.queryIndustryPercentageByRegionCode(regionCode);
    }

    @Override
    public void upsertIndustryPercentage(DatavIndustryPercentage percentage) {
        if (percentage.getId() == null) {
            datavHomePCMapper.insertIndustryPercentage(percentage);
        } else {
            datavHomePCMapper.updateIndustryPercentage(percentage);
        }
    }

    @Override
    public List<RegionResultMap> queryLandlordAgribusinessByRegionCode(String regionCode) {
        // 下级区域各自的大户和农资
        List<RegionResultMap> regions = datavHomePCMapper.queryRegionCodeChildren(regionCode);
        regions.forEach(region -> {
            // The landlord list is replaced, but agribusiness rows are appended to the list the
            // region already holds.
            region.setLandlordList(datavHomePCMapper.queryLandlordListByRegionCode(region.getRegionCode()));
            region.getAgribusinessList().addAll(datavHomePCMapper.queryAgribusinessListByRegionCode(region.getRegionCode()));
        });
        return regions;
    }

    @Override
    public JSONObject queryLandlordAgribusinessDetail(Integer id, Integer type) {
        // type 1 大户（带地块），其他为农资企业
        JSONObject json = new JSONObject();
        // Only type 1 selects the landlord branch, and any other value reads an agribusiness; a
        // null type throws NullPointerException when it is unboxed for the comparison.
        if (type == 1) {
            AgriserveLandlord landlord = datavHomePCMapper.queryLandlordById(id);
            json.put("detail", landlord);
            // Field rows are looked up by the landlord's phone, and fieldList is null when no
            // landlord has this id.
            json.put("fieldList", landlord == null ? null : datavHomePCMapper.queryAgriserveLandlordFieldInfo(landlord.getPhone()));
        } else {
            json.put("detail", datavHomePCMapper.queryAgribusinessById(id));
        }
        return json;
    }
}
