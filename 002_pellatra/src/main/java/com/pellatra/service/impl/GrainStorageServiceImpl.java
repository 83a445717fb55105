/*
 * Backs the grain storage module: overview statistics, purchase conditions and notices are read
 * and written through GrainStorageMapper, and warnings are listed and verified. Every upsert
 * method inserts when the id is null and updates otherwise. Importing purchase conditions
 * validates each spreadsheet row, converts the valid rows into GrainPurchaseCondition through a
 * JSON round-trip, and passes them to upsertGrainPurchaseCondition. That method stores each row
 * and records a warning when purchase and yield differ by more than a quarter of the purchase
 * quantity. The paged queries return a JSONObject with "count" and "list". generateNew copies news
 * from four other mappers into the notice table.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.GpCondition;
import com.pellatra.bean.GrainNews;
import com.pellatra.bean.GrainOverview;
import com.pellatra.bean.GrainOverviewMap;
import com.pellatra.bean.GrainPurchaseCondition;
import com.pellatra.bean.Warning;
import com.pellatra.bean.vo.GrainPurchaseConditionVo;
import com.pellatra.bean.vo.GrainStorageWarnVo;
import com.pellatra.bean.vo.WarnDetailVo;
import com.pellatra.config.MonitorConfig;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.GrainStorageMapper;
import com.pellatra.mapper.MessageMapper;
import com.pellatra.mapper.PestNewsMapper;
import com.pellatra.mapper.RecycleNewsMapper;
import com.pellatra.mapper.SubsidyNewsMapper;
import com.pellatra.mapper.TransferNewsMapper;
import com.pellatra.service.FarmCropRecordService;
import com.pellatra.service.GrainStorageService;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.util.ExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.Cleanup;
import lombok.SneakyThrows;
import net.dreamlu.mica.core.utils.StringUtil;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service("grainStorageService")
public class GrainStorageServiceImpl implements GrainStorageService {

    @Autowired
    private GrainStorageMapper grainStorageMapper;

    @Autowired
    private SubsidyFormInfoService subsidyFormInfoService;

    @Autowired
    private FarmCropRecordService farmCropRecordService;

    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Autowired
    private SubsidyNewsMapper subsidyNewsMapper;

    @Autowired
    private RecycleNewsMapper recycleNewsMapper;

    @Autowired
    private TransferNewsMapper transferNewsMapper;

    @Autowired
    private PestNewsMapper pestNewsMapper;

    @Autowired
    private MessageMapper messageMapper;

    @Value("${farm.serverUrl}")
    private String farmServerUrl ;

    /**
     * Requires the whole string to start with an optional minus and at least one digit, after
     * which anything may follow. So "12", "-3" and "1.5" pass, "12abc" also passes, and "abc" or
     * ".5" fail.
     */
    private static final String ISCHECK = "-?[0-9]+.*[0-9]*";

    /**
     * @desc 查询后台的粮情数据
     */
    @Override
    public List<GrainOverviewMap> queryGrainStorageStatisticsMap() {
        return grainStorageMapper.queryGrainStorageStatisticsMap();
    }

    /**
     * Each element is written by its own mapper call in list order, with a null id meaning a new
     * row.
     */
    @Override
    public void upsertGrainStorageStatisticsMap(List<GrainOverviewMap> grainOverviewMapList) {
        grainOverviewMapList.forEach(grainOverviewMap -> {
            if(grainOverviewMap.getId()==null){
                grainStorageMapper.insertGrainStorageStatisticsMap(grainOverviewMap);
            }else {
                grainStorageMapper.updateGrainStorageStatisticsMap(grainOverviewMap);
            }
        });
    }

    @Override
    public List<GrainOverview> queryGrainOverview(Integer type) {
        return grainStorageMapper.queryGrainOverview(type);
    }

    @Override
    public void upsertGrainOverview(List<GrainOverview> grainOverviewList) {
        grainOverviewList.forEach(grainOverview -> {
            if(grainOverview.getId()==null){
                grainStorageMapper.insertGrainOverview(grainOverview);
            }else {
                grainStorageMapper.updateGrainOverview(grainOverview);
            }
        });
    }

    /**
     * Row writes and any resulting warnings share one transaction, so a failure part-way through
     * undoes the earlier rows as well.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public void upsertGrainPurchaseCondition(List<GrainPurchaseCondition> grainPurchaseConditionList) {
        grainPurchaseConditionList.forEach(grainPurchaseCondition -> {
            if(grainPurchaseCondition.getId()==null){
                grainStorageMapper.insertGrainPurchaseCondition(grainPurchaseCondition);
            }else {
                grainStorageMapper.updateGrainPurchaseCondition(grainPurchaseCondition);
            }

            // Null yield or sale quantities become 0, which fails the greater-than-zero test
            // below, so such rows are stored without a warning.
            Double yield = grainPurchaseCondition.getYield();
            yield = yield==null ? 0 : yield.doubleValue();
            Double saleNumber = grainPurchaseCondition.getSaleNumber();
            saleNumber = saleNumber==null ? 0 : saleNumber.doubleValue();

            Warning warning = null;
            if(yield != null && yield.doubleValue()>0 && saleNumber != null && saleNumber.doubleValue()>0 ){
                // The rate is the difference relative to the sale quantity. For yield 100 and sale
                // 70, rate = -30/70 ≈ -0.4286, which is below -0.25, so the warning reads 42.86%
                // with warningType 0 and rule 1. For yield 100 and sale 150, rate ≈ 0.3333, giving
                // warningType 1 and rule 2. A rate of exactly ±0.25 raises no warning.
                double rate = (saleNumber - yield)/saleNumber;
                if(rate<-0.25 || rate>0.25){
                    warning = new Warning();
                    warning.setStatus(-1);
                    // Takes the id as it stands on the object after the insert or update call
                    // above.
                    warning.setRelId(String.valueOf(grainPurchaseCondition.getId()));
                    warning.setLeader("张三");
                    warning.setCompany("种植业中心");
                    warning.setModule(5);
                    // Stores declared area, yield and sale quantity as one comma-joined string,
                    // using the zero-defaulted numbers.
                    warning.setCopyValue(grainPurchaseCondition.getDeclareArea()+","+yield+","+saleNumber);
                    if(rate<-0.25){
                        // The percentage is formatted to two decimals and the minus sign is
                        // stripped, so the message shows a magnitude and the wording carries the
                        // direction.
                        warning.setContent("粮库订单早稻收购量比规模种粮大户早稻产量低"+String.format("%.2f", (rate * 100)).replace("-","")+"%");
                        warning.setWarningType(0);
                        warning.setRule(1);
                    }else if(rate>0.25){
                        warning.setContent("粮库订单早稻收购量比规模种粮大户早稻产量超出"+String.format("%.2f", (rate * 100)).replace("-","")+"%");
                        warning.setWarningType(1);
                        warning.setRule(2);
                    }
                }
            }

            if(warning != null){
                // At most one warning is written per condition row.
                grainStorageMapper.addWarning(warning);
            }
        });
    }

    @Override
    public JSONObject queryGrainPurchaseCondition(Integer year, Integer start,Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // The count depends only on the year, while the list is limited by start and pageSize.
        Integer count = grainStorageMapper.queryGrainPurchaseConditionCount(year);
        List<GrainPurchaseCondition> grainPurchaseConditionList = grainStorageMapper.queryGrainPurchaseConditionPage(year,start,pageSize);
        jsonObject.put("count",count);
        jsonObject.put("list", grainPurchaseConditionList);
        return jsonObject;
    }

    @Override
    public void upsertGrainNotice(GrainNews grainNews) {
        if(grainNews.getId()==null){
            grainStorageMapper.insertGrainNotice(grainNews);
        }else {
            grainStorageMapper.updateGrainNotice(grainNews);
        }
    }

    @Override
    public GrainNews queryGrainNoticeDetail(Integer id,String userId) {
        GrainNews grainNews = grainStorageMapper.queryGrainNoticeDetail(id);
        // A read marker of kind 1 is stored once per user and notice. A blank userId returns the
        // notice without tracking, and an existing marker is not duplicated.
        if(StringUtils.isNotBlank(userId)){
            Integer noticeReadId = messageMapper.queryNoticeReadByUserId(id, userId, 1);
            if(noticeReadId==null){
                messageMapper.insertMsgReadByUserId(userId,id,1);
            }
        }


        return grainNews;
    }

    @Override
    public void deleteGrainNotice(Integer id) {
        grainStorageMapper.deleteGrainNotice(id);
    }

    @Override
    public void disableGrainNotice(Integer id,Integer top,Integer status) {
        // With top null only the status changes. Otherwise only the top flag changes and status is
        // ignored.
        if(top==null){
            grainStorageMapper.disableGrainNotice(id,status);
        }else {
            grainStorageMapper.topGrainNotice(id,top);
        }
    }

    @Override
    public JSONObject queryGrainNoticePage(String title, Integer status, String type, String startTime, String endTime, Integer isTop, Integer start, Integer pageSize,Integer apiType) {
        JSONObject jsonObject = new JSONObject();
        // The count query does not take isTop, so count spans all top states even when the list is
        // filtered by it.
        Integer count = grainStorageMapper.queryGrainNoticeCount(title,status,type,startTime,endTime,apiType);
        List<GrainNews> grainNewsList = grainStorageMapper.queryGrainNoticePage(title,status,type,startTime,endTime,isTop,start,pageSize,apiType);
        jsonObject.put("count",count);
        jsonObject.put("list", grainNewsList);
        return jsonObject;
    }

    @Override
    public List<GrainNews> queryGrainNoticeNew(String startTime, String endTime) {
        return grainStorageMapper.queryGrainNoticeNew(startTime,endTime);
    }

    /**
     * Subsidy news keep the type their mapper supplies, while recycle, transfer and pest news are
     * tagged 5, 6 and 7. Any null contentType becomes 1. All four lists are inserted in one batch
     * in that order, and the batch call is made even when the combined list is empty.
     */
    @Override
    public void generateNew() {
        //查询补贴新闻 --> 进行设置
        List<GrainNews> subsidyNewsList = subsidyNewsMapper.querySubsidyNewsList();
        subsidyNewsList.forEach(item->{
            item.setContentType(item.getContentType()==null ? 1 : item.getContentType());
        });
        //查询回收报备新闻 --> 进行设置
        List<GrainNews> recycleNewsList = recycleNewsMapper.queryRecycleNewsList();
        recycleNewsList.forEach(item->{
            item.setType(5);
            item.setContentType(item.getContentType()==null ? 1 : item.getContentType());
        });
        //查询流转申报新闻 --> 进行设置
        List<GrainNews> transferNewsList = transferNewsMapper.queryTransferNewsList();
        transferNewsList.forEach(item->{
            item.setType(6);
            item.setContentType(item.getContentType()==null ? 1 : item.getContentType());
        });
        //查询病虫害新闻 --> 进行设置
        List<GrainNews> pestNewsList = pestNewsMapper.queryPestNewsList();
        pestNewsList.forEach(item->{
            item.setType(7);
            item.setContentType(item.getContentType()==null ? 1 : item.getContentType());
        });

        List<GrainNews> result = new ArrayList<>();
        result.addAll(subsidyNewsList);
        result.addAll(recycleNewsList);
        result.addAll(transferNewsList);
        result.addAll(pestNewsList);
        grainStorageMapper.insertGrainNoticeBatch(result);
    }

    @Override
    @SneakyThrows
    public JSONObject importFileData(MultipartFile file) {

        JSONObject json = new JSONObject();
        @Cleanup InputStream inputStream = new ByteArrayInputStream(file.getBytes());

        List<GpCondition> gpConditions = ExcelUtil.importExcelByInputStream(inputStream, 0, 1, GpCondition.class);

        List<GpCondition> successList = new ArrayList<>();
        List<GpCondition> errorList = new ArrayList<>();
        // Validation runs on every parsed row before the size check. If every row fails, the
        // upsert receives an empty list and writes nothing.
        gpConditions.forEach(item -> {
            checkImpData(successList, errorList, item);
        });
        if (gpConditions.size() > 0) {
            // Serialising to JSON and parsing back converts GpCondition's string fields into
            // GrainPurchaseCondition's typed properties by matching property names.
            List<GrainPurchaseCondition> grainPurchaseConditions = JSONObject.parseArray(JSONObject.toJSONString(successList),GrainPurchaseCondition.class);
            upsertGrainPurchaseCondition(grainPurchaseConditions);
        }
        json.put("error", errorList);
        json.put("success", successList);
        return json;
    }

    private void checkImpData(List<GpCondition> successList, List<GpCondition> errorList, GpCondition item) {
        // Every row is tagged as type 1, including rows that later go to errorList.
        item.setType(1);//粮库订单类型
        boolean valid = true;
        // The name must be 1 to 10 characters, and the id code (checked below) must be exactly 18
        // characters. The phone, yield, sale number, year, month and declared area fields only
        // need to match ISCHECK.
        if (StringUtil.isBlank(item.getName()) || item.getName().length() > 10) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getPhone()) || !item.getPhone().matches(ISCHECK)) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getYield()) || !item.getYield().matches(ISCHECK)) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getSaleNumber()) || !item.getSaleNumber().matches(ISCHECK)) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getYear()) || !item.getYear().matches(ISCHECK)) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getMonth()) || !item.getMonth().matches(ISCHECK)) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getIdCode()) || item.getIdCode().length() != 18) {
            valid = false;
        }
        if (StringUtil.isBlank(item.getDeclareArea()) || !item.getDeclareArea().matches(ISCHECK)) {
            valid = false;
        }

        // The return only ends the current lambda call, so the last region whose name equals
        // regionName sets the code. Rows without a match are rejected even if every other field
        // passed.
        MonitorConfig.regionList.forEach(m -> {
            if (m.getName().equals(item.getRegionName())) {
                item.setRegionCode(m.getId());
                return;
            }
        });
        if (StringUtil.isBlank(item.getRegionCode()) || !valid) {
            errorList.add(item);
        } else {
            successList.add(item);
        }
    }

    @Override
    public JSONObject noticeList(Long regionCode,Integer dateType,String date,Integer pageNum,Integer pageSize) {
        JSONObject json = new JSONObject();
        Integer start = 0;
        if(pageNum!=null && pageSize!=null){
            // The offset is zero-based: pageNum 3 with pageSize 20 gives start 40. If either value
            // is null, start stays 0 and pageSize is passed on unchanged.
            start = (pageNum - 1) * pageSize;
        }

        if(regionCode!=null){
            // Trailing zeros are removed before the query, so a full-length code becomes its
            // shorter prefix, for example 330100000 becomes 3301.
            regionCode = handleRegion(regionCode);
        }
        List<GrainPurchaseConditionVo> list = grainStorageMapper.queryNoticeList(regionCode,dateType,date,start,pageSize);
        Integer count = grainStorageMapper.queryNoticeListCount(regionCode,dateType,date);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public JSONObject list(String roleId, Integer status, String phone, String idCode, String username, Integer pageNum, Integer pageSize) {
        JSONObject json = new JSONObject();
        Integer start = 0;
        if(pageNum!=null && pageSize!=null){
            start = (pageNum - 1) * pageSize;
        }
        List<GrainStorageWarnVo> list = grainStorageMapper.waringList(roleId,status,phone,idCode,username,start,pageSize);
        Integer count = grainStorageMapper.waringListCount(roleId,status,phone,idCode,username);
        //查询各个类型的数量
        Integer whsCount = grainStorageMapper.waringListCount(roleId,0,"","","");
        Integer yhsCount = grainStorageMapper.waringListCount(roleId,1,"","","");
        json.put("list",list);
        json.put("count",count);
        json.put("whsCount",whsCount);
        json.put("yhsCount",yhsCount);
        return json;
    }

    @Transactional(propagation = Propagation.REQUIRED )
    @Override
    public Integer verify(Integer id, Integer relUnit, String solution,String userId) {
        Integer verify = grainStorageMapper.verify(id,relUnit,solution,userId);
        if(verify==0){
            grainStorageMapper.updateVerify(id,relUnit,solution,userId);
        }
        Integer count = grainStorageMapper.queryWaringLogCount(id);
        count = count <= 1 ? 0 : 1;
        grainStorageMapper.updateWarningStatus(count,id);
        return 1;
    }

    @Override
    public WarnDetailVo warnDetail(Integer id,Integer relUnit) {
        return grainStorageMapper.warnDetail(id,relUnit);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED )
    public int delData(Integer id) {
        grainStorageMapper.delData(id);
        return 1;
    }

    @Override
    @Transactional
    public void countPlus(Integer id) {
        grainStorageMapper.countPlus(id);
    }

    /**
     * Strips trailing zeros: 330100000 becomes 3301. A code with no trailing zero, zero or a
     * negative value is returned as given.
     */
    private Long handleRegion(Long regionCode) {
        Long returnCode = regionCode;
        while (regionCode > 0 && (regionCode % 10) == 0) {
            returnCode = regionCode / 10;
            regionCode = returnCode;
        }
        return returnCode;
    }
}
