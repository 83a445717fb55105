/*
 * Serves pest-monitoring data for a farm platform. It edits pest articles together with their
 * level, prevention and formula rows, lists trap devices and monitoring sites, builds daily count
 * series with comparisons against the same period last year and a three-year average, and proxies
 * field pest history and predictions from an HTTP pest model service. Most reads go through the
 * injected mappers and are wrapped in a fastjson JSONObject, usually under the key "list". Editing
 * runs top-down: inOrUpInsect deletes the area type's articles that are absent from the request,
 * then calls inOrUpInsectTimeOrLev and inOrUpInsectDetail for each entry, in that order. Each of
 * these calls goes through the injected insectService so that its own @Transactional boundary
 * applies.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DeviceMonitorInsect;
import com.pellatra.bean.FarmCropRecord;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.InsectStatisticsInfo;
import com.pellatra.bean.MedicationRecord;
import com.pellatra.bean.insect.InsectArticle;
import com.pellatra.bean.insect.InsectArticleDetail;
import com.pellatra.bean.insect.InsectArticleDetailDis;
import com.pellatra.bean.insect.InsectArticleFormula;
import com.pellatra.bean.insect.InsectArticlePrevention;
import com.pellatra.bean.resultMap.DeviceCropDiscernResultMap;
import com.pellatra.bean.resultMap.InsectCountDataResultMap;
import com.pellatra.bean.resultMap.InsectDetailResultMap;
import com.pellatra.bean.resultMap.InsectDeviceCountResultMap;
import com.pellatra.bean.resultMap.InsectDeviceInfoResultMap;
import com.pellatra.bean.resultMap.InsectInfoResultMap;
import com.pellatra.bean.resultMap.InsectTrapperDataResultMap;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.dto.DeviceMonitorSite;
import com.pellatra.dto.InsectAvgReq;
import com.pellatra.dto.InsectAvgRes;
import com.pellatra.dto.InsectDetailReq;
import com.pellatra.dto.InsectInOrUpReq;
import com.pellatra.dto.InsectReq;
import com.pellatra.dto.InsectTrendsReq;
import com.pellatra.mapper.DeviceMonitorInsectMapper;
import com.pellatra.mapper.DeviceMonitorSiteMapper;
import com.pellatra.mapper.FarmCropRecordMapper;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.InsectMapper;
import com.pellatra.service.InsectService;
import com.pellatra.util.DateUtil;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ResultVo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * The bean name matters because the service is also injected into itself through its interface,
 * and several transactional methods are called through that reference.
 */
@Service("insectService")
public class InsectServiceImpl implements InsectService {
    private static final Logger log = LoggerFactory.getLogger(InsectServiceImpl.class);

    /**
     * Concatenated directly with "field/queryGrowthPeriod", so the configured value has to end
     * with a slash.
     */
    @Value("${farm.serverUrl}")
    private String farmServerUrl;

    /**
     * Every path appended to this host starts with "/lym/", so the configured value should not end
     * with a slash.
     */
    @Value("${lym.pestModelHost}")
    private String pestModelHost;

    @Autowired
    private InsectMapper insectMapper;
    @Autowired
    private DeviceMonitorSiteMapper deviceMonitorSiteMapper;
    @Autowired
    private DeviceMonitorInsectMapper monitorInsectMapper;
    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;
    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    private FarmCropRecordMapper farmCropRecordMapper;
    @Autowired
    private InsectService insectService;

    /**
     * Device ids whose per-day counts are added by listInsectCountGroupDay through
     * listInsectCount2GroupDay when the insect type is null or 7.
     */
    private final static List<Integer> deviceIdList = Arrays.asList(4561, 4562, 4327, 4328);

    /**
     * Number of years before the start year that getReturnRes fetches; with a start year Y, the
     * first query spans the first day of Y-3 to the last day of Y.
     */
    private final Integer needDelYearCount = 3;

    /**
     * Builds every article detail with its level, prevention and formula rows attached, and fills
     * any missing end time so that each entry has a closed period.
     */
    @Override
    public JSONObject queryInsectByDate() {
        List<InsectDetailResultMap> list = insectMapper.queryInsectDatav();
        for (int i = 0; i < list.size(); i++) {
            InsectDetailResultMap idrm = list.get(i);
            // Three extra queries run per detail row, so the cost grows linearly with the number
            // of details.
            List<Map<String, Object>> insectLevel = insectMapper.queryInsectLevel(idrm.getId());
            List<Map<String, Object>> insectPrevention = insectMapper.queryInsectPrevention(idrm.getId());
            List<Map<String, Object>> insectFormula = insectMapper.queryInsectFormula(idrm.getId());
            idrm.setInsectLevel(insectLevel);
            idrm.setInsectPrevention(insectPrevention);
            idrm.setInsectFormula(insectFormula);
            // A missing end time is taken from the next row's start time, which relies on
            // queryInsectDatav returning rows in start order; for example, rows A (start s1, no
            // end) and B (start s2) give A the end time s2. The last row falls back to a fixed
            // timestamp.
            if (null == idrm.getEndTime()) {
                if (i < list.size() - 1) {
                    idrm.setEndTime(list.get(i + 1).getStartTime());
                } else {
                    idrm.setEndTime("2021-11-30 11:17:35");
                }
            }
            list.set(i, idrm);

        }
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    @Transactional
    public ResultVo inOrUpInsectTimeOrLev(InsectTrendsReq trendsReq) {
        log.info("start to inOrUp insect time and level");
        try {
            InsectArticle article = new InsectArticle();
            article.setId(trendsReq.getId());
            article.setAreaType(trendsReq.getAreaType());
            article.setShowTime(trendsReq.getStartTime());
            article.setShowEndTime(trendsReq.getEndTime());
            // For a new article, article.getId() is read after this call as the generated id, so
            // the mapper has to fill it in on insert.
            int count = insectMapper.insertOrUpArticle(article);
            InsectArticleDetail detail = new InsectArticleDetail();
            // A null request id marks a new article: a detail row pointing at it is inserted, and
            // its id is also read back after the insert.
            if (null == trendsReq.getId()) {
                detail.setId(trendsReq.getArticleDetailId());
                detail.setArticleId(article.getId());
                insectMapper.insertOrUpArticleDetail(detail);
                trendsReq.setId(article.getId());
                trendsReq.setArticleDetailId(detail.getId());
            } else {
                // For an existing article the request has to carry articleDetailId; otherwise the
                // level query and the level rows below use a null detail id.
                detail.setId(trendsReq.getArticleDetailId());
            }

            log.info("update insect article :{}", count);
            List<InsectArticleDetailDis> insectLevel = trendsReq.getInsectLevel();
            List<Map<String, Object>> maps = insectMapper.queryInsectLevel(detail.getId());
            log.info("old articleDetailDis count: {},new articleDetailDis count:{}", maps.size(), insectLevel == null ? 0 : insectLevel.size());
            // A null or empty level list leaves the stored level rows untouched; deletion happens
            // only when at least one level is sent.
            if (!CollectionUtils.isEmpty(insectLevel)) {
                insectLevel.stream().forEach(item -> {
                    item.setArticleDetailId(detail.getId());
                });
                // Ids are compared as strings, so numeric types from the map and the bean still
                // match. Example: stored disIds 5, 6 and 7 with request ids 6 and null delete 5
                // and 7, update 6 and insert the item without an id.
                List<String> allIds = maps.stream().filter(item -> null != item && null != item.get("disId")).map(item -> item.get("disId").toString()).collect(Collectors.toList());

                List<String> existIds = insectLevel.stream().filter(item -> item.getId() != null).map(item -> item.getId().toString()).collect(Collectors.toList());
                List<String> removeList = allIds.stream().filter(item -> !existIds.contains(item)).collect(Collectors.toList());
                log.info("del articleDetailDis count: {}", removeList.size());
                if (!CollectionUtils.isEmpty(removeList)) {
                    insectMapper.deleteAtDetailDisById(removeList);
                }
                int insert = insectMapper.insertOrUpAtDetailDis(insectLevel);
                log.info("inOrUp articleDetailDis success:{}", insert);

            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            log.error("inOrUpInsectTimeOrLev error msg:{}", e.getMessage());
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return ResultVo.error("编辑失败");
        }
        return ResultVo.success();
    }

    @Override
    @Transactional
    public ResultVo inOrUpInsectDetail(InsectDetailReq detailReq) {
        log.info("start to inOrUpInsectDetail  ");
        List<String> oldIds = new ArrayList<>();
        List<String> existIds = new ArrayList<>();
        try {

            List<Map<String, Object>> preventMaps = insectMapper.queryInsectPrevention(detailReq.getArticleDetailId());
            oldIds = preventMaps.stream().filter(item -> null != item && null != item.get("preId")).map(item -> item.get("preId").toString()).collect(Collectors.toList());
            List<InsectArticlePrevention> preventionList = detailReq.getInsectPrevention();
            existIds = preventionList.stream().filter(item -> null != item.getId()).map(item -> item.getId().toString()).collect(Collectors.toList());
            // After removeAll, only ids that are stored but no longer sent remain. Example: stored
            // 1, 2 and 3 with request items 2 and a new one leave 1 and 3 to delete.
            oldIds.removeAll(existIds);
            if (!CollectionUtils.isEmpty(oldIds)) {
                insectMapper.deleteAtPreventionByIds(oldIds);
            }
            preventionList.stream().forEach(item -> item.setArticleDetailId(detailReq.getArticleDetailId()));
            int preventionCount = insectMapper.insertOrUpAtPrevention(preventionList);
            log.info("delete preventionDetail count:{},update count {}", oldIds.size(), preventionCount);

            List<Map<String, Object>> formulaMaps = insectMapper.queryInsectFormula(detailReq.getArticleDetailId());
            // oldIds and existIds are reassigned for the formula pass, so the prevention values
            // are not carried over.
            oldIds = formulaMaps.stream().filter(item -> null != item && null != item.get("formulaId")).map(item -> item.get("formulaId").toString()).collect(Collectors.toList());
            List<InsectArticleFormula> formulaList = detailReq.getInsectFormula();
            existIds = formulaList.stream().filter(item -> null != item.getId()).map(item -> item.getId().toString()).collect(Collectors.toList());
            oldIds.removeAll(existIds);
            if (!CollectionUtils.isEmpty(oldIds)) {
                int delete = insectMapper.deleteFormulaByIds(oldIds);
                log.info("delete formula count:{},update count {}", oldIds.size(), delete);
            }
            formulaList.stream().forEach(item -> item.setArticleDetailId(detailReq.getArticleDetailId()));
            int formulaCount = insectMapper.insertOrUpFormula(formulaList);
            log.info("insert formula count:{}", formulaCount);
        } catch (RuntimeException e) {
            log.error("inOrUpInsectDetail error msg:{}", e.getMessage());
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return ResultVo.error("编辑失败");
        }
        return ResultVo.success();
    }

    @Override
    @Transactional
    public ResultVo inOrUpInsect(InsectInOrUpReq inOrUpReq) {
        int areaType = inOrUpReq.getList().get(0).getInsectTrendsReq().getAreaType();
        List<InsectReq> insectList = inOrUpReq.getList();
        // Deletion runs first. Entries without ids are not in the keep lists, and they are
        // inserted only later by the loop, so the new rows are never deleted in the same call.
        insectService.deleteArticleAndDetail(areaType, insectList);

        for (InsectReq req : insectList) {
            InsectTrendsReq insectTrendsReq = req.getInsectTrendsReq();
            InsectDetailReq insectDetailReq = new InsectDetailReq();
            // This call must come before the property copy, because for new articles it writes the
            // generated id and articleDetailId back into insectTrendsReq.
            insectService.inOrUpInsectTimeOrLev(insectTrendsReq);
            // The detail request receives its values only through this copy by matching property
            // names, which is how articleDetailId and the prevention and formula lists reach
            // inOrUpInsectDetail.
            BeanUtils.copyProperties(insectTrendsReq, insectDetailReq);
            insectService.inOrUpInsectDetail(insectDetailReq);
        }
        return ResultVo.success();
    }

    @Override
    @Transactional
    public ResultVo deleteArticleAndDetail(int areaType, List<InsectReq> insectList) {
        List<String> existIdList = insectList.stream().filter(item -> item.getInsectTrendsReq().getId() != null).map(item -> item.getInsectTrendsReq().getId().toString()).collect(Collectors.toList());
        List<String> existDetailIds = insectList.stream().filter(item -> item.getInsectTrendsReq().getArticleDetailId() != null).map(item -> item.getInsectTrendsReq().getArticleDetailId().toString()).collect(Collectors.toList());

        List<InsectDetailResultMap> allIdAndDetailIds = insectMapper.queryInsectDatav();
        // Both id lists come from the same queryInsectDatav rows, filtered only by area type.
        List<String> allArticleIds = allIdAndDetailIds.stream().filter(item -> item.getAreaType() == areaType).map(item -> item.getArticleId().toString()).collect(Collectors.toList());
        List<String> allDetailIds = allIdAndDetailIds.stream().filter(item -> item.getAreaType() == areaType).map(item -> item.getId().toString()).collect(Collectors.toList());
        allArticleIds.removeAll(existIdList);
        allDetailIds.removeAll(existDetailIds);
        if (!CollectionUtils.isEmpty(allArticleIds)) {
            int deleteArticleCount = insectMapper.deleteArticleByIds(allArticleIds);
            log.info("delete article count:{}", deleteArticleCount);
        }
        if (!CollectionUtils.isEmpty(allDetailIds)) {
            int allDetailCount = insectMapper.deleteArticleDetailByIds(allDetailIds);
            log.info("delete article detail count:{}", allDetailCount);
        }
        return ResultVo.success();
    }

    @Override
    public JSONObject queryInsectDeviceList() {
        List<InsectDeviceInfoResultMap> list = insectMapper.queryAllDevice();
        String temp = "7697,7951,7952,7953,4298,4299,4476,4477,4324,4332,4554,4555,4327,4328,4561,4562";
        List<String> tempList = Arrays.asList(temp.split(","));
        List<InsectDeviceInfoResultMap> resultList = new ArrayList<InsectDeviceInfoResultMap>();
        list.forEach(item -> {
            // The comparison uses the short-circuit OR, so the id list is consulted only for
            // type-2 devices.
            if (item.getDeviceType() != 2 || tempList.contains(item.getWlwDeviceId())) {
                resultList.add(item);
            }
        });
        JSONObject json = new JSONObject();
        json.put("list", resultList);
        return json;
    }

    @Override
    public JSONObject queryInsectDevicesData() {
        List<InsectDeviceInfoResultMap> list = insectMapper.queryAllDevice();
        String temp = "18059,18060,18061,18062,18091,18092,18093,18094,17844,19087,19088,19089";
        List<String> tempList = Arrays.asList(temp.split(","));
        list.forEach(item -> {
            if (tempList.contains(item.getWlwDeviceId())) {
                item.setDeviceType(Integer.parseInt("4"));
            }
        });
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryInsectInfoList() {
        List<InsectInfoResultMap> list = insectMapper.queryAllInsectInfo();
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryInsectCountData(Integer insectType, Integer deviceId, String startTime, String endTime) {
        String[] startSplit = startTime == null ? new String[0] : startTime.split("-");
        String[] endSplit = endTime == null ? new String[0] : endTime.split("-");
        if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime) || startSplit.length != 3 || endSplit.length != 3) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate formatDate = LocalDate.now();
            startTime = formatDate.format(df);
            endTime = startTime;
        }
        // The device row is dereferenced directly, so the device id must exist. Type 1 reads
        // per-insect counts, type 2 reads trapper counts, and any other type returns an empty
        // object.
        InsectDeviceInfoResultMap insectDeviceInfoResultMap = insectMapper.queryDeviceInfoByDeviceId(deviceId);
        JSONObject json = new JSONObject();
        if (insectDeviceInfoResultMap.getDeviceType() == 1) {
            List<InsectCountDataResultMap> resultMaps = insectMapper.queryInsectCountData(insectType, deviceId, startTime, endTime);
            resultMaps.stream().forEach(item -> {
                // Counts above 1000 are zeroed in the response: 1500 becomes 0, while 1000 is
                // kept.
                if (null != item.getCount() && item.getCount() > 1000) {
                    item.setCount(0);
                }
            });
            // The comparison source in getReturnRes depends on whether insectType is null, not on
            // the device type, so a type-2 device called with a non-null insectType gets
            // comparisons from the count query.
            this.getReturnRes(insectType, deviceId, json, startTime, endTime);
            json.put("list", resultMaps);
        } else if (insectDeviceInfoResultMap.getDeviceType() == 2) {
            List<InsectTrapperDataResultMap> resultMaps = insectMapper.queryInsectTrapperData(deviceId, startTime, endTime);
            resultMaps.stream().forEach(item -> {
                if (null != item.getCount() && item.getCount() > 1000) {
                    item.setCount(0);
                }
            });
            this.getReturnRes(insectType, deviceId, json, startTime, endTime);
            json.put("list", resultMaps);
        }
        return json;
    }


    /**
     * Adds three comparison series to json. It fetches the daily rows from the first day of Y-3 to
     * the last day of Y, where Y is the start date's year. thisYearList keeps rows of year Y
     * within [start, end], and lstYearList keeps rows of Y-1 within the same range shifted back
     * one year. A second query with needAvg "1" covers Y-3 to Y-1, and lst3AvgList keeps rows
     * whose month-day falls inside [start, end] when placed in year Y.
     */
    private void getReturnRes(Integer insectType, Integer deviceId, JSONObject json, String startTime, String endTime) {
        Date currentDate = new Date();
        Date startTimeDate = DateUtil.string2Date(startTime, DateUtil.DEFAULT_FORMAT_Y_M_D);
        Date endTimeDate = DateUtil.string2Date(endTime, DateUtil.DEFAULT_FORMAT_Y_M_D);
        Date lstYearStartDate = DateUtil.addYears(startTimeDate, -1);
        Date lstYearEndDate = DateUtil.addYears(endTimeDate, -1);
        // Only the start date's year is used, so for a range that crosses a year boundary, the
        // rows dated in the end date's year fail the year filter.
        Integer thisYear = DateUtil.getYear(startTimeDate);
        Date BeginYearDate = DateUtil.getYearFirst(thisYear - needDelYearCount);
        Date EndYearDate = DateUtil.getYearLast(thisYear);
        InsectAvgReq avgCountReq = new InsectAvgReq();
        avgCountReq.setInsectType(insectType);
        avgCountReq.setStartTime(DateUtil.date2String(BeginYearDate));
        avgCountReq.setEndTime(DateUtil.date2String(EndYearDate));
        avgCountReq.setDeviceId(deviceId);
        avgCountReq.setNeedAvg("0");
        List<InsectAvgRes> listOf4Year;
        // A null insectType selects the trapper queries, which is how queryInsectTrapperData gets
        // trapper comparisons.
        if (insectType != null) {
            listOf4Year = insectMapper.queryInsectAvgCountData(avgCountReq);
        } else {
            listOf4Year = insectMapper.queryInsectAvgTrapperData(avgCountReq);
        }
        List<InsectAvgRes> thisYearList = getFilterList(startTimeDate, endTimeDate, thisYear, listOf4Year);
        Integer lastYear = thisYear - 1;
        // The year is passed as the previous year and the bounds are shifted back one year, so the
        // same days of the previous year are selected.
        List lstYearList = getFilterList(lstYearStartDate, lstYearEndDate, lastYear, listOf4Year);
        // The average window is the three years ending with the previous year, so the current year
        // is excluded from the average.
        Date lst3YearBeginTime = DateUtil.getYearFirst(lastYear - 2);
        Date lastYearEndTime = DateUtil.getYearLast(lastYear);
        avgCountReq.setNeedAvg("1");
        avgCountReq.setStartTime(DateUtil.date2String(lst3YearBeginTime));
        avgCountReq.setEndTime(DateUtil.date2String(lastYearEndTime));
        List<InsectAvgRes> lst3AvgList = new ArrayList<>();
        if (insectType != null) {
            lst3AvgList = insectMapper.queryInsectAvgCountData(avgCountReq);
        } else {
            lst3AvgList = insectMapper.queryInsectAvgTrapperData(avgCountReq);
        }
        List<InsectAvgRes> filterlist = lst3AvgList.stream().filter(item -> {
            StringBuffer sbf = new StringBuffer();
            // subStrDate is prefixed with the year and a dash and then parsed with the
            // year-month-day format, so it has to hold a month and a day.
            String strDate = sbf.append(thisYear).append("-").append(item.getSubStrDate()).toString();
            if (DateUtil.between(DateUtil.string2Date(strDate, DateUtil.DEFAULT_FORMAT_Y_M_D), startTimeDate, endTimeDate)) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());

        json.put("thisYearList", thisYearList);
        json.put("lstYearList", lstYearList);
        json.put("lst3AvgList", filterlist);
    }

    /**
     * Selects the rows of one year whose record time parses with "yyyy-MM-dd HH:mm:ss" and lies
     * between the two dates. Rows with an unparsable time are dropped, and the year is matched by
     * comparing strings.
     */
    private List getFilterList(Date startTimeDate, Date endTimeDate, Integer thisYear, List<InsectAvgRes> listOf4Year) {
        List<InsectAvgRes> returnList = listOf4Year.stream()
                .filter(item -> item.getYear().equals(String.valueOf(thisYear)))
                .filter(item -> {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date string2Date = DateUtil.string2Date(item.getRecordTime(),dateFormat);
                     if(null!=string2Date && DateUtil.between(string2Date,startTimeDate,endTimeDate)){
                         return true;
                     }
                     return false;
                }).collect(Collectors.toList());
        return returnList;
    }

    @Override
    public JSONObject queryInsectTrapperData(Integer deviceId, String startTime, String endTime) {
        List<InsectTrapperDataResultMap> list = insectMapper.queryInsectTrapperData(deviceId, startTime, endTime);
        JSONObject json = new JSONObject();
        getReturnRes(null, deviceId, json, startTime, endTime);
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryDeviceCropDiscern(Integer deviceId) {
        JSONObject json = new JSONObject();
        DeviceCropDiscernResultMap dcd = insectMapper.queryDeviceCropDiscernByDeviceId(deviceId);
        if (dcd == null) {
            return json;
        }
        // Longitude, latitude and crop sub name are inserted into the query string as they are,
        // without URL encoding.
        String url = farmServerUrl + "field/queryGrowthPeriod?xAxis=" + dcd.getLng() + "&yAxis=" + dcd.getLat() + "&cropSubName=" + dcd.getCropSubName();
        try {
            String result = HttpSendUtil.sendHttpGet(url);
            json.put("result", result);
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONObject listInsectCountGroupDay(Integer insectType, String startTime, String endTime) {
        JSONObject json = new JSONObject();
        List<InsectCountDataResultMap> list1 = insectMapper.listInsectCountGroupDay(insectType, startTime, endTime);
        // The null check comes first because comparing with 7 unboxes insectType.
        if (insectType == null || insectType == 7) {
            List<InsectCountDataResultMap> list2 = insectMapper.listInsectCount2GroupDay(deviceIdList, startTime, endTime);
            if (list2 != null) {
                list1.addAll(list2);
            }
        }
        Map<String, List<InsectCountDataResultMap>> map = list1.stream().collect(Collectors.groupingBy(InsectCountDataResultMap::getRecordTime));
        List<JSONObject> resList = new ArrayList<>();
        for (String key : map.keySet()) {
            JSONObject resJson = new JSONObject();
            resJson.put("date", key);
            resJson.put("list", map.get(key));
            resList.add(resJson);
        }
        json.put("list", resList);
        return json;
    }

    @Override
    public JSONObject queryMachineSumDataByYear(Integer deviceType, Integer deviceId, String startDate, String endDate) {
        JSONObject json = new JSONObject();
        List<InsectCountDataResultMap> list = new ArrayList<>();
        if (deviceType == 1) {
            list = insectMapper.listMachine1SumDataByYear(deviceType, deviceId, startDate, endDate);
        } else {
            list = insectMapper.listMachine2SumDataByYear(deviceType, deviceId, startDate, endDate);
        }
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryMachineSumDataByMonth(Integer deviceType, Integer deviceId, String startDate, String endDate) {
        JSONObject json = new JSONObject();
        List<InsectCountDataResultMap> list = new ArrayList<>();
        if (deviceType == 1) {
            list = insectMapper.listMachine1SumDataByMonth(deviceType, deviceId, startDate, endDate);
        } else {
            list = insectMapper.listMachine2SumDataByMonth(deviceType, deviceId, startDate, endDate);
        }
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryMonitorList() {
        JSONObject json = new JSONObject();
        List<DeviceMonitorSite> list = deviceMonitorSiteMapper.queryParentSiteByParentId(0);
        list.forEach(item -> {
            List<DeviceMonitorSite> deviceMonitorSites = deviceMonitorSiteMapper.queryParentSiteByParentId(item.getId());
            if (deviceMonitorSites.size() > 0) {
                item.setChildList(deviceMonitorSites);
            } else {
                List<DeviceMonitorSite> childList = new ArrayList<>();
                DeviceMonitorSite newSite = DeviceMonitorSite.generateNew(item);
                childList.add(newSite);
                item.setChildList(childList);
            }
        });
        json.put("list", list);
        return json;

    }

    @Override
    public List<InsectCountDataResultMap> queryCountListNearly(Integer monitorId, Integer insectType) {
        List<InsectCountDataResultMap> list = deviceMonitorSiteMapper.queryCountListNearly(monitorId, insectType);
        if (insectType == 7) {
            List<InsectCountDataResultMap> list2 = deviceMonitorSiteMapper.queryTrapperCountListNearly(monitorId);
            if (list2 != null && list2.size() > 0) {
                list.addAll(list2);
            }
        }
        return list;
    }

    @Override
    public List<InsectDeviceCountResultMap> queryCountListNearlyByDevice(Integer insectType) {
        List<InsectDeviceCountResultMap> list = deviceMonitorSiteMapper.queryCountListNearlyByPoint(insectType);
        if (insectType == 7) {
            List<InsectDeviceCountResultMap> list2 = deviceMonitorSiteMapper.queryTrapperCountListNearlyByPoint();
            for (InsectDeviceCountResultMap it2 : list2) {
                Boolean addFlag = true;
                for (InsectCountDataResultMap it : list) {
                    if (it2.getWlwDeviceId().equals(it.getWlwDeviceId())) {
                        // Both counts are unboxed by Integer.max, so a null count on either side
                        // throws.
                        it.setCount(Integer.max(it2.getCount(),it.getCount()));
                        addFlag = false;
                        break;
                    }
                }
                if (addFlag) {
                    list.add(it2);
                }
            }
        }
        return list;
    }

    @Override
    public JSONObject queryById(Integer monitorId, Integer maxCount, Integer insectType) {
        JSONObject json = new JSONObject();
        DeviceMonitorSite site = deviceMonitorSiteMapper.queryById(monitorId);

        Integer level = 0;
        Math.ceil(maxCount * 1.1);
        if (0 < maxCount && maxCount < 50) {
            level = 1;
        } else if (maxCount <= 80) {
            level = 2;
        } else if (maxCount <= 100) {
            level = 3;
        } else if (maxCount > 100) {
            level = 4;
        }
        Date date = new Date();
        Integer year = DateUtil.getYear(date);
        // The two windows split the year at a fixed month-day: the first crop label applies up to
        // the end of that day and the second from the next midnight to the end of the year.
        boolean between1T7 = DateUtil.between(date, DateUtil.string2Date(year + "-1-1 00:00:00", DateUtil.DEFAULT_FORMAT), DateUtil.string2Date(year + "-07-20 23:59:59", DateUtil.DEFAULT_FORMAT));
        boolean between7T12 = DateUtil.between(date, DateUtil.string2Date(year + "-07-21 00:00:00", DateUtil.DEFAULT_FORMAT), DateUtil.string2Date(year + "-12-31 23:59:59", DateUtil.DEFAULT_FORMAT));
        if (between1T7) {
            site.setCropInfo("单季稻早稻品种中嘉早17");
        } else if (between7T12) {
            site.setCropInfo("单季稻早稻品种甬优1540");
        }
        json.put("siteInfo", site);
        json.put("level", "零");
        json.put("preventCureLevel", "零");
        json.put("nowInsectCount", 0);
        json.put("predictInsectCount", 0);
        getDamagedSinglePlantRatio(maxCount);
        getDamagedGroupRatio(maxCount);
        json.put("fieldPestStatus", String.format("危害丛率%.2f%%,株危害率%.2f%%", 0.00, 0.00));
        json.put("cropPestStatus", "无");
        json.put("insectType", insectType);

        // 1月1日~4月5日 与 11月1日~12月31日 为蛹期,其余为幼虫期
        boolean insectStatus1T4 = DateUtil.between(date, DateUtil.string2Date(year + "-1-1 00:00:00", DateUtil.DEFAULT_FORMAT), DateUtil.string2Date(year + "-04-05   23:59:59", DateUtil.DEFAULT_FORMAT));
        boolean insectStatus11T12 = DateUtil.between(date, DateUtil.string2Date(year + "-11-1 00:00:00", DateUtil.DEFAULT_FORMAT), DateUtil.string2Date(year + "-12-31 23:59:59", DateUtil.DEFAULT_FORMAT));
        // The stage depends only on the current date; any date outside both windows gets the larva
        // label.
        if (insectStatus1T4 || insectStatus11T12) {
            json.put("insectStatus", "蛹");
        } else {
            json.put("insectStatus", "幼虫1-3龄");
        }
        // The stored insect info comes from the row that upsertMonitorInsect writes for this site
        // id.
        DeviceMonitorInsect insectInfo = monitorInsectMapper.queryBySiteId(monitorId);
        json.put("insectInfo", insectInfo);

        return json;
    }

    @Override
    public JSONObject queryDataHistoryToday(Integer deviceType, Integer deviceId) {
        JSONObject json = new JSONObject();
        List<InsectCountDataResultMap> list2020 ;
        List<InsectCountDataResultMap> list2021 ;
        List<InsectCountDataResultMap> list2022 ;
        if (deviceType == 1) {
            list2020 = insectMapper.queryDataHistoryToday(deviceId, "2020");
            list2021 = insectMapper.queryDataHistoryToday(deviceId, "2021");
            list2022 = insectMapper.queryDataHistoryToday(deviceId, "2022");
        } else {
            list2020 = insectMapper.queryData2HistoryToday(deviceId, "2020");
            List<String> list = DateUtil.findDates("2020-01-01", "2020-12-31");

            List<InsectCountDataResultMap> tempList = new ArrayList<>();

            // Padding is skipped when the row count equals the number of days in the year, which
            // treats an equal count as a complete year.
            if (list.size() != list2020.size()) {
                for (String str : list) {
                    if (list2020.stream().noneMatch(item1 -> item1.getRecordTime().equals(str))) {
                        InsectCountDataResultMap temp = new InsectCountDataResultMap();
                        temp.setCount(0);
                        temp.setRecordTime(str);
                        temp.setWlwDeviceId(deviceId);
                        tempList.add(temp);
                    }
                }
                tempList.addAll(list2020);
                list2020 = tempList;
            }
            list2021 = insectMapper.queryData2HistoryToday(deviceId, "2021");
            list2022 = insectMapper.queryData2HistoryToday(deviceId, "2022");
        }

        List<InsectCountDataResultMap> dateList = new ArrayList<>();
        InsectCountDataResultMap item = null;
        DateTimeFormatter dft = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");


        LocalDateTime localDate = LocalDateTime.parse("2022-01-01 00:00:00", dft);
        // The placeholders cover 365 consecutive days from the first day of the year and use the
        // "yyyy-MM-dd HH:mm:ss" format. They group together with fetched rows only if the mapper
        // returns record times in the same format.
        for (int i = 0; i < 365; i++) {
            item = new InsectCountDataResultMap();
            item.setRecordTime(dft.format(localDate));
            dateList.add(item);
            localDate = localDate.plusDays(1);
        }
        list2022.addAll(dateList);
        ArrayList<InsectCountDataResultMap> finalList = new ArrayList<>();
        // Rows with a null record time are dropped before grouping. The map's forEach runs
        // sequentially, so adding to the ArrayList is not concurrent; the map order is arbitrary,
        // which is why the sort follows.
        list2022.parallelStream().filter(e -> e.getRecordTime() != null).collect(
                Collectors.groupingBy(e -> e.getRecordTime(), Collectors.toList()))
                .forEach((id, transfer) -> {
                    // A group with a single row is kept as it is. For three rows a, b and c, the
                    // reduce builds combine(combine(a, b), c) using the five-argument constructor.
                    transfer.stream().reduce((first, second) -> new InsectCountDataResultMap(first.getRecordTime(),
                            first.getCount(), second.getCount(), first.getWlwDeviceId() , second.getWlwDeviceId())).ifPresent(finalList::add);
        });
        List<InsectCountDataResultMap> collect = finalList.stream().sorted(Comparator.comparing(InsectCountDataResultMap::getRecordTime)).collect(Collectors.toList());

        json.put("list2020", list2020);
        json.put("list2021", list2021);
        json.put("list2022", collect);
        return json;
    }

    @Override
    public JSONObject queryInsectHistoryList(Integer fieldId, Integer siteId, String beginDate, String endDate, Integer cropType) throws IOException {
        JSONObject json = new JSONObject();
        String response;
        if (siteId == null) {
            FieldDoubleStatus fieldInfo = fieldDoubleStatusMapper.queryFieldDoubleStatusByFieldId(fieldId);
            response = HttpSendUtil.sendHttpGet(pestModelHost + "/lym/fieldpesthistory?lng=" + fieldInfo.getLng() + "&lat=" + fieldInfo.getLat() + "&startDate=" + beginDate + "&endDate=" + endDate + "&insectType=7&cropType=" + cropType);
        } else {
            DeviceMonitorSite deviceMonitorSite = deviceMonitorSiteMapper.queryById(siteId);
            response = HttpSendUtil.sendHttpGet(pestModelHost + "/lym/fieldpesthistory?lng=" + deviceMonitorSite.getLng() + "&lat=" + deviceMonitorSite.getLat() + "&startDate=" + beginDate + "&endDate=" + endDate + "&insectType=7&cropType=" + cropType);
        }
        JSONObject jsonObject = JSONObject.parseObject(response);
        json.put("list", jsonObject.getJSONArray("list"));

        return json;
    }

    @Override
    public JSONObject queryFieldDetail(Integer fieldId, String startDate, String endDate, Integer cropType) throws IOException {
        JSONObject json = new JSONObject();
        FieldDoubleStatus fieldInfo = fieldDoubleStatusMapper.queryFieldDoubleStatusByFieldId(fieldId);

        String response = HttpSendUtil.sendHttpGet(pestModelHost + "/lym/fieldpesthistory?lng=" + fieldInfo.getLng() + "&lat=" + fieldInfo.getLat() + "&startDate=" + startDate + "&endDate=" + endDate + "&insectType=7&cropType=" + cropType);
        JSONObject jsonObject = JSONObject.parseObject(response);

        Criteria criteria = Criteria.where("field_double_status_id").is(fieldId);
        Query query = Query.query(criteria);
        query.fields().exclude("_id");
        JSONObject fieldJson = mongoTemplate.findOne(query, JSONObject.class, "t_field_double_status");
        if (fieldInfo != null) {
            String dutyMan;
            // A blank duty name or phone is replaced by a fixed default value.
            if (fieldInfo.getDutyMan() == null || fieldInfo.getDutyMan().equals("")) {
                dutyMan = "张明";
            } else {
                dutyMan = fieldInfo.getDutyMan();
            }
            String dutyPhone;
            if (fieldInfo.getDutyPhone() == null || fieldInfo.getDutyPhone().equals("")) {
                dutyPhone = "13800000000";
            } else {
                dutyPhone = fieldInfo.getDutyPhone();
            }
            fieldJson.put("dutyMan", dutyMan);
            fieldJson.put("dutyPhone", dutyPhone);
        }

        List<FarmCropRecord> farmCropRecordList = farmCropRecordMapper.queryRecordListByFieldIdDate(fieldId, 0, 20, "", 7);

        // 获取农田预测信息
        String predictResponse = HttpSendUtil.sendHttpGet(pestModelHost + "/lym/fieldpestpredict?lng=" + fieldInfo.getLng() + "&lat=" + fieldInfo.getLat() + "&cropType=" + cropType);
        JSONObject predictJson = JSONObject.parseObject(predictResponse);
        // The three recommended intervention dates are copied as strings from the prediction
        // response into the field document.
        fieldJson.put("recommendInterveneDate", predictJson.getString("recommendInterveneDate"));
        fieldJson.put("recommendInterveneStartDate", predictJson.getString("recommendInterveneStartDate"));
        fieldJson.put("recommendInterveneEndDate", predictJson.getString("recommendInterveneEndDate"));
        fieldJson.put("record", farmCropRecordList);
        // The crop type returned here comes from the plant labels and the current date, not from
        // the cropType parameter.
        fieldJson.put("cropType",this.getFieldNowCropTypeById(fieldId));

        json.put("fieldInfo", fieldJson);
        json.put("historyList", jsonObject.getJSONArray("list"));

        return json;
    }

    /**
     * 根据种植标注和当前日期判断地块当前的作物类型
     *
     * @param fieldId
     * @return 作物类型
     */
    private Integer getFieldNowCropTypeById(Integer fieldId) {
        int cropType = 0;
        int year = LocalDate.now().getYear();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<LabelResultMap> labelResultMapList = fieldDoubleStatusMapper.queryFieldPlantHistory(fieldId);
        //此处有标注则优先采用标注的
        if (labelResultMapList.size() > 0) {
            List<Integer> allCropTypeList = labelResultMapList.stream().map(LabelResultMap::getType).collect(Collectors.toList());
            if (allCropTypeList.contains(3)) {
                cropType = 3;
            } else {
                cropType = 2;
            }
        }
        if (cropType == 1 || cropType == 3 || cropType == 0) {
            try {
                // compareDate is midnight at the start of the cutoff day and after() is strict, so
                // any moment later on that day already yields 3.
                Date compareDate = dateFormat.parse(year + "-07-20");
                cropType = (new Date()).after(compareDate) ? 3 : 1;
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
        return cropType;
    }

    @Override
    public void upsertMonitorInsect(DeviceMonitorInsect deviceMonitorInsect) {
        if (deviceMonitorInsect.getId() == null) {
            monitorInsectMapper.insert(deviceMonitorInsect);
        } else {
            monitorInsectMapper.update(deviceMonitorInsect);
        }
    }

    @Override
    public Integer queryFieldNearSite(Integer fieldId) {
        FieldDoubleStatus fieldInfo = fieldDoubleStatusMapper.queryFieldDoubleStatusByFieldId(fieldId);
        DeviceMonitorSite siteDto = deviceMonitorSiteMapper.queryNearSiteByLoc(fieldInfo.getLng(), fieldInfo.getLat());
        return siteDto.getId();
    }

    @Override
    public JSONObject queryAllDeviceInsectCountByTime(Integer deviceId, String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        List<InsectCountDataResultMap> resultMapList1 = deviceMonitorSiteMapper.queryAllDeviceInsectCountByTime1(deviceId, startTime, endTime);
        List<InsectCountDataResultMap> resultMapList2 = deviceMonitorSiteMapper.queryAllDeviceInsectCountByTime2(deviceId, startTime, endTime);
        jsonObject.put("list1", resultMapList1);
        jsonObject.put("list2", resultMapList2);
        return jsonObject;
    }

    @Override
    public DeviceMonitorSite querySiteNameBySiteId(Integer itemSiteId) {
        // Returns the mapper result as it is, which may be null when no site matches.
        return deviceMonitorSiteMapper.querySiteNameBySiteId(itemSiteId);
    }

    /**
     * 根据虫量计算危害丛率
     *
     * @param maxCount
     * @return
     */
    private Double getDamagedGroupRatio(Integer maxCount) {
        if (maxCount <= 0) {
            return 0.00;
        } else if (maxCount < 50) {
            return maxCount * 3.00 / 50.00;
        } else if (maxCount < 80) {
            return (maxCount - 50) * 2.00 / 30.00 + 3.00;
        } else if (maxCount < 100) {
            return (maxCount - 80) * 2.00 / 20.00 + 5.00;
        } else {
            return Math.min(((maxCount - 100) * 13.00 / 200.00) * 13.00 + 7.00, 20.00);
        }
    }

    /**
     * 根据虫量计算株危害率
     *
     * @param maxCount
     * @return
     */
    private Double getDamagedSinglePlantRatio(Integer maxCount) {
        if (maxCount <= 0) {
            return 0.00;
        } else if (maxCount < 50) {
            return maxCount * 0.50 / 50.00;
        } else if (maxCount < 80) {
            return (maxCount - 50) / 30.00 + 0.50;
        } else if (maxCount < 100) {
            return (maxCount - 80) * 1.50 / 20.00 + 3.00;
        } else {
            return Math.min(((maxCount - 100) * 3.00 / 200.00) + 3.00, 6.00);
        }
    }

    @Override
    public JSONObject queryTypeAndAddress() {
        JSONObject jsonObject = new JSONObject();
        List<String> typeList = insectMapper.queryType();
        jsonObject.put("type", typeList);
        List<String> addressList = insectMapper.queryAddress();
        jsonObject.put("address", addressList);
        return jsonObject;
    }

    @Override
    @Transactional
    public void upsert(MedicationRecord record) {
        if(Objects.isNull(record.getId())){
            record.setDel(0);
            insectMapper.insertRecord(record);
        }else{
            insectMapper.updateRecord(record);
        }
    }

    @Override
    public JSONObject queryAllRecords(String type, String operate, String startTime, String endTime, Integer start, Integer pageSize) {
        List<MedicationRecord> list = insectMapper.queryAllRecords(type, operate, startTime, endTime, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", list);
        return jsonObject;
    }

    @Override
    @Transactional
    public void deleteRecords(List<Integer> list) {
        MedicationRecord record = new MedicationRecord();
        record.setDelList(list);
        record.setDel(1);
        insectMapper.updateRecord(record);
    }

    @Override
    public ResultVo getStatistics(Integer type) {
        List<Map<String, String>> mapList = insectMapper.getStatistics(type);
        List<Map<String, String>> collect = mapList.stream().map(map -> {
            Map<String, String> hm = new HashMap<>();
            hm.put(map.get("bug_type"), map.get("total_count"));
            return hm;
        }).collect(Collectors.toList());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("result", collect);
        return ResultVo.success(jsonObject);
    }

    @Override
    public ResultVo getResult(Integer dateType, String date) {
        InsectStatisticsInfo info = insectMapper.getResult(dateType,date);
        return ResultVo.success(info);
    }
}
