/*
 * Manages recycling points and builds summaries that combine point rows with form aggregates.
 * Inserting or updating a point first resolves its region code from its x and y coordinates
 * through the product management service. The summary methods select point ids with the point
 * mapper, fetch per-point amounts through the form service and pair them up, paging either in the
 * database or in memory. Listing methods return a JSON object with a count and a list, and town
 * and statistics records are inserted or updated depending on whether an id is present.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleLitterAttritionRate;
import com.pellatra.bean.RecycleLitterInfo;
import com.pellatra.bean.RecyclePointInfo;
import com.pellatra.bean.RecyclePointSummaryData;
import com.pellatra.bean.RecycleStatistics;
import com.pellatra.bean.RecycleSummaryRealTimeData;
import com.pellatra.bean.RecycleSummaryStorageAmount;
import com.pellatra.bean.RecycleTown;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.mapper.RecycleFormInfoMapper;
import com.pellatra.mapper.RecyclePointInfoMapper;
import com.pellatra.service.ProductManageService;
import com.pellatra.service.RecycleFormInfoService;
import com.pellatra.service.RecycleLitterAttritionRateService;
import com.pellatra.service.RecyclePointInfoService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (RecyclePointInfo)表服务实现类
 *
 */
@Service("recyclePointInfoService")
public class RecyclePointInfoServiceImpl implements RecyclePointInfoService {
    @Resource
    private RecyclePointInfoMapper recyclePointInfoMapper;
    /**
     * Used directly only for the region amount totals; other form data goes through
     * recycleFormInfoService.
     */
    @Resource
    private RecycleFormInfoMapper recycleFormInfoMapper;
    @Autowired
    private RecycleFormInfoService recycleFormInfoService;

    /**
     * Supplies a point's attrition-rate history for the point summary.
     */
    @Autowired
    private RecycleLitterAttritionRateService recycleLitterAttritionRateService;

    /**
     * Resolves a region code from a point's coordinates on insert and update.
     */
    @Autowired
    private ProductManageService productManageService;
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public RecyclePointInfo queryById(Integer id) {
        return this.recyclePointInfoMapper.queryById(id);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<RecyclePointInfo> queryAllByLimit(int offset, int limit) {
        return this.recyclePointInfoMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param recyclePointInfo 实例对象
     * @return 实例对象
     */
    @Override
    public RecyclePointInfo insert(RecyclePointInfo recyclePointInfo) {
        // The region code is always recomputed from the coordinates, so any value the caller set
        // is overwritten.
        String regionCode = productManageService.queryRegionCodeInArea(recyclePointInfo.getXaxis(), recyclePointInfo.getYaxis());
        recyclePointInfo.setRegionCode(regionCode);
        this.recyclePointInfoMapper.insert(recyclePointInfo);
        return recyclePointInfo;
    }

    /**
     * 修改数据
     *
     * @param recyclePointInfo 实例对象
     * @return 实例对象
     */
    @Override
    public RecyclePointInfo update(RecyclePointInfo recyclePointInfo) {
        String regionCode = productManageService.queryRegionCodeInArea(recyclePointInfo.getXaxis(), recyclePointInfo.getYaxis());
        recyclePointInfo.setRegionCode(regionCode);
        this.recyclePointInfoMapper.update(recyclePointInfo);
        // Returns a fresh read of the row, unlike insert, which returns the caller's object.
        return this.queryById(recyclePointInfo.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键列表
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        for (Integer i = 0; i < idList.size(); i++) {
            // Deletes one point per id in list order; form rows that refer to the point are not
            // touched here.
            this.recyclePointInfoMapper.deleteById(idList.get(i));
        }
    }

    /**
     * 
     * 描述:附近回收点查询
     *
     * @methodName: queryNearRecycleList
     * @param lng 经度
     * @param lat 纬度
     */
    @Override
    public JSONObject queryNearRecycleList(Double lng, Double lat, Integer start, Integer pageSize) {
        // Point types 0, 1 and 2 are fixed here.
        JSONObject json=new JSONObject();
        List<Integer> typeList=new ArrayList<>();
        typeList.add(0);
        typeList.add(1);
        typeList.add(2);
        List<RecyclePointInfo> list = this.recyclePointInfoMapper.queryNearRecycleList(lng, lat,start,pageSize,typeList);
        // The count receives only the type list, so it is the total of such points and does not
        // depend on lng and lat.
        Integer count = this.recyclePointInfoMapper.queryCount(typeList);
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    @Override
    public JSONObject queryRecycleCompanyList(Integer start, Integer pageSize) {
        JSONObject json=new JSONObject();
        List<RecyclePointInfo> list = this.recyclePointInfoMapper.queryRecycleCompanyList(start, pageSize);
        Integer count = this.recyclePointInfoMapper.queryRecycleCompanyCount();
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    @Override
    public RecyclePointInfo queryByUserId(String userId) {
        // Returns the first point owned by the user; with no match, the result is this filter
        // object itself, carrying only the userId and never null.
        RecyclePointInfo dto = new RecyclePointInfo();
        dto.setUserId(userId);
        List<RecyclePointInfo> list = this.recyclePointInfoMapper.queryAll(dto);
        if (list != null && list.size() > 0) {
            dto = list.get(0);
        }
        return dto;
    }

    @Override
    public JSONObject queryRecyclePointListByType(List<String> types, String name, Integer start, Integer pageSize) {
        Integer count = recyclePointInfoMapper.queryRecyclePointCountByType(types, name);
        List<RecyclePointInfo> recyclePointInfoList = recyclePointInfoMapper.queryRecyclePointListByTypeAndPage(types, name, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",recyclePointInfoList);
        return jsonObject;
    }

    @Override
    public JSONObject queryAmountByType(String regionCode) {
        // The mapper result is converted with fastjson and cast, so it must convert to a JSON
        // object rather than an array.
        return (JSONObject) JSON.toJSON(recycleFormInfoMapper.queryAmountByType(regionCode));
    }

    @Override
    public JSONObject queryPointsByType(String regionCode, Integer offset, Integer limit) {
        JSONObject json=new JSONObject();
        // The total count, the page and the per-type counts are three separate queries on the same
        // regionCode; the per-type counts go under typeCount.
        Integer count = this.recyclePointInfoMapper.queryPointCount(regionCode);
        List<RecyclePointInfo> list = this.recyclePointInfoMapper.queryPointList(regionCode,offset,limit);
        List<LabelResultMap> typeList=recyclePointInfoMapper.queryPointCountsByType(regionCode);
        JSONArray array=new JSONArray();
        json.put("typeCount",typeList);
        json.put("count", count);
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject selectSummaryRealTimeData(List<String> pointIdList, List<String> regionCodeList, Integer type, Integer start, Integer pageSize) {
        // The full filtered id list is fetched only to take its size as the total count.
        Integer count = recyclePointInfoMapper.selectPointList(pointIdList, regionCodeList, type).size();
        List<RecyclePointInfo> recyclePointInfoPage = recyclePointInfoMapper.selectPointByPage(pointIdList, regionCodeList, type, start, pageSize);
        // Only the current page's ids are passed on, so form data is fetched for these points
        // alone.
        List<Integer> recyclePointIdList = recyclePointInfoPage.stream().map(RecyclePointInfo::getId).collect(Collectors.toList());
        // Status 1 is the same pending status the point summary uses for its to-collect figure.
        List<RecycleLitterInfo> recycleLitterInfoList = recycleFormInfoService.selectFormListByDesPointIdListAndStatus(recyclePointIdList, 1);
        List<RecycleSummaryRealTimeData> recycleSummaryRealTimeDataList = new ArrayList<>();

        recyclePointInfoPage.forEach(recyclePointInfo -> {
            // Each point takes the first litter entry whose pointId equals its id, or null when
            // none matches; each point scans the whole entry list.
            List<RecycleLitterInfo> collect = recycleLitterInfoList.stream().filter(recycleFormInfo -> recycleFormInfo.getPointId().equals(recyclePointInfo.getId())).collect(Collectors.toList());
            recycleSummaryRealTimeDataList.add(new RecycleSummaryRealTimeData(recyclePointInfo.getId(), collect.size() > 0 ? collect.get(0) : null,recyclePointInfo));
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",recycleSummaryRealTimeDataList);
        return jsonObject;
    }

    @Override
    public RecyclePointSummaryData selectPointSummaryDataByPointId(Integer pointId, String startTime, String endTime) {
        RecyclePointInfo recyclePointInfo = recyclePointInfoMapper.selectPointById(pointId);
        List<RecycleLitterAttritionRate> recycleLitterAttritionRateList = recycleLitterAttritionRateService.selectRecycleLitterAttritionRateList(pointId);
        //回收点实时收集量为待回收数据
        RecycleLitterInfo toCollectRecycleLitterInfo = recycleFormInfoService.selectRecycleLitterByDesPointIdAndStatus(pointId, 1, null, null);
        //回收点已回收量为已入库数据
        RecycleLitterInfo collectedRecycleLitterInfo = recycleFormInfoService.selectRecycleLitterByDesPointIdAndStatus(pointId, 2, startTime, endTime);
        //外运量不包含驳回数据
        RecycleLitterInfo outRecycleLitterInfo = recycleFormInfoService.selectFormListByPointIdAndNoReject(pointId, startTime, endTime);
        // Today's date as yyyy-MM-dd in the JVM default zone, compared to endTime as a string.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        RecycleLitterInfo stockLitterInfo;
        // A non-empty endTime other than today reads the stock recorded for that date; a null,
        // empty or today endTime reads the current stock. An endTime in another format, such as
        // one with a time part, never equals today and so counts as historical.
        if ((endTime != null && !endTime.equals("")) && !endTime.equals(format)) {
            stockLitterInfo = recyclePointInfoMapper.queryStatisticsPointInfo(pointId, endTime);
        } else {
            stockLitterInfo = recyclePointInfoMapper.queryStatisticsPointInfoByPointId(pointId);
        }
        return new RecyclePointSummaryData(recyclePointInfo, recycleLitterAttritionRateList, toCollectRecycleLitterInfo, collectedRecycleLitterInfo, outRecycleLitterInfo, stockLitterInfo);
    }

    @Override
    public JSONObject selectSummaryStorageAmountData(List<String> pointIdList,
                                                     List<String> regionCodeList,
                                                     Integer type,
                                                     Integer timeType,
                                                     List<String> timeList,
                                                     Integer start,
                                                     Integer pageSize) {
        // The point ids selected here are passed to the form queries below as destination points.
        List<Integer> desPointIdList = recyclePointInfoMapper.selectPointList(pointIdList, regionCodeList, type);

        List<RecycleSummaryStorageAmount> recycleSummaryStorageAmountList = new ArrayList<>();
        // With no matching points the form queries are skipped, giving count 0 and an empty list.
        if (desPointIdList.size() > 0) {
            // timeType 1 runs the monthly query; any other value runs the yearly one.
            if (timeType == 1) {
                recycleSummaryStorageAmountList = recycleFormInfoService.queryFormListByMonthTimeAndPointId(desPointIdList,
                        timeList, type);
            } else {
                recycleSummaryStorageAmountList = recycleFormInfoService.queryFormListByYearTimeAndPointId(desPointIdList,
                        timeList, type);
            }
        }

        int total = recycleSummaryStorageAmountList.size();
        // If start or pageSize is null, the whole list is returned without paging.
        if (start != null && pageSize != null) {
            // start is a row offset clamped to the total. Example: total 25, start 20, pageSize 10
            // gives from 20 and to 25, five rows; start 30 gives from 25 and to 25, an empty page.
            int from = Math.min(start, total);
            int to = Math.min(from + pageSize, total);
            // Copies the range, since subList alone would stay a view backed by the full list.
            recycleSummaryStorageAmountList = new ArrayList<>(recycleSummaryStorageAmountList.subList(from, to));
        }

        JSONObject jsonObject = new JSONObject();
        // The count is the total across all pages, while the list covers only this page.
        jsonObject.put("count", total);
        jsonObject.put("list", recycleSummaryStorageAmountList);
        return jsonObject;
    }

    @Override
    public List<RecycleTown> queryRecycleTown() {
        return recyclePointInfoMapper.queryRecycleTown();
    }

    @Override
    public void upsertRecycleTown(List<RecycleTown> recycleTownList) {
        // Each town is handled alone: one with no id is inserted, one with an id is updated; an
        // empty list writes nothing.
        recycleTownList.forEach(recycleTown -> {
            if (recycleTown.getId() == null) {
                recyclePointInfoMapper.insertRecycleTown(recycleTown);
            } else {
                recyclePointInfoMapper.updateRecycleTown(recycleTown);
            }
        });
    }

    @Override
    public RecycleStatistics queryRecycleStatistics() {
        return recyclePointInfoMapper.queryRecycleStatistics();
    }

    @Override
    public void upsertRecycleStatistics(RecycleStatistics recycleStatistics) {
        // A null id inserts a new statistics record; any id updates the existing one.
        if (recycleStatistics.getId() == null) {
            recyclePointInfoMapper.insertRecycleStatistics(recycleStatistics);
        } else {
            recyclePointInfoMapper.updateRecycleStatistics(recycleStatistics);
        }
    }
}
