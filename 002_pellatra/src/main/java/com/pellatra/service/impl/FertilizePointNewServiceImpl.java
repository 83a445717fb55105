/*
 * Stores soil test points, fills in each point's region code from its coordinates, asks an HTTP
 * data service for fertilizing plans based on the point's nitrogen, phosphorus and potassium
 * values, and records the warnings that the warning utility derives from those values. Single
 * insert and update resolve the region through getRegion, which caches coordinate keys in
 * regionMap; every caller and pool thread shares that cache. They then write the row and build
 * warnings with the same content, status, company and region fields. Bulk import fills in missing
 * sample numbers, splits the list into batches of 50 and hands them to a six-thread pool. Each
 * batch is inserted, reloaded by sample number, given plans and checked for warnings. The
 * remaining methods read pages, averages and plans through the mappers, rounding averaged values
 * to two decimals.
 */
package com.pellatra.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizeCropPlan;
import com.pellatra.bean.FertilizePointNewImport;
import com.pellatra.bean.WarnType;
import com.pellatra.bean.fertilize.FertilizePointNew;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.mapper.DatavWarningMapper;
import com.pellatra.mapper.FertilizeCropPlanMapper;
import com.pellatra.mapper.FertilizePointNewMapper;
import com.pellatra.service.FertilizeCropPlanService;
import com.pellatra.service.FertilizePointNewService;
import com.pellatra.service.ProductManageService;
import com.pellatra.util.WarnUtil;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 新的化验单点位实现类
 **/
@Service("fertilizePointNewService")
public class FertilizePointNewServiceImpl implements FertilizePointNewService {

    private static final Logger log = LoggerFactory.getLogger(FertilizePointNewServiceImpl.class);
    //记录坐标对应的乡镇编码,避免重复查询
    private ConcurrentHashMap<String, String> regionMap = new ConcurrentHashMap();
    //化验单点位mapper
    @Autowired
    private FertilizePointNewMapper fertilizePointNewMapper;
    @Autowired
    ProductManageService productManageService;
    @Autowired
    private DatavWarningMapper datavWarningMapper;
    @Autowired
    private FertilizeCropPlanMapper fertilizeCropPlanMapper;
    @Autowired
    private FertilizeCropPlanService fertilizeCropPlanService;

    /**
     * Base address for getPlanFromData, which appends /api/ly_fer2024 to it; getPlanInfoBySampleNo
     * uses planUrl instead.
     */
    @Value("${dataService.serverUrl}")
    private String dataServiceServerUrl;

    /**
     * Seeds the region cache with an entry under the empty-string key. Points lacking a coordinate
     * resolve to this key, and a failed lookup caches its value.
     */
    public FertilizePointNewServiceImpl() {
        //暂时默认编码
        regionMap.put("", "330825");
    }

    /**
     * Runs in one transaction that rolls back on any exception, so the point row, the plans saved
     * by saveCropPlanFromDataService and the warning rows commit together. The region code is set
     * before the insert so it is written with the row. Plans and warnings are made only when the
     * insert reports a row, since both link to the point through getId().
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insert(FertilizePointNew fertilizeNewPoint) throws Exception {
        //获取乡镇编码
        extractRegionCode(fertilizeNewPoint);
        int insert = fertilizePointNewMapper.insert(fertilizeNewPoint);
        if (insert > 0) {
            //保存施肥方案
            saveCropPlanFromDataService(fertilizeNewPoint);
            // 验证化验单数据产生的预警
             DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // The warning utility decides which rules the point breaks; a null or empty result
            // skips the warning insert.
            List<WarnType> warnTypes = WarnUtil.fertilizePointWarn(fertilizeNewPoint);
            String sampleNo = StringUtils.isNotBlank(fertilizeNewPoint.getSampleNo()) ? fertilizeNewPoint.getSampleNo() : "";
            if (warnTypes != null && warnTypes.size() > 0) {
                warnTypes.forEach(it -> {
                    // Content is address + 样点 + sample number + 的 + title; e.g. address X, sample
                    // S1 and title T give X样点S1的T. With no address the text starts at the sample
                    // number, and a blank sample number is dropped.
                    it.setContent((Objects.nonNull(fertilizeNewPoint.getAddress()) ? fertilizeNewPoint.getAddress() + "样点" : "")+sampleNo +  "的"+ it.getTitle());
                    // Each warning gets status -1, a fixed company and leader, the current time as
                    // both warning and create time, the address as region and the point id as
                    // relId.
                    it.setStatus(-1);
                    it.setCompany("耕肥站");
                    it.setLeader("张三");
                    it.setWarningDate(LocalDateTime.now().format(formatter));
                    it.setCreateTime(LocalDateTime.now().format(formatter));
                    it.setRegion(Objects.nonNull(fertilizeNewPoint.getAddress()) ? fertilizeNewPoint.getAddress() : null);
                    it.setRelId(fertilizeNewPoint.getId());
                });
                datavWarningMapper.insertBatch(warnTypes);
            }
        }
    }

    /**
     * 从数据服务获取施肥方案并保存
     * @param fertilizePointNew
     * @throws Exception
     */
    @Override
    public void saveCropPlanFromDataService(FertilizePointNew fertilizePointNew) throws Exception{
        //保存施肥方案
        JSONObject jsonObject = new JSONObject();
        // Only the three nutrient values go to the service; the crop name is sent empty.
        jsonObject.put("nitrogen", fertilizePointNew.getNitrogen());
        jsonObject.put("phosphorus", fertilizePointNew.getPhosphorus());
        jsonObject.put("potassium", fertilizePointNew.getPotassium());
        jsonObject.put("cropName", "");
        JSONObject resultPlans = getPlanFromData(jsonObject);
        // Plans are saved only when the call got HTTP 200 and the body's own code was 200.
        // Otherwise nothing is stored and no error is raised, because getPlanFromData reports
        // failures through status instead of throwing.
        if ((int)resultPlans.get("status") == 200 && resultPlans.get("data") != null){
            JSONArray jsonArray = (JSONArray)resultPlans.get("data");
            // Each element of data is mapped onto FertilizeCropPlan by field name, tied to this
            // point's id and inserted one at a time.
            List<FertilizeCropPlan> fertilizeCropPlanList = JSON.parseArray(jsonArray.toJSONString(), FertilizeCropPlan.class);
            for (FertilizeCropPlan cropPlan : fertilizeCropPlanList){
                cropPlan.setPointId(fertilizePointNew.getId());
                fertilizeCropPlanService.insert(cropPlan);
            }
        }
        System.out.println(resultPlans.toString());
    }

    /**
     * 从数据服务获取施肥方案
     * @param jsonObject
     */
    @Override
    public JSONObject getPlanFromData(JSONObject jsonObject) throws URISyntaxException {
        // A new HTTP client is built for every call; try-with-resources closes both the client and
        // the response.
        HttpClientBuilder httpClientBuilder = HttpClientBuilder.create();
        URIBuilder uriBuilder = new URIBuilder(dataServiceServerUrl + "/api/ly_fer2024");
        //氮含量
        uriBuilder.setParameter("TN",(String)jsonObject.get("nitrogen"));
        //磷含量
        uriBuilder.setParameter("AP",(String)jsonObject.get("phosphorus"));
        //钾含量
        uriBuilder.setParameter("AK", (String)jsonObject.get("potassium"));
        // A missing cropName is sent as an empty parameter rather than left out.
        uriBuilder.setParameter("cropName", Objects.isNull(jsonObject.get("cropName")) ? "" :   (String)jsonObject.get("cropName"));
        HttpGet httpGet = new HttpGet(uriBuilder.build());
        JSONObject resultJsonObject = new JSONObject();
        try (CloseableHttpClient httpClient = httpClientBuilder.build();
             CloseableHttpResponse response = httpClient.execute(httpGet)) {
            // The result always carries status and msg. A 200 response gives status 200, plus data
            // set to the body's content only when the body code is 200. Any other response gives
            // its HTTP code. Any exception gives 500 with the message, e.g. a body that is not
            // JSON or lacks an integer code.
            if(response.getStatusLine().getStatusCode() == 200){
                HttpEntity responseEntity = response.getEntity();
                String strResult = EntityUtils.toString(responseEntity, "utf-8");
                System.out.println(strResult);
                JSONObject data = JSON.parseObject(strResult);
                resultJsonObject.put("status",200);
                if ((int)data.get("code") == 200){
                    resultJsonObject.put("data", data.get("content"));
                }
            }else {
                resultJsonObject.put("status",response.getStatusLine().getStatusCode());
            }
            resultJsonObject.put("msg","");
        }catch (Exception e){
            e.printStackTrace();
            resultJsonObject.put("status",500);
            resultJsonObject.put("msg",e.getMessage());
        }
        return resultJsonObject;
    }

    /**
     * Uses Spring's default rollback rules, which roll back on unchecked exceptions. Unlike insert
     * it fetches no new plans. It still runs the warning check and inserts a fresh set of warning
     * rows on every successful update; earlier warnings are not removed here.
     */
    @Override
    @Transactional
    public void update(FertilizePointNew fertilizeNewPoint) {
        extractRegionCode(fertilizeNewPoint);
        //不需要更新时间
        fertilizeNewPoint.setCreateTime(null);
        fertilizeNewPoint.setUpdateTime(null);
        int update = fertilizePointNewMapper.update(fertilizeNewPoint);
        if (update > 0) {
            // 验证化验单数据产生的预警
             DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            List<WarnType> warnTypes = WarnUtil.fertilizePointWarn(fertilizeNewPoint);
            String sampleNo = StringUtils.isNotBlank(fertilizeNewPoint.getSampleNo()) ? fertilizeNewPoint.getSampleNo() : "";
            if (warnTypes != null && warnTypes.size() > 0) {
                warnTypes.forEach(it -> {
                    it.setContent((Objects.nonNull(fertilizeNewPoint.getAddress()) ? fertilizeNewPoint.getAddress() + "样点" : "")+sampleNo +  "的"+ it.getTitle());
                    it.setStatus(-1);
                    it.setCompany("耕肥站");
                    it.setLeader("张三");
                    it.setWarningDate(LocalDateTime.now().format(formatter));
                    it.setCreateTime(LocalDateTime.now().format(formatter));
                    it.setRegion(Objects.nonNull(fertilizeNewPoint.getAddress()) ? fertilizeNewPoint.getAddress() : null);
                    it.setRelId(fertilizeNewPoint.getId());
                });
                datavWarningMapper.insertBatch(warnTypes);
            }
        }
    }

    /**
     * 设置regionCode : 乡镇的坐标经纬度对应regionCode
     *
     * @param fertilizeNewPoint
     */
    private void extractRegionCode(FertilizePointNew fertilizeNewPoint) {
        // A point missing either coordinate gets the empty key, so it receives the constructor's
        // default code.
        Double xaxis = fertilizeNewPoint.getXaxis();
        Double yaxis = fertilizeNewPoint.getYaxis();
        String regionKey = getRegion(xaxis, yaxis);
        fertilizeNewPoint.setRegionCode(regionMap.get(regionKey));
    }

    /**
     * 根据经纬度查询regionCode,并保存在map中
     */
    private String getRegion(Double xaxis, Double yaxis) {
        StringBuffer sf = new StringBuffer();
        String regionKey = "";
        if (xaxis != null && yaxis != null) {
            String regionCode = "";
            // The key joins both Double values with an underscore; e.g. 120.5 and 29.25 give
            // 120.5_29.25. Coordinates that differ in any digit are cached separately.
            regionKey = sf.append(xaxis).append("_").append(yaxis).toString();
            // A cached non-null code is reused without calling productManageService. Otherwise the
            // lookup runs; a failure is only logged and leaves the code empty.
            if (regionMap.containsKey(regionKey) && regionMap.get(regionKey) != null) {
                regionCode = regionMap.get(regionKey);
            } else {
                try {
                    //查询regionCode
                    regionCode = productManageService.queryRegionCodeInArea(xaxis, yaxis);
                } catch (Exception e) {
                    log.error("queryRegionCodeInArea getRegion error" + e.getMessage());
                }
            }
            // When no code was found, the key is cached with the entry held under the empty-string
            // key, which is the constructor's default. Later calls for the same coordinates reuse
            // it instead of querying again.
            regionMap.put(regionKey, StringUtils.isEmpty(regionCode) ? regionMap.get(regionCode) : regionCode);
        }
        return regionKey;
    }

    @Override
    public FertilizePointNew queryFertilizePointDetail(Integer id) {
        return fertilizePointNewMapper.load(id);
    }

    @Override
    public JSONObject queryFertilizePointPage(List<String> regionCodeList, Integer start, Integer pageSize) {
        // Count and page come from two separate queries with the same region filter; count is the
        // total of matching rows, not the page length.
        Integer count = fertilizePointNewMapper.queryFertilizePointNewCount(regionCodeList);
        List<FertilizePointNew> fertilizePointNews = fertilizePointNewMapper.queryFertilizePointNewPage(regionCodeList, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", fertilizePointNews);
        return jsonObject;
    }

    @Override
    public void deleteFertilizePoint(Integer id) {
        fertilizePointNewMapper.delete(id);
    }

    @Override
    public void disableFertilizePoint(Integer id, Integer status) {
        fertilizePointNewMapper.disableFertilizePoint(id, status);
    }

    /**
     * Returns once all batches are queued. shutdown stops new tasks without waiting, so the final
     * log line can precede any written row, and errors inside batches never reach the caller. A
     * new pool is created on every call.
     */
    @Override
    public void batchInsert(List<FertilizePointNewImport> fertilizePointImports) {
        //固定线程池数量
        ExecutorService executor = Executors.newFixedThreadPool(6);
        //日志
        log.info("import size: {}", fertilizePointImports.size());
        for (FertilizePointNewImport pointNewImport : fertilizePointImports) {
            // Blank sample numbers are replaced with a random 32-character hex string, because
            // each batch reloads its rows by sample number after inserting them.
            if (pointNewImport.getSampleNo() == null || "".equals(pointNewImport.getSampleNo().trim())) {
                pointNewImport.setSampleNo(UUID.randomUUID().toString().replace("-",""));
            }
        }
        //线程批量数量
        Integer batchSize = 50;
        // Example: 120 imports give batches covering indexes 0-49, 50-99 and 100-119.
        for (int i = 0; i < fertilizePointImports.size(); i += batchSize) {
            List<FertilizePointNewImport> imports = fertilizePointImports.subList(i, Math.min(batchSize + i, fertilizePointImports.size()));
            // Each batch gets its own Vector copied from the subList view, so no task holds a view
            // over the caller's list.
            Vector<FertilizePointNewImport> importVector = new Vector<>();
            importVector.addAll(imports);
            // The pool only uses the Thread object as a Runnable; the work runs on a pool thread.
            executor.execute(new Thread(() -> batchInsertRunMe(importVector)));
        }
        executor.shutdown();
        log.info("import finish");
    }

    /**
     * Synchronized on this service instance, so batches from this service run one after another
     * even with six pool threads. There is no transaction around this method.
     */
    private synchronized void batchInsertRunMe(Vector<FertilizePointNewImport> fertilizePointImports) {
        List<String> sampleNoList = new ArrayList<>();
        List<FertilizePointNew> fertilizePointNewList = new ArrayList<>();
        for (int i = 0; i < fertilizePointImports.size(); i++) {
            FertilizePointNewImport importBean = fertilizePointImports.get(i);
            // Region codes are filled in through the same cache as single inserts, before the bulk
            // insert writes them.
            String regionKey = getRegion(importBean.getXaxis(), importBean.getYaxis());
            importBean.setRegionCode(regionMap.get(regionKey));
            sampleNoList.add(importBean.getSampleNo());
        }
        try {
            // If the bulk insert reports no rows, no plans or warnings are made. Otherwise rows
            // are reloaded by sample number so that plans and warnings can carry database ids.
            int i = fertilizePointNewMapper.batchInsert(fertilizePointImports);
            if (i > 0) {
                if(!sampleNoList.isEmpty()){
                    //新建一个方案
                    fertilizePointNewList = fertilizePointNewMapper.getFertilizePointNewList(sampleNoList);
                    for (FertilizePointNew fertilizePointNew : fertilizePointNewList){
                        // An exception here, including one from a plan insert, skips the rest of
                        // the batch's plans and warnings and is only printed. Rows already written
                        // remain.
                        saveCropPlanFromDataService(fertilizePointNew);
                    }
                }
                // 验证化验单数据产生的预警
                 DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                List<WarnType> allWarnTypes = new ArrayList<>();
                // A fresh copy of each reloaded point is checked. It is held in an AtomicReference
                // because the lambda cannot reassign a local variable.
                AtomicReference<FertilizePointNew> fertilizePointNew = new AtomicReference<>();
                fertilizePointNewList.forEach(it -> {
                    fertilizePointNew.set(new FertilizePointNew());
                    BeanUtils.copyProperties(it, fertilizePointNew.get());
                    List<WarnType> warnTypes = WarnUtil.fertilizePointWarn(fertilizePointNew.get());
                    String sampleNo = StringUtils.isNotBlank(fertilizePointNew.get().getSampleNo()) ? fertilizePointNew.get().getSampleNo() : "";
                    if (warnTypes != null && warnTypes.size() > 0) {
                        warnTypes.forEach(warn -> {
                            warn.setContent((Objects.nonNull(fertilizePointNew.get().getAddress()) ? fertilizePointNew.get().getAddress() + "样点" : "")+sampleNo +  "的"+ warn.getTitle());
                            warn.setStatus(-1);
                            warn.setCompany("耕肥站");
                            warn.setLeader("张三");
                            warn.setWarningDate(LocalDateTime.now().format(formatter));
                            warn.setCreateTime(LocalDateTime.now().format(formatter));
                            warn.setRegion(Objects.nonNull(fertilizePointNew.get().getAddress()) ? fertilizePointNew.get().getAddress() : null);
                            warn.setRelId(fertilizePointNew.get().getId());
                        });
                        allWarnTypes.addAll(warnTypes);
                    }
                });
                // All warnings from the batch go to the warning table in a single insertBatch
                // call.
                datavWarningMapper.insertBatch(allWarnTypes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<FertilizePointNew> queryFertilizePointList() {
        return fertilizePointNewMapper.queryFertilizePointNewList();
    }

    @Override
    public FertilizePointNew queryFertilizePointBySampleNo(String sampleNo) {
        return fertilizePointNewMapper.queryFertilizePointBySampleNo(sampleNo);
    }

    @Override
    public List<LabelResultMap> queryFertilizePointCountByRegionCode() {
        return fertilizePointNewMapper.queryFertilizePointCountNewByRegionCode();
    }

    @Override
    public FertilizePointNew queryFertilizePointAvgByRegionCode(String code) {
        FertilizePointNew fertilizePointNew = fertilizePointNewMapper.queryFertilizePointAvgByRegionCode(code);
        // Each of the five averaged values is rounded to two decimals, half up; e.g. 6.345 becomes
        // 6.35. Every value must be a numeric string, or the BigDecimal constructor throws.
        fertilizePointNew.setPh(new BigDecimal(fertilizePointNew.getPh()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
        fertilizePointNew.setPhosphorus(new BigDecimal(fertilizePointNew.getPhosphorus()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
        fertilizePointNew.setOrganicMatter(new BigDecimal(fertilizePointNew.getOrganicMatter()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
        fertilizePointNew.setNitrogen(new BigDecimal(fertilizePointNew.getNitrogen()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
        fertilizePointNew.setPotassium(new BigDecimal(fertilizePointNew.getPotassium()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
        return fertilizePointNew;
    }

    @Override
    public List<FertilizePointNew> queryAvgListByRegionCode(String code) {
        // Applies the same two-decimal rounding to every row; a null or empty list is returned
        // unchanged.
        List<FertilizePointNew> list = fertilizePointNewMapper.queryAvgListByRegionCode(code);
        if (list != null && list.size() > 0){
            list.forEach(it -> {
                it.setPh(new BigDecimal(it.getPh()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setPhosphorus(new BigDecimal(it.getPhosphorus()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setOrganicMatter(new BigDecimal(it.getOrganicMatter()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setNitrogen(new BigDecimal(it.getNitrogen()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setPotassium(new BigDecimal(it.getPotassium()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());

            });
        }
        return list;
    }

    @Override
    public List<FertilizePointNew> queryAvgListByRegionCodePeriod(String code,String type,String period) {
        // Passes type and period through to the mapper, then rounds each row as the other average
        // queries do.
        List<FertilizePointNew> list = fertilizePointNewMapper.queryAvgListByRegionCodePeriod(code,type,period);
        if (list != null && list.size() > 0){
            list.forEach(it -> {
                it.setPh(new BigDecimal(it.getPh()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setPhosphorus(new BigDecimal(it.getPhosphorus()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setOrganicMatter(new BigDecimal(it.getOrganicMatter()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setNitrogen(new BigDecimal(it.getNitrogen()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());
                it.setPotassium(new BigDecimal(it.getPotassium()).setScale(2 , BigDecimal.ROUND_HALF_UP).toString());

            });
        }
        return list;
    }

    /**
     * 刷新预警表信息
     */
    @Override
    public boolean refreshData() {
        // Rebuilds warnings for every point the warn-list query returns and appends them to the
        // warning table; existing warning rows are not removed here. Returns true only when the
        // insert reports rows, and false when there are no points.
        List<FertilizePointNew> list = fertilizePointNewMapper.queryFertilizePointNewWarnList();
        if (list != null && list.size() > 0) {
             DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            List<WarnType> allWarnTypes = new ArrayList<>();
            list.forEach(it -> {
                List<WarnType> warnTypes = WarnUtil.fertilizePointWarn(it);
                String sampleNo = StringUtils.isNotBlank(it.getSampleNo()) ? it.getSampleNo() : "";
                if (warnTypes != null && warnTypes.size() > 0) {
                    warnTypes.forEach(warn -> {
                        warn.setContent((Objects.nonNull(it.getAddress()) ? it.getAddress() + "样点" : "")+sampleNo +  "的"+ warn.getTitle());
                        warn.setStatus(-1);
                        warn.setCompany("耕肥站");
                        warn.setLeader("张三");
                        warn.setWarningDate(LocalDateTime.now().format(formatter));
                        warn.setCreateTime(LocalDateTime.now().format(formatter));
                        warn.setRegion(Objects.nonNull(it.getAddress()) ? it.getAddress() : null);
                        warn.setRelId(it.getId());
                    });
                    allWarnTypes.addAll(warnTypes);
                }
            });
            return datavWarningMapper.insertBatch(allWarnTypes) > 0;
        } else {
            return false;
        }
    }

    //根据样点id获取施肥方案
    @Override
    public List<FertilizeCropPlan> getPlanByPoint(Integer pointId) {
        FertilizeCropPlan cropPlan=null;
        List<Integer> pointList = new ArrayList<>();
        pointList.add(pointId);
        List<FertilizeCropPlan> resultCropPlanList = new ArrayList<>();
        // Lists the plans for the single point id, then loads each plan's detail through the plan
        // service, one query per plan. A point with no plans yields an empty list.
        List<FertilizeCropPlan> fertilizeCropPlanList = fertilizeCropPlanMapper.queryFertilizeCropPlanList(pointList);
        if(!fertilizeCropPlanList.isEmpty()){
            for (FertilizeCropPlan crop: fertilizeCropPlanList) {
                resultCropPlanList.add(fertilizeCropPlanService.queryFertilizeCropPlanDetail(crop.getId()));
            }
        }

        return resultCropPlanList;
    }

    /**
     * @Description 根据方案id获取详细施肥方案信息
     */
    @Override
    public FertilizeCropPlan getPlanInfoByCropPlanId(Integer cropPlanId) {
        FertilizeCropPlan cropPlan = fertilizeCropPlanMapper.queryFertilizeCropPlanDetail(cropPlanId);
        // An unknown id returns an empty plan object, never null.
        return cropPlan == null ? new FertilizeCropPlan() : cropPlan;
    }

    @Override
    public String getPlanInfoBySampleNo(String TN, String AP, String AK, String crop) {
        // planUrl already ends in a question mark, so parameters are appended directly. E.g. TN
        // 1.2, AP 15, AK 80 and crop C give ...?TN=1.2&AP=15&AK=80&cropName=C, with each value
        // inserted as given.
        String url= planUrl+"TN="+TN+"&AP="+AP+"&AK="+AK+"&cropName="+crop;
        log.error("请求获取施肥方案url:={}",url);
        HttpResponse response = HttpRequest.get(url).execute();
        log.error("请求获取施肥方案响应:={}",response);
        // Unicode escapes in the body become characters before parsing. The content is returned as
        // a JSON string only when the body code is 200; otherwise the result is null.
        String str= Convert.unicodeToStr(response.body());
        cn.hutool.json.JSONObject entries = JSONUtil.parseObj(str);
        String jsonStr=null;
        if(200==(int) entries.get("code")){
            jsonStr= JSONUtil.toJsonStr(entries.get("content"));
        }
        return jsonStr;
    }

    /**
     * Built from the model host property, the fixed plan path and a trailing question mark, which
     * getPlanInfoBySampleNo depends on when appending parameters.
     */
    @Value("${fertilizeModel.host}/api/ly_fer2024?")
    private String planUrl;
}
