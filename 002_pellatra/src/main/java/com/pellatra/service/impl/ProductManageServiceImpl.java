/*
 * Serves region-level farm production data: fertilizer totals and N/P/K shares, yield and
 * fertilizer levels, and landlords with their fields, each read through an injected mapper. It
 * also runs a MongoDB geo lookup that maps a coordinate to a region code. Most query methods wrap
 * the mapper's rows in a fresh JSON object under "list", adding "count" only for the paged
 * landlord fields. The class holds no state beyond its injected beans, so each call stands alone.
 * For the yield-level template, querySelectValue supplies the sheet's choices and saveByFile
 * stores the parsed rows.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.DatavFieldFertilize;
import com.pellatra.bean.DatavFieldFertilizerLevel;
import com.pellatra.bean.DatavFieldYieldLevel;
import com.pellatra.bean.DatavFieldYieldLevelImBo;
import com.pellatra.bean.ZnmField;
import com.pellatra.bean.resultMap.FieldInfoResultMap;
import com.pellatra.mapper.AgriserveLandlordMapper;
import com.pellatra.mapper.DatavFieldFertilizeMapper;
import com.pellatra.mapper.DatavFieldFertilizerLevelMapper;
import com.pellatra.mapper.DatavFieldYieldLevelMapper;
import com.pellatra.mapper.DoubleFieldFileMapper;
import com.pellatra.service.ProductManageService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.geo.GeoJsonPoint;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

/**
 * 农田生产管理. Only the methods the service's callers use do work; the others are not called
 * anywhere in farm-lym.
 */
@Service("productManageService")
public class ProductManageServiceImpl implements ProductManageService {

    /**
     * Used only by queryRegionCodeInArea, against the "district" collection.
     */
    @Autowired
    private MongoTemplate mongoTemplate;

    /**
     * Used only by queryFieldPhone.
     */
    @Autowired
    private DoubleFieldFileMapper doubleFieldFileMapper;

    /**
     * Backs the fertilizer list and the N/P/K percentage query.
     */
    @Autowired
    private DatavFieldFertilizeMapper datavFieldFertilizeMapper;

    /**
     * Backs both yield-level lists, the template drop-down and the import save.
     */
    @Autowired
    private DatavFieldYieldLevelMapper datavFieldYieldLevelMapper;

    /**
     * Backs queryFieldFertilizerLevelList only.
     */
    @Autowired
    private DatavFieldFertilizerLevelMapper datavFieldFertilizerLevelMapper;

    /**
     * Backs the landlord list and the paged landlord field list.
     */
    @Autowired
    private AgriserveLandlordMapper agriserveLandlordMapper;

    /**
     * Hands fieldId to the mapper with no check or conversion of its own.
     */
    @Override
    public String queryFieldPhone(Integer fieldId) {
        return doubleFieldFileMapper.queryFieldPhone(fieldId);
    }

    /**
     * The region (Mongo collection "district": adcode, GeoJSON bound) whose boundary holds the
     * point; of nested regions the most detailed (longest adcode). "" when none holds it.
     */
    @Override
    public String queryRegionCodeInArea(Double longitude, Double latitude) {
        // intersects picks every district whose bound contains the point; GeoJsonPoint takes x as
        // longitude and y as latitude, and a null Double fails when it is unboxed into it.
        Query query = Query.query(Criteria.where("bound").intersects(new GeoJsonPoint(longitude, latitude)));
        List<JSONObject> districts = mongoTemplate.find(query, JSONObject.class, "district");
        // Starting from "" lets any non-null adcode win the first comparison, and "" is returned
        // when nothing matches.
        String regionCode = "";
        for (JSONObject district : districts) {
            String adcode = district.getString("adcode");
            // Only a strictly longer code replaces the current one, so ties keep the first found;
            // with "33" and "3301" both matching, "3301" is returned in either order.
            if (adcode != null && adcode.length() > regionCode.length()) {
                regionCode = adcode;
            }
        }
        return regionCode;
    }

    /**
     * Wraps the mapper's rows for areaCode under "list" with no filtering or reshaping.
     */
    @Override
    public JSONObject queryFieldFertilizeList(String areaCode, String cropYear) {
        // 历年变化: every year of the region
        List<DatavFieldFertilize> list = datavFieldFertilizeMapper.queryFieldFertilizeList(areaCode);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    /**
     * Turns the region's nitrogen, phosphorus and potassium amounts for the year into percentages
     * of their sum.
     */
    @Override
    public JSONObject queryFieldFertilizePercent(String areaCode, String cropYear) {
        DatavFieldFertilize fertilize = datavFieldFertilizeMapper.queryFieldFertilizePercent(areaCode, cropYear);
        JSONObject json = new JSONObject();
        // No row for the area and year gives an empty object, not three zeros.
        if (fertilize == null) {
            return json;
        }
        // A missing amount counts as 0, so it adds nothing to the sum and gets a 0 share.
        double n = fertilize.getNitrogen() == null ? 0 : fertilize.getNitrogen();
        double p = fertilize.getPhosphorus() == null ? 0 : fertilize.getPhosphorus();
        double k = fertilize.getPotassium() == null ? 0 : fertilize.getPotassium();
        // Example: 30, 20 and 50 give a sum of 100 and shares of 30.0, 20.0 and 50.0; 1, 1 and 1
        // give 33.33 each, so the shares can total 99.99 rather than 100.
        double sum = n + p + k;
        json.put("nitrogen", percent(n, sum));
        json.put("phosphorus", percent(p, sum));
        json.put("potassium", percent(k, sum));
        return json;
    }

    /**
     * A zero sum returns 0 early, because 0/0 in double arithmetic is NaN and BigDecimal.valueOf
     * rejects NaN with a NumberFormatException.
     */
    private static double percent(double part, double sum) {
        if (sum == 0) {
            return 0;
        }
        // The double is rounded half-up to two decimals; for example, 2 of 3 gives 66.666... and
        // then 66.67.
        return BigDecimal.valueOf(part * 100 / sum).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public JSONObject queryFieldYieldLevelList(String areaCode) {
        List<DatavFieldYieldLevel> list = datavFieldYieldLevelMapper.queryFieldYieldLevelList(areaCode);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    /**
     * Differs from queryFieldYieldLevelList only in which mapper query runs; both wrap the rows
     * under "list".
     */
    @Override
    public JSONObject queryFieldYieldLevelListAll(String areaCode) {
        List<DatavFieldYieldLevel> list = datavFieldYieldLevelMapper.queryFieldYieldLevelListAll(areaCode);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryFieldFertilizerLevelList(String areaCode, String element) {
        // element goes to the mapper unchanged, alongside areaCode.
        List<DatavFieldFertilizerLevel> list = datavFieldFertilizerLevelMapper.queryFieldFertilizerLevelList(areaCode, element);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryLandlordList(String areaCode) {
        List<AgriserveLandlord> list = agriserveLandlordMapper.queryLandlordListByRegion(areaCode);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryLandlordFieldList(String landlord, Integer current, Integer size) {
        // The count query gets no current or size, so "count" is the landlord's total while "list"
        // holds only the requested page.
        Integer count = agriserveLandlordMapper.queryLandlordFieldCount(landlord);
        List<DatavFieldFertilizerLevel> list = agriserveLandlordMapper.queryLandlordFieldList(landlord, current, size);
        JSONObject json = new JSONObject();
        json.put("count", count);
        json.put("list", list);
        return json;
    }

    /**
     * The drop-down of the yield-level template: column 0 (区域名称) offers the region names
     * already in the table.
     */
    @Override
    public List<JSONObject> querySelectValue() {
        // Reads every row by passing an empty probe object to queryAll, drops null, empty and
        // whitespace-only names, and keeps each remaining name once in first-seen order.
        List<String> names = datavFieldYieldLevelMapper.queryAll(new DatavFieldYieldLevel()).stream()
                .map(DatavFieldYieldLevel::getRegionName).filter(StringUtils::isNotBlank)
                .distinct().collect(Collectors.toList());
        List<JSONObject> result = new ArrayList<>();
        JSONObject regionNames = new JSONObject();
        // index 0 ties the option list to the first template column; the result has this single
        // entry.
        regionNames.put("index", 0);
        regionNames.put("datas", names);
        result.add(regionNames);
        return result;
    }

    /**
     * Saves the imported rows by region name: a known region gets its areas replaced, a new one is
     * added.
     */
    @Override
    public boolean saveByFile(List<DatavFieldYieldLevelImBo> list) {
        List<DatavFieldYieldLevel> entities = new ArrayList<>();
        for (DatavFieldYieldLevelImBo bo : list) {
            // Each import row becomes one entity, in the same order; the three areas arrive in
            // different types and are converted one by one.
            DatavFieldYieldLevel level = new DatavFieldYieldLevel();
            level.setRegionName(bo.getRegionName());
            // lowArea is text: blank becomes null, otherwise it is trimmed and parsed, so " 12.5 "
            // gives 12.5; non-numeric text throws NumberFormatException and stops the save before
            // the mapper is called.
            level.setLowArea(StringUtils.isBlank(bo.getLowArea()) ? null : Double.valueOf(bo.getLowArea().trim()));
            // midArea is converted with doubleValue(), and null stays null.
            level.setMidArea(bo.getMidArea() == null ? null : bo.getMidArea().doubleValue());
            // highArea is copied without conversion.
            level.setHighArea(bo.getHighArea());
            entities.add(level);
        }
        // Reports true only when the batch call's returned count is above 0.
        return datavFieldYieldLevelMapper.insertOrUpdateBatch(entities) > 0;
    }

    @Override
    public JSONObject queryFieldByDistance(String longitude, String latitude, String areaCode, String distance, Integer current, Integer size, String category, Integer cropYear, String farmerId) {
        throw new UnsupportedOperationException("queryFieldByDistance");
    }

    @Override
    public JSONObject queryFieldByArea(String areaCode, Integer current, Integer size, String category, String categoryCode, Integer cropYear, String farmerId) {
        throw new UnsupportedOperationException("queryFieldByArea");
    }

    @Override
    public JSONObject queryFieldDetailInfo(Integer fieldId, String userId) {
        throw new UnsupportedOperationException("queryFieldDetailInfo");
    }

    @Override
    public void addFieldInfo(FieldInfoResultMap fieldInfo) {
        throw new UnsupportedOperationException("addFieldInfo");
    }

    @Override
    public void updateFieldInfo(FieldInfoResultMap fieldInfo) {
        throw new UnsupportedOperationException("updateFieldInfo");
    }

    @Override
    public JSONObject queryInsectList(Integer current, Integer size, String areaCode) {
        throw new UnsupportedOperationException("queryInsectList");
    }

    @Override
    public JSONObject queryInsectDetail(Integer id) {
        throw new UnsupportedOperationException("queryInsectDetail");
    }

    @Override
    public JSONObject queryMessageCenter(String userId, Integer current, Integer size, String startTime, String endTime) {
        throw new UnsupportedOperationException("queryMessageCenter");
    }

    @Override
    public JSONObject queryDisasterWeatherCount(Integer year) {
        throw new UnsupportedOperationException("queryDisasterWeatherCount");
    }

    @Override
    public void upsertDisasterWeatherCount(String type, Integer year, Integer count) {
        throw new UnsupportedOperationException("upsertDisasterWeatherCount");
    }

    @Override
    public Object queryFieldSoilInfo(Integer fieldId, String time) {
        throw new UnsupportedOperationException("queryFieldSoilInfo");
    }

    @Override
    public Object querySolieSqTemp(String startTime, String endTime, Integer fieldId, Integer type) {
        throw new UnsupportedOperationException("querySolieSqTemp");
    }

    @Override
    public Object getAccuWeather(String longitude, String latitude, Integer days) {
        throw new UnsupportedOperationException("getAccuWeather");
    }

    @Override
    public JSONObject queryInsectListByFieldId(String fieldId, Integer current, Integer size, String startTime, String endTime) {
        throw new UnsupportedOperationException("queryInsectListByFieldId");
    }

    @Override
    public JSONObject queryUserFieldRange(String userId, Integer fieldId) {
        throw new UnsupportedOperationException("queryUserFieldRange");
    }

    @Override
    public boolean validateFieldInArea(String range, Integer fieldId) throws Exception {
        throw new UnsupportedOperationException("validateFieldInArea");
    }

    @Override
    public void delUserField(String userId, Integer fieldId) {
        throw new UnsupportedOperationException("delUserField");
    }

    @Override
    public ZnmField detailFieldIdByZnm(String znm) {
        throw new UnsupportedOperationException("detailFieldIdByZnm");
    }
}
