/*
 * Saves and reads crop plans, the crop records under each plan and the info records under each
 * crop record, and builds the field calendars, pages and statistics that read those tables. Writes
 * go to the mappers in parent-to-child order. The id of each parent is read back after its insert
 * and copied into its children, so info records point to the right crop record. useCropRecord
 * clears a field's records and copies chosen records onto the field, dated from the field's sow
 * time. Most queries return fastjson JSONObjects keyed "list", "count" or "calendar".
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmCropPlan;
import com.pellatra.bean.FarmCropRecord;
import com.pellatra.bean.FarmInfoRecord;
import com.pellatra.bean.FarmResourceClassify;
import com.pellatra.bean.FarmResourceInfo;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.mapper.FarmCropPlanMapper;
import com.pellatra.mapper.FarmCropRecordMapper;
import com.pellatra.mapper.FarmResourceClassifyMapper;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.service.FarmCropPlanService;
import com.pellatra.util.DateUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("farmCropPlanService")
public class FarmCropPlanServiceImpl implements FarmCropPlanService {

    @Autowired
    private FarmCropPlanMapper farmCropPlanMapper;
    @Autowired
    private FarmCropRecordMapper farmCropRecordMapper;
    /**
     * Supplies each field's sow time and crop sub id, which date and select records for that
     * field.
     */
    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;
    @Autowired
    private FarmResourceClassifyMapper farmResourceClassifyMapper;

    @Override
    @Transactional
    public void insert(FarmCropPlan farmCropPlan) {
        // The plan is inserted first so that insertCropRecord can copy its id into every record's
        // planId; the transaction rolls the plan back if a record insert throws.
        farmCropPlanMapper.insert(farmCropPlan);
        insertCropRecord(farmCropPlan);
    }

    @Override
    @Transactional
    public void update(FarmCropPlan farmCropPlan) {
        farmCropPlanMapper.update(farmCropPlan);

        // The old record ids must be read before deleteRecordByPlanId runs, because the info
        // records are deleted by those ids.
        List<FarmCropRecord> farmCropRecordList = farmCropPlanMapper.queryCropRecordListByPlanId(farmCropPlan.getId());
        farmCropRecordList.forEach(farmCropRecord -> farmCropRecordMapper.deleteInfoRecordList(farmCropRecord.getId()));

        //删除原有种植记录后重新插入
        farmCropPlanMapper.deleteRecordByPlanId(farmCropPlan.getId());
        // Records are rebuilt from the submitted plan, so they get new ids rather than keeping the
        // deleted ones.
        insertCropRecord(farmCropPlan);
    }

    /**
     * Requires a non-null record list and a non-null info list on each record. Records are
     * inserted one at a time so each id can be read back. All info records then go in one batch;
     * two records with 3 and 0 info records give two inserts and one batch of 3.
     */
    private void insertCropRecord(FarmCropPlan farmCropPlan) {
        List<FarmCropRecord> farmCropRecordList = farmCropPlan.getFarmCropRecordList();
        List<FarmInfoRecord> farmInfoRecordList = new ArrayList<>();
        farmCropRecordList.forEach(farmCropRecord -> {
            farmCropRecord.setPlanId(farmCropPlan.getId());
            // useFlag is 0 for a record of type 1 and 1 for any other type.
            farmCropRecord.setUseFlag(farmCropRecord.getType()==1?0:1);
            farmCropRecordMapper.insert(farmCropRecord);
            List<FarmInfoRecord> farmInfoRecordListTemp = farmCropRecord.getFarmInfoRecordList();
            if (farmInfoRecordListTemp.size() < 1) {
                // Returning from the lambda skips only this record, like continue.
                return;
            }
            farmInfoRecordListTemp.forEach(farmInfoRecord -> {
                farmInfoRecord.setRecordId(farmCropRecord.getId());
                farmInfoRecordList.add(farmInfoRecord);
            });
        });
        // The batch insert is skipped when no record carried info records.
        if (farmInfoRecordList.size()>0) {
            farmCropRecordMapper.insertInfoRecordBatch(farmInfoRecordList);
        }
    }

    @Override
    public FarmCropPlan queryCropPlanDetail(Integer id) {
        // If the mapper returns no plan, the getId call below throws NullPointerException.
        FarmCropPlan farmCropPlan = farmCropPlanMapper.queryCropPlanDetail(id);
        List<FarmCropRecord> farmCropRecordList = farmCropPlanMapper.queryCropRecordListByPlanId(farmCropPlan.getId());
        // Runs one info-record query per crop record.
        farmCropRecordList.forEach(farmCropRecord -> {
            farmCropRecord.setFarmInfoRecordList(farmCropRecordMapper.queryInfoRecordListByRecordId(farmCropRecord.getId()));
        });
        farmCropPlan.setFarmCropRecordList(farmCropRecordList);
        return farmCropPlan;
    }

    @Override
    public void disableCropPlan(Integer id, Integer status) {
        farmCropPlanMapper.disableCropPlan(id, status);
    }

    @Override
    @Transactional
    public void useCropRecord(List<String> recordIdList, Integer fieldId, Integer type) {
        // Info records are removed before the crop records whose ids they reference;
        // updateCropRecordByPlanId is then called with the field id.
        farmCropRecordMapper.deleteInfoRecordByFieldId(fieldId);
        farmCropRecordMapper.deleteCropRecordByFieldId(fieldId);
        farmCropRecordMapper.updateCropRecordByPlanId(fieldId);

        // For types other than 1 and 2, the method only clears the field's records.
        if (type==1){ //使用整个种植纪录
           FieldDoubleStatus fieldDoubleStatus =  fieldDoubleStatusMapper.queryFieldDoubleStatusByFieldId(fieldId);
            List<FarmCropRecord> farmCropRecordList = farmCropRecordMapper.queryCropRecordById(recordIdList);
            farmCropRecordList.forEach(farmCropRecord -> {
                List<FarmInfoRecord> farmInfoRecordList = farmCropRecordMapper.queryInfoRecordListByRecordId(farmCropRecord.getId());
                farmCropRecord.setFieldId(fieldId);
                // Start and end both take the same value, DateUtil.addDate(sowTime, days), so each
                // copied record covers a single point on the field's timeline.
                farmCropRecord.setStartTime(DateUtil.addDate(fieldDoubleStatus.getSowTime(),farmCropRecord.getDays()));
                farmCropRecord.setEndTime(DateUtil.addDate(fieldDoubleStatus.getSowTime(),farmCropRecord.getDays()));
                farmCropRecord.setType(2);
                farmCropRecord.setFinishRate(0.0);
                farmCropRecord.setUseFlag(1);
                // Clearing the id makes the insert write a new row rather than reuse the source
                // id, and the new id is then read back for the copied info records.
                farmCropRecord.setId(null);
                farmCropRecordMapper.insert(farmCropRecord);
                if (farmInfoRecordList.size()>0){
                    farmInfoRecordList.forEach(farmInfoRecord -> farmInfoRecord.setRecordId(farmCropRecord.getId()));
                    farmCropRecordMapper.insertInfoRecordBatch(farmInfoRecordList);
                }
            });
        }else if (type==2){ //使用单个种植纪录
            // Only the id list is passed here, so fieldId plays no part in this branch.
            farmCropRecordMapper.useCropRecord(recordIdList);
        }
    }

    @Override
    public JSONObject queryFieldRecordList(Integer fieldId, Integer start, Integer pageSize, String date, Integer farmType) {
        List<FarmCropRecord> list;
        // The length of date picks the range. For example, "2024" starts from 2024-01-01,
        // "2024-05" starts from 2024-05-01, and a 10-character "2024-05-17" selects one day. A
        // blank date has no begin date and matches records of every date. Any other length
        // returns an empty list without a query.
        if (StringUtils.isBlank(date) || date.length() == 4) {
            // 整年的数据
            String beginYear = StringUtils.isBlank(date) ? null : LocalDate.parse(date + "-01-01").toString();
            // For a blank date, both the date and the begin year are passed as null.
            list = farmCropRecordMapper.queryRecordListByYearMonth(fieldId, start, pageSize, date,farmType,beginYear);
        } else if (date.length() == 7) {
            // 整月的数据
            LocalDate beginMonth = LocalDate.parse(date + "-01");
            list = farmCropRecordMapper.queryRecordListByYearMonth(fieldId, start, pageSize, date,farmType,beginMonth.toString());
        } else if (date.length() == 10) {
            // 单天的数据
            list = farmCropRecordMapper.queryRecordListByByDate(fieldId, start, pageSize, date,farmType);
        } else {
            list = new ArrayList<>();
        }
        // Only the list is returned; unlike queryCropPlanPage, there is no count.
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }



    @Override
    public JSONObject queryFieldRecordCalendar(Integer fieldId, String date) {
        // date must be "yyyy-MM". The month's first and last days bound the query, so "2024-02"
        // gives 2024-02-01 to 2024-02-29.
        LocalDate beginDate = LocalDate.parse(date + "-01");
        LocalDate endDate = beginDate.plusMonths(1).minusDays(1);
        List<FarmCropRecord> list = farmCropRecordMapper.queryFieldRecordCalendar(fieldId, beginDate.toString(), endDate.toString());
        // Holds every start and end day, so a day matches by string compare. Record times must
        // therefore use the same yyyy-MM-dd form as LocalDate.toString.
        Set<String> dateSet = new HashSet<>();
        // Only multi-day records are kept for the span check; single-day records are already
        // covered by dateSet.
        List<FarmCropRecord> dateList = new LinkedList<>();
        for (FarmCropRecord record : list) {
            dateSet.add(record.getStartTime());
            dateSet.add(record.getEndTime());
            if (!Objects.equals(record.getStartTime(), record.getEndTime())) {
                dateList.add(record);
            }
        }
        // LinkedHashMap keeps the days in calendar order in the JSON.
        Map<String, Boolean> map = new LinkedHashMap<>();
        // The loop steps forward before it uses the day, so starting one day early makes the first
        // entry the 1st. It stops after the last day, so February 2024 yields 29 entries.
        beginDate = beginDate.minusDays(1);
        while (beginDate.isBefore(endDate)) {
            Boolean flag = false;
            beginDate = beginDate.plusDays(1);
            if (dateSet.contains(beginDate.toString())) {
                flag = true;
            }else if (dateList != null && dateList.size() > 0){
                for (FarmCropRecord it : dateList) {
                    // Parsing throws if a record's time is not an ISO date.
                    LocalDate date0 = LocalDate.parse(it.getStartTime());
                    LocalDate date1 = LocalDate.parse(it.getEndTime());
                    // A day counts as busy when it lies between a record's start and end, both
                    // ends included.
                    if (beginDate.isBefore(date0) || beginDate.isAfter(date1)){
                        continue;
                    }
                    flag = true;
                    break;
                }
            }
            map.put(beginDate.toString(), flag);
        }
        JSONObject json = new JSONObject();
        json.put("calendar", map);
        return json;
    }

    @Override
    public FarmCropPlan queryCropPlanByCropType(Integer cropType) {
        // Unlike queryCropPlanDetail, this attaches records but not their info records, and it
        // throws if no plan matches.
        FarmCropPlan farmCropPlan = farmCropPlanMapper.queryCropPlanByCropType(cropType);
        farmCropPlan.setFarmCropRecordList(farmCropPlanMapper.queryCropRecordListByPlanId(farmCropPlan.getId()));
        return farmCropPlan;
    }

    @Override
    public JSONObject queryCropPlanPage(Integer cropType, Integer start, Integer pageSize) {
        // Count and page come from two separate queries on the same crop type.
        Integer count = farmCropPlanMapper.queryCropPlanCount(cropType);
        List<FarmCropPlan> farmCropPlanList = farmCropPlanMapper.queryCropPlanPage(cropType,start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", farmCropPlanList);
        return jsonObject;
    }

    @Override
    @Transactional
    public void deleteCropPlanById(Integer planId) {
        // The plan, its records and their info records are removed in one transaction.
        farmCropPlanMapper.deleteCropPlanById(planId);
        // Records are looked up by planId, so they are still found after the plan row is gone.
        // Their info records must go before deleteRecordByPlanId removes the ids.
        List<FarmCropRecord> farmCropRecordList = farmCropPlanMapper.queryCropRecordListByPlanId(planId);
        farmCropRecordList.forEach(farmCropRecord -> farmCropRecordMapper.deleteInfoRecordList(farmCropRecord.getId()));
        farmCropPlanMapper.deleteRecordByPlanId(planId);
    }

    @Override
    @Transactional
    public JSONObject queryCropRecordSystem(Integer fieldId, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // The field's status supplies both the crop sub id that selects records and the sow time
        // that dates them; no status row means a NullPointerException.
        FieldDoubleStatus fieldDoubleStatus =  fieldDoubleStatusMapper.queryFieldDoubleStatusByFieldId(fieldId);

        Integer count = farmCropPlanMapper.queryCropRecordCountByCropType(fieldDoubleStatus.getCropSubId());
        List<FarmCropRecord> farmCropRecordList = farmCropPlanMapper.queryCropRecordListByCropType(fieldDoubleStatus.getCropSubId(),start, pageSize);
        // The dates are set only on the returned objects and are never saved.
        farmCropRecordList.forEach(farmCropRecord -> {
            farmCropRecord.setStartTime(DateUtil.addDate(fieldDoubleStatus.getSowTime(),farmCropRecord.getDays()));
            farmCropRecord.setEndTime(DateUtil.addDate(fieldDoubleStatus.getSowTime(),farmCropRecord.getDays()));
        });
        jsonObject.put("count", count);
        jsonObject.put("list", farmCropRecordList);
        return jsonObject;
    }

    /**
     * 查询当前使用农资分类
     */
    @Override
    public List<FarmResourceClassify> queryResourceClassifyList() {

        // Starts from the resources the mapper returns for an empty search string.
        List<FarmResourceInfo> farmResourceInfoList = farmResourceClassifyMapper.queryResourceListBySearch("");

        if (farmResourceInfoList.size()>0){
            List<Integer> classifyIdList = farmResourceInfoList.stream().map(FarmResourceInfo::getClassifyId).collect(Collectors.toList());
            List<FarmResourceClassify> resourceClassifyList = farmResourceClassifyMapper.queryResourceClassifyListByIdList(classifyIdList);

            // Parents are fetched for the classifications in use, so the result groups children
            // under the parents the mapper finds.
            List<Integer> parentIdList = resourceClassifyList.stream().map(FarmResourceClassify::getParentId).collect(Collectors.toList());
            List<FarmResourceClassify> parentClassifyList = farmResourceClassifyMapper.queryResourceClassifyListByIdList(parentIdList);

            List<FarmResourceClassify> childList = new ArrayList<>();
            parentClassifyList.forEach(recordResourceClassify -> {
                // Children are ordered by their parent's position. A child whose parent is not
                // returned is dropped, and a null parentId throws here.
                List<FarmResourceClassify> childClassifyList = resourceClassifyList.stream().filter(farmResourceClassify -> farmResourceClassify.getParentId().equals(recordResourceClassify.getId())).collect(Collectors.toList());
                childList.addAll(childClassifyList);
            });
            return childList;
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * @param classifyId
     * @param startTime
     * @param endTime
     * @return
     * 分类农资使用占比
     */
   @Override
    public List<LabelResultMap> queryClassifyUseRatio(Integer classifyId,String startTime,String endTime){
        // Passed straight to the mapper, which applies the classify id and time range.
        return farmCropRecordMapper.queryClassifyUseRatio(classifyId, startTime, endTime);
    }

    /**
     * @param startTime
     * @param endTime
     * @return
     * 分类种植占比
     */
    @Override
    public List<LabelResultMap> queryFarmTypeUseRatio(String startTime, String endTime){
        // The time range goes unchanged to the mapper.
        return farmCropRecordMapper.queryFarmTypeUseRatio(startTime, endTime);
    }

    @Override
    public List<LabelResultMap> queryFarmCountByStat(Integer type){
        List<LabelResultMap> labelResultMapList = new ArrayList<>();
        // Type 1 gives the mapper's yearly counts, type 2 gives twelve monthly counts for the
        // current year, and any other type gives an empty list.
        if (type==1){
            labelResultMapList = farmCropRecordMapper.queryFarmCountByYear();
        }else if (type==2){
            int year = LocalDate.now().getYear();
            for (int i = 1; i < 13; i++) {
                // Builds a zero-padded month such as "2024-03" for i=3 or "2024-11" for i=11; this
                // costs one count query per month.
                String mouth = year+ (i<10?"-0":"-") +i;
                Integer count = farmCropRecordMapper.queryFarmCountByMouth(mouth);
                labelResultMapList.add(new LabelResultMap(i+"月",count));
            }
        }
        return labelResultMapList;
    }

    @Override
    public List<LabelResultMap> queryFarmClassifyUseOrder(String time, Integer classifyId){
        // The time and classify id go unchanged to the mapper.
        return farmCropRecordMapper.queryFarmClassifyUseOrder(time, classifyId);
    }


    @Transactional
    @Override
    public boolean batchAdd(String body) {
        int falg = 0;
        // The body must be a JSON object whose "list" array holds plans; it is serialised again
        // and parsed into FarmCropPlan objects.
        List<FarmCropPlan> planList = JSONObject.parseArray(JSONObject.toJSONString(JSONObject.parseObject(body).getJSONArray("list")), FarmCropPlan.class);
        if (planList != null && planList.size() > 0) {
            // Later steps read each plan's id right after this batch insert to fill planId on its
            // records.
            falg = farmCropPlanMapper.insertBatch(planList);
            List<FarmCropRecord> allList = new ArrayList<>();
            planList.stream().map(it -> {
                if (it.getFarmCropRecordList() != null && it.getFarmCropRecordList().size() > 0) {
                    it.getFarmCropRecordList().forEach(cropRecord -> {
                        cropRecord.setPlanId(it.getId());
                        // useFlag is based on the plan's type here, while insertCropRecord uses
                        // each record's own type.
                        cropRecord.setUseFlag(it.getType()==1?0:1);
                    });
                }
                return it.getFarmCropRecordList();
            }).collect(Collectors.toList()).forEach(it -> {
                if (it != null && it.size() > 0) {
                    allList.addAll(it);
                }
            });
            if (allList.size() > 0) {
                farmCropRecordMapper.insertBatch(allList);
            }

            List<FarmInfoRecord> infoRecordList = new ArrayList<>();
            // Info records get their recordId from the ids read back after the record batch
            // insert.
            allList.stream().map(it -> {
                if (it.getFarmInfoRecordList() != null && it.getFarmInfoRecordList().size() > 0) {
                    it.getFarmInfoRecordList().forEach(infoRecord -> {
                        infoRecord.setRecordId(it.getId());
                    });
                }
                return it.getFarmInfoRecordList();
            }).forEach(li -> {
                if (li != null && li.size() > 0) {
                    infoRecordList.addAll(li);
                }
            });
            if (infoRecordList.size() > 0) {
                farmCropRecordMapper.insertInfoRecordBatch(infoRecordList);
            }
        }
        // True only when the plan batch insert reports more than zero rows; a null or empty list
        // writes nothing and returns false.
        return falg>0?true:false;
    }
}
