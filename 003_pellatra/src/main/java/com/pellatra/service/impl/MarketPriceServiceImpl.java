/*
 * Records market price reports and builds the price views read from them. A new report gets its
 * price and quantity converted to base units and a business id built from its key fields, and a
 * matching group row is created the first time that id is seen. Queries page through raw reports
 * or grouped reports, or build per-day chart series. The chart methods fetch rows from the mappers
 * and then pad them with placeholder entries (price -1) for every missing day, price type or
 * region, so each day in the range carries a full set of entries.
 */
package com.pellatra.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpEntityPrice;
import com.pellatra.bean.MarketPrice;
import com.pellatra.bean.MarketPriceCase;
import com.pellatra.bean.MarketPriceGroup;
import com.pellatra.bean.PriceGroup;
import com.pellatra.bean.PriceGroupAll;
import com.pellatra.bean.PriceGroupData;
import com.pellatra.bean.PriceType;
import com.pellatra.bean.RegionVo;
import com.pellatra.bean.ReportPrice;
import com.pellatra.mapper.CropManageMapper;
import com.pellatra.mapper.MarketPriceAllMapper;
import com.pellatra.mapper.MarketPriceGroupMapper;
import com.pellatra.mapper.MarketPriceMapper;
import com.pellatra.mapper.PriceTypeMapper;
import com.pellatra.service.MarketPriceService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MarketPriceServiceImpl implements MarketPriceService {
    @Resource
    private MarketPriceMapper marketPriceMapper;
    @Resource
    private MarketPriceGroupMapper marketPriceGroupMapper;
    @Resource
    private MarketPriceAllMapper marketPriceAllMapper;
    @Resource
    private PriceTypeMapper priceTypeMapper;
    @Resource
    private CropManageMapper cropManageMapper;

    /**
     * Converts the reported price, and the quantity when one is given, before building the
     * business id, so the mapper stores the converted values. The id is the report time with its
     * dashes removed, then the company, serial, price and address ids, all joined by underscores.
     */
    @Override
    public Integer saveOrUpdateMarketPrice(MarketPrice marketPrice) {
        conversionPrice(marketPrice);
        if (marketPrice.getBackupNum() != null) {
            conversionNum(marketPrice);
        }
        marketPrice.setBusinessId(marketPrice.getReportTime().replace("-", "") + "_" + marketPrice.getCompanyId() + "_" + marketPrice.getSerialId() + "_" + marketPrice.getPriceId() + "_" + marketPrice.getAddressId());
        // A group row is only considered for new reports (no id). Updates never create one.
        if (marketPrice.getId() == null) {
            // A count of 0 means no group row exists yet for this business id. The new group
            // starts with status 1 and level 1.
            Integer count = marketPriceGroupMapper.queryGroupCountByBusinessId(marketPrice.getBusinessId());
            if (count == 0) {
                MarketPriceGroup group = new MarketPriceGroup();
                group.setBusinessId(marketPrice.getBusinessId());
                group.setCropId(marketPrice.getCropId());
                group.setBreedId(marketPrice.getBreedId());
                group.setSerialId(marketPrice.getSerialId());
                group.setPriceId(marketPrice.getPriceId());
                group.setReportTime(marketPrice.getReportTime());
                group.setStatus(1);
                group.setLevel(1);
                group.setAddressId(marketPrice.getAddressId());
                group.setCompanyId(marketPrice.getCompanyId());
                // A group row inserted with the same key between the count and this insert raises
                // DuplicateKeyException. It is swallowed so that the price row below is still
                // saved.
                try {
                    marketPriceGroupMapper.saveGroup(group);
                } catch (DuplicateKeyException ignored) {
                }
            }
        }
        return marketPriceMapper.saveOrUpdateMarketPrice(marketPrice);
    }

    /**
     * Deletes the listed reports, then removes the group mark of each one's business id once
     * checkDeleteGroupMark returns nothing for it. The transaction rolls back the reports if a
     * later step fails. Always returns 1.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public Integer batchDelete(String ids) {
        marketPriceMapper.batchDelete(ids);
        // ids is a comma-separated list. The same string goes to the mapper whole and is then
        // split here for the per-id group checks.
        String[] split = ids.split(",");
        if (split.length > 0) {
            for (String s : split) {
                String businessId = marketPriceMapper.queryMarketPriceBusinessId(s);
                List<String> groupMarks = marketPriceMapper.checkDeleteGroupMark(businessId);
                if (groupMarks == null || groupMarks.size() == 0) {
                    marketPriceMapper.deleteGroupMark(businessId);
                }
            }
        }


        return 1;
    }

    /**
     * Pages the report list in one of three ways, chosen by type. Any other or missing type
     * returns an empty list with count 0.
     */
    @Override
    public JSONObject queryMarketPrice(MarketPriceCase marketPriceCase) {
        JSONObject json = new JSONObject();
        // The offset is computed from the page number starting at 1: page 3 with size 10 gives
        // start 20.
        if (marketPriceCase.getPageNum() != null && marketPriceCase.getPageSize() != null) {
            marketPriceCase.setStart((marketPriceCase.getPageNum() - 1) * marketPriceCase.getPageSize());
        }
        // reportTime is expected to hold two values joined by a comma, which become the start and
        // end of the time filter.
        if (marketPriceCase.getReportTime() != null && !marketPriceCase.getReportTime().isEmpty()) {
            String[] split = marketPriceCase.getReportTime().split(",");
            marketPriceCase.setStartTime(split[0]);
            marketPriceCase.setEndTime(split[1]);
        }

        // Type 0 lists individual report rows.
        if (marketPriceCase.getType() != null && marketPriceCase.getType() == 0) {
            List<MarketPrice> list = marketPriceMapper.queryMarketPriceList(marketPriceCase);
            Integer count = marketPriceMapper.queryMarketPriceCount(marketPriceCase);
            json.put("list", list);
            json.put("count", count);
        } else if (marketPriceCase.getType() != null && marketPriceCase.getType() == 1) {
            marketPriceCase.setStatus(1);
            List<MarketPriceGroup> list = marketPriceMapper.queryMarketPriceListByGroup(marketPriceCase);
            Integer count = marketPriceMapper.queryMarketPriceCountByGroup(marketPriceCase);
            json.put("list", list);
            json.put("count", count);
        } else if (marketPriceCase.getType() != null && marketPriceCase.getType() == 2) {
            marketPriceCase.setStatus(2);
            List<MarketPriceGroup> list = marketPriceMapper.queryMarketPriceListByGroup2(marketPriceCase);
            Integer count = marketPriceMapper.queryMarketPriceCountByGroup2(marketPriceCase);
            json.put("list", list);
            json.put("count", count);
        } else {
            json.put("list", new ArrayList<>());
            json.put("count", 0);
        }

        return json;
    }

    @Override
    public MarketPrice queryCropManageDetails(Integer id) {
        return marketPriceMapper.queryCropManageDetails(id);
    }

    /**
     * Pages through the reports that share one business id. Without both paging values the offset
     * stays 0, and pageSize is passed on as given, even when null.
     */
    @Override
    public JSONObject queryReportDetails(String businessId, Integer pageNum, Integer pageSize) {
        JSONObject json = new JSONObject();
        Integer start = 0;
        if (pageNum != null && pageSize != null) {
            start = (pageNum - 1) * pageSize;
        }
        MarketPriceCase marketPriceCase = new MarketPriceCase();
        marketPriceCase.setBusinessId(businessId);
        marketPriceCase.setStart(start);
        marketPriceCase.setPageSize(pageSize);
        List<MarketPrice> list = marketPriceMapper.queryMarketPriceList(marketPriceCase);
        Integer count = marketPriceMapper.queryMarketPriceCount(marketPriceCase);
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    @Override
    public ReportPrice queryReportPrice(String businessId) {
        return marketPriceMapper.queryReportPrice(businessId);
    }

    @Override
    public Integer updateReportPrice(String businessId, Long maxPrice, Long minPrice, Long avgPrice) {
        return marketPriceMapper.updateReportPrice(businessId, maxPrice, minPrice, avgPrice);
    }

    @Override
    public Integer revocation(String businessIds) {
        return marketPriceMapper.revocation(businessIds);
    }

    /**
     * Builds a day-by-day price series covering today and the day days before it, with one entry
     * per configured price type. When both type and cropId are -1, type becomes 1 and the crop is
     * looked up by a fixed name for the company. No such crop gives an empty list.
     */
    @Override
    public List<PriceGroup> priceGroup(Integer companyId, Integer cropId, Integer type, Integer day) {
        if (type == -1 && cropId == -1) {
            type = 1;
            cropId = cropManageMapper.queryCropId("苹果", companyId);
            if (cropId == null) return new ArrayList<>();
        }
        List<PriceType> priceTypes = priceTypeMapper.queryPriceTypeId(companyId);
        //获取时间范围
        DateTime endTime = DateUtil.parse(DateUtil.today(), "yyyy-MM-dd");
        DateTime startTime = DateUtil.offsetDay(endTime, -day);
        //如果报表未配置，直接返回空数组
        if (priceTypes.size() == 0) return new ArrayList<>();
        List<PriceGroup> list = marketPriceMapper.queryMarketPriceDateGroup(cropId, companyId, priceTypes, type, startTime.toString(), endTime.toString());
        //补缺缺少的日期、报表
        return supplementDate(priceTypes, list, startTime, day);
    }

    /**
     * Builds a day-by-day series with one entry per region instead of per price type. Only cropId
     * -1 triggers the fixed-name crop lookup, and type is passed through unchanged.
     */
    @Override
    public List<PriceGroup> priceGroupNew(Integer companyId, Integer cropId, Integer type, Integer day, Integer priceType) {
        if (cropId == -1) {
            cropId = cropManageMapper.queryCropId("苹果", companyId);
            if (cropId == null) return new ArrayList<>();
        }
        //获取时间范围
        DateTime endTime = DateUtil.parse(DateUtil.today(), "yyyy-MM-dd");
        DateTime startTime = DateUtil.offsetDay(endTime, -day);
        List<PriceType> regionList = marketPriceMapper.queryRegionCode(companyId, cropId, type, day, priceType, startTime.toString(), endTime.toString(), null);
        //如果没有区域，直接返回空数组
        if (regionList.size() == 0) return new ArrayList<>();
        // Adds an entry with id -1 and a fixed label to the region list, so every padded day also
        // carries a placeholder for it.
        PriceType py = new PriceType();
        py.setId(-1);
        py.setPriceName("平均值");
        regionList.add(py);
        List<PriceGroup> list = marketPriceMapper.queryMarketPriceDateGroupNew(cropId, companyId, null, type, startTime.toString(), endTime.toString(), priceType);
        if (list.size() == 0) return new ArrayList<>();
        //获取第一天信息补缺区域信息
        DateTime parse = DateUtil.parse(list.get(0).getDate());
        Long newDay = DateUtil.between(parse, endTime, DateUnit.DAY);
        return supplementDateNew(regionList, list, parse, newDay.intValue());
    }

    @Override
    public List<PriceType> queryPriceList(Integer companyId) {
        return priceTypeMapper.queryPriceTypeId(companyId);
    }

    @Override
    public List<RegionVo> queryRegionAll() {
        return marketPriceMapper.queryRegionAll();
    }

    /**
     * Returns one entry per configured price type for a single date. Types with no data for that
     * date get a placeholder whose price, max and min are all -1. No configured types gives an
     * empty list.
     */
    @Override
    public List<PriceGroupData> priceGroupDate(Integer companyId, Integer cropId, Integer type, String date) {
        List<PriceType> priceTypes = priceTypeMapper.queryPriceTypeId(companyId);
        if (priceTypes == null || priceTypes.size() == 0) return new ArrayList<>();
        List<PriceGroupData> priceGroupData = marketPriceMapper.priceGroupDate(cropId, companyId, priceTypes, type, date);
        priceTypes.forEach(pr -> {
            // The id list is rebuilt for every price type, so placeholders added in earlier rounds
            // are included in the check.
            List<Integer> collect = priceGroupData.stream().map(p -> p.getPriceId()).collect(Collectors.toList());
            if (collect.size() == 0 || !collect.contains(pr.getId())) {
                PriceGroupData dataPr = new PriceGroupData();
                dataPr.setPriceId(pr.getId());
                dataPr.setPriceName(pr.getPriceName());
                dataPr.setPrice(-1L);
                dataPr.setMaxPrice(-1L);
                dataPr.setMinPrice(-1L);
                priceGroupData.add(dataPr);
            }
        });
        return priceGroupData;

    }

    /**
     * Returns -2 when any required field is missing, -1 when a group with the same business id
     * exists, and otherwise the mapper's result. This business id has four parts and no address
     * id, so it differs from the one built in saveOrUpdateMarketPrice.
     */
    @Override
    public Integer savePriceGroup(MarketPriceGroup marketPriceGroup) {
        if (marketPriceGroup.getBreedId() == null || marketPriceGroup.getCropId() == null || marketPriceGroup.getSerialId() == null || marketPriceGroup.getPriceId() == null) {
            return -2;
        }
        if (marketPriceGroup.getCompanyId() == null || marketPriceGroup.getReportTime() == null || marketPriceGroup.getReportTime().isEmpty()) {
            return -2;
        }
        marketPriceGroup.setBusinessId(marketPriceGroup.getReportTime().replace("-", "") + "_" + marketPriceGroup.getCompanyId() + "_" + marketPriceGroup.getSerialId() + "_" + marketPriceGroup.getPriceId());
        try {
            return marketPriceGroupMapper.saveGroup(marketPriceGroup);
        } catch (DuplicateKeyException duplicateKeyException) {
            return -1;
        }
    }

    /**
     * Builds the same kind of day-by-day series from marketPriceAllMapper, filtered by crop only,
     * with no company or price type. Missing days are padded with a single price -1 entry.
     */
    @Override
    public List<PriceGroup> priceGroupAll(Integer cropId, Integer day) {
        //获取时间范围
        DateTime endTime = DateUtil.parse(DateUtil.today(), "yyyy-MM-dd");
        DateTime startTime = DateUtil.offsetDay(endTime, -day);
        List<PriceGroup> list = marketPriceAllMapper.priceGroupAll(cropId, startTime.toString(), endTime.toString());
        return supplementDateAll(list, startTime, day);
    }

    @Override
    public List<PriceGroupAll> priceGroupDateAll(Integer cropId, String date) {
        return marketPriceAllMapper.priceGroupDateAll(cropId, date);
    }

    @Override
    public JSONObject cropPriceAll(Integer cropId) {
        JSONObject json = new JSONObject();
        List<DpEntityPrice> list = marketPriceAllMapper.cropPriceAll(cropId);
        json.put("list", list);

        return json;
    }


    /**
     * 补缺缺少的日期
     */
    private List<PriceGroup> supplementDateAll(List<PriceGroup> list, DateTime startTime, Integer day) {
        List<PriceGroup> dateList = createDateAll(startTime, day);
        if (list.size() == 0) return dateList;

        List<PriceGroup> collect = dateList.stream().filter(item -> !list.stream().map(l -> l.getDate()).collect(Collectors.toList()).contains(item.getDate())).collect(Collectors.toList());
        list.addAll(collect);
        return list.stream().sorted(Comparator.comparing(PriceGroup::getDate)).collect(Collectors.toList());
    }

    /**
     * Creates day + 1 dated entries, from startTime through startTime + day inclusive. Each holds
     * one data item with price -1 and no price id.
     */
    private List<PriceGroup> createDateAll(DateTime startTime, Integer day) {
        List<PriceGroup> list = new ArrayList<>();
        for (int i = 0; i <= day; i++) {
            PriceGroup priceGroupAll = new PriceGroup();
            priceGroupAll.setDate(DateUtil.offsetDay(startTime, i).toDateStr());
            List<PriceGroupData> pList = new ArrayList<>();
            PriceGroupData priceGroupData = new PriceGroupData();
            priceGroupData.setPrice(-1L);
            pList.add(priceGroupData);
            priceGroupAll.setList(pList);
            list.add(priceGroupAll);
        }
        return list;
    }

    /**
     * 补缺缺少的日期、报表
     */
    private List<PriceGroup> supplementDate(List<PriceType> priceTypes, List<PriceGroup> list, DateTime startTime, Integer day) {
        List<PriceGroup> dateList = createDate(startTime, day, priceTypes);
        if (list.size() == 0) return dateList;
        for (PriceGroup priceGroup : list) {
            List<Integer> collect = priceGroup.getList().stream().map(ii -> ii.getPriceId()).collect(Collectors.toList());
            priceTypes.forEach(item -> {
                if (!collect.contains(item.getId())) {
                    PriceGroupData p = new PriceGroupData();
                    p.setPriceId(item.getId());
                    p.setPriceName(item.getPriceName());
                    p.setPrice(-1L);
                    priceGroup.getList().add(p);
                }
            });
        }

        List<PriceGroup> collect = dateList.stream().filter(item -> !list.stream().map(l -> l.getDate()).collect(Collectors.toList()).contains(item.getDate())).collect(Collectors.toList());
        list.addAll(collect);
        return list.stream().sorted(Comparator.comparing(PriceGroup::getDate)).collect(Collectors.toList());
    }

    /**
     * 补缺缺少的日期、区域
     */
    private List<PriceGroup> supplementDateNew(List<PriceType> regionList, List<PriceGroup> list, DateTime startTime, Integer day) {
        List<PriceGroup> dateList = createDateNew(startTime, day, regionList);
        if (list.size() == 0) return dateList;
        for (PriceGroup priceGroup : list) {
            List<Integer> collect = priceGroup.getList().stream().map(ii -> ii.getRegionId()).collect(Collectors.toList());
            regionList.forEach(item -> {
                if (!collect.contains(item.getId())) {
                    PriceGroupData p = new PriceGroupData();
                    p.setRegionId(item.getId());
                    p.setRegionName(item.getPriceName());
                    p.setPrice(-1L);
                    priceGroup.getList().add(p);
                }
            });
        }

        List<PriceGroup> collect = dateList.stream().filter(item -> !list.stream().map(l -> l.getDate()).collect(Collectors.toList()).contains(item.getDate())).collect(Collectors.toList());
        list.addAll(collect);
        return list.stream().sorted(Comparator.comparing(PriceGroup::getDate)).collect(Collectors.toList());
    }

    /**
     * Creates day + 1 dates, each holding a price -1 entry for every price type, in list order.
     */
    private List<PriceGroup> createDate(DateTime startTime, Integer day, List<PriceType> priceTypes) {
        List<PriceGroup> list = new ArrayList<>();
        for (int i = 0; i <= day; i++) {
            PriceGroup priceGroup = new PriceGroup();
            priceGroup.setDate(DateUtil.offsetDay(startTime, i).toDateStr());
            List<PriceGroupData> listData = new ArrayList<>();
            priceTypes.forEach(item -> {
                PriceGroupData pgd = new PriceGroupData();
                pgd.setPrice(-1L);
                pgd.setPriceId(item.getId());
                pgd.setPriceName(item.getPriceName());
                listData.add(pgd);
            });
            priceGroup.setList(listData);
            list.add(priceGroup);
        }
        return list;
    }

    /**
     * Creates day + 1 dates, each holding a price -1 entry for every region, the -1 entry
     * included.
     */
    private List<PriceGroup> createDateNew(DateTime startTime, Integer day, List<PriceType> regionList) {
        List<PriceGroup> list = new ArrayList<>();
        for (int i = 0; i <= day; i++) {
            PriceGroup priceGroup = new PriceGroup();
            priceGroup.setDate(DateUtil.offsetDay(startTime, i).toDateStr());
            List<PriceGroupData> listData = new ArrayList<>();
            regionList.forEach(item -> {
                PriceGroupData pgd = new PriceGroupData();
                pgd.setPrice(-1L);
                pgd.setRegionId(item.getId());
                pgd.setRegionName(item.getPriceName());
                listData.add(pgd);
            });
            priceGroup.setList(listData);
            list.add(priceGroup);
        }
        return list;
    }


    /**
     * 转换价格单位（单位2按2折算，单位3按2000折算，其余原样）
     *
     * @param marketPrice
     */
    private void conversionPrice(MarketPrice marketPrice) {
        // Unit 2 halves the price and rounds any odd remainder up: 7 becomes 3 + 1 = 4. Unit 3
        // divides by 2000 and rounds half up: 3500 gives 1 + 1 = 2, and 2999 gives 1 + 0 = 1.
        if (marketPrice.getBackupPriceUnit() == 2) {
            Long repair = marketPrice.getBackupPrice() % 2;
            marketPrice.setPrice((marketPrice.getBackupPrice() / 2) + repair);
        } else if (marketPrice.getBackupPriceUnit() == 3) {
            Long repair = marketPrice.getBackupPrice() % 2000 >= 1000 ? 1L : 0L;
            marketPrice.setPrice((marketPrice.getBackupPrice() / 2000) + repair);
        } else {
            marketPrice.setPrice(marketPrice.getBackupPrice());
        }

    }

    /**
     * 转换数量单位
     *
     * @param marketPrice
     */
    private void conversionNum(MarketPrice marketPrice) {
        // Quantities are multiplied by the same factors that prices are divided by. Quantity 3 in
        // unit 3 becomes 6000, and in unit 2 it becomes 6.
        if (marketPrice.getBackupNumUnit() == 2) {
            marketPrice.setNum(marketPrice.getBackupNum() * 2);
        } else if (marketPrice.getBackupNumUnit() == 3) {
            marketPrice.setNum(marketPrice.getBackupNum() * 2000);
        } else {
            marketPrice.setNum(marketPrice.getBackupNum());
        }
    }
}
