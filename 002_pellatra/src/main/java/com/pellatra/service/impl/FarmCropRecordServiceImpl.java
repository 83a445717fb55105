/*
 * Stores crop records for fields, along with the info records attached to each one, and loads a
 * record's detail with the field's double status and its info list. Each write path first saves
 * the parent row and then puts that row's id onto every info record before batch-inserting them,
 * so the parent id must be present on the object after the mapper insert. update replaces the
 * child list as a whole. batchAdd parses a JSON body and writes one copy of a record for each
 * listed field id.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmCropRecord;
import com.pellatra.bean.FarmInfoRecord;
import com.pellatra.mapper.FarmCropRecordMapper;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.service.FarmCropRecordService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("farmCropRecordService")
public class FarmCropRecordServiceImpl implements FarmCropRecordService {

    @Autowired
    private FarmCropRecordMapper farmCropRecordMapper;

    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Override
    public void insert(FarmCropRecord farmCropRecord) {
        // useFlag comes from type: a type of 1 gives 0 and any other type gives 1. The comparison
        // unboxes the value, so a null type throws a NullPointerException.
        farmCropRecord.setUseFlag(farmCropRecord.getType() == 1 ? 0 : 1);
        // insertInfoRecordBatch reads getId() next, so the record must carry its id once this
        // insert returns.
        farmCropRecordMapper.insert(farmCropRecord);

        insertInfoRecordBatch(farmCropRecord);
    }

    @Override
    @Transactional
    public void update(FarmCropRecord farmCropRecord) {
        farmCropRecordMapper.update(farmCropRecord);

        // All existing info rows for this record are deleted before the new list is inserted, so
        // the stored children match the given list exactly. Without this step, old rows would
        // remain beside the new ones.
        farmCropRecordMapper.deleteInfoRecordList(farmCropRecord.getId());

        insertInfoRecordBatch(farmCropRecord);
    }

    /**
     * A null info list throws at size(), and an empty list skips the mapper call. The caller's
     * FarmInfoRecord objects are changed in place.
     */
    private void insertInfoRecordBatch(FarmCropRecord farmCropRecord) {
        List<FarmInfoRecord> farmInfoRecordList = farmCropRecord.getFarmInfoRecordList();
        if (farmInfoRecordList.size() > 0) {
            farmInfoRecordList.forEach(farmInfoRecord -> farmInfoRecord.setRecordId(farmCropRecord.getId()));
            farmCropRecordMapper.insertInfoRecordBatch(farmInfoRecordList);
        }
    }


    @Override
    public List<FarmCropRecord> queryCropRecordListByFieldId(Integer fieldId, Integer type) {
        return farmCropRecordMapper.queryCropRecordListByFieldId(fieldId, type);
    }

    @Override
    public void deleteCropRecordById(Integer recordId) {
        farmCropRecordMapper.deleteCropRecordById(recordId);
    }

    @Override
    public FarmCropRecord queryCropRecordDetail(Integer id) {
        // If the mapper returns null for an unknown id, the next line throws when it reads
        // getFieldId().
        FarmCropRecord farmCropRecord = farmCropRecordMapper.queryCropRecordDetail(id);

        farmCropRecord.setFieldDoubleStatus(fieldDoubleStatusMapper.queryFieldDoubleStatusByFieldId(farmCropRecord.getFieldId()));
        farmCropRecord.setFarmInfoRecordList(farmCropRecordMapper.queryInfoRecordListByRecordId(id));

        return farmCropRecord;
    }

    @Override
    public Integer queryFarmCropRecordByPhoneAndTodayCount(String phone) {
        return farmCropRecordMapper.queryFarmCropRecordByPhoneAndTodayCount(phone);
    }

    @Override
    public List<FarmCropRecord> queryFarmCropRecordByPhoneAndToday(String phone, Integer start, Integer pageSize) {
        return farmCropRecordMapper.queryFarmCropRecordByPhoneAndToday(phone, start, pageSize);
    }

    @Override
    @Transactional
    public boolean batchAdd(String body) {
        FarmCropRecord cropRecord = JSONObject.toJavaObject(JSONObject.parseObject(body), FarmCropRecord.class);
        if (cropRecord != null) {
            List<FarmCropRecord> allList = new ArrayList<>();
            // A null parse result or a blank fieldIds string falls through to return false, and
            // nothing is written.
            if (StringUtils.isNotBlank(cropRecord.getFieldIds())) {
                cropRecord.setUseFlag(cropRecord.getType() == 1 ? 0 : 1);
                // The AtomicReference only serves as a holder that the lambda can set. Each
                // iteration puts a fresh record into it.
                AtomicReference<FarmCropRecord> addRecord = new AtomicReference<>();
                // The whole string is trimmed but each piece is not: " 3,5,8 " gives [3, 5, 8],
                // while "3, 5" throws a NumberFormatException before any insert. A repeated id
                // yields a duplicate record.
                List<Integer> list = Arrays.stream(cropRecord.getFieldIds().trim().split(",")).map(Integer::parseInt).collect(Collectors.toList());
                list.forEach(it -> {
                    addRecord.set(new FarmCropRecord());
                    // Spring's copyProperties copies references, so every copy shares the same
                    // farmInfoRecordList. That is why each info is copied again below.
                    BeanUtils.copyProperties(cropRecord, addRecord.get());
                    addRecord.get().setFieldId(it);
                    allList.add(addRecord.get());
                });

                if (allList.size() > 0) {
                    farmCropRecordMapper.insertBatch(allList);
                }

                List<FarmInfoRecord> infoRecordList = new ArrayList<>();
                allList.forEach(it -> {
                    if (it.getFarmInfoRecordList() != null && it.getFarmInfoRecordList().size() > 0) {
                        it.getFarmInfoRecordList().forEach(info -> {
                            // Each info record is copied once per field record, so every copy gets
                            // its own recordId. Example: 3 fields with 2 infos each give 6 info
                            // rows.
                            FarmInfoRecord infoRecord = new FarmInfoRecord();
                            BeanUtils.copyProperties(info, infoRecord);
                            infoRecord.setRecordId(it.getId());
                            infoRecordList.add(infoRecord);
                        });
                    }
                });

                if (infoRecordList.size() > 0) {
                    farmCropRecordMapper.insertInfoRecordBatch(infoRecordList);
                }
                return true;
            }
        }

        return false;
    }
}
