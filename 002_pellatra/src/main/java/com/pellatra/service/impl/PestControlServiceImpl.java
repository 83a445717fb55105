/*
 * Runs the service layer for a pest and disease library, with every read and write going through
 * one mapper. A control plan's formulas come in as one comma-separated string but are stored as
 * separate rows keyed by the plan id. Insert and update each run in one transaction and write the
 * plan before its formulas. Reads join the formulas back into a string and add one to the view
 * count. Other methods page plans, total views over a date window, and save identification results
 * and disease details that arrive as JSON.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestControlIdentify;
import com.pellatra.bean.PestControlInfo;
import com.pellatra.bean.PestControlRemind;
import com.pellatra.mapper.PestControlMapper;
import com.pellatra.service.PestControlService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 病虫害库：防控方案、配方、识别记录与病害详情
 */
@Service("pestControlService")
public class PestControlServiceImpl implements PestControlService {

    @Autowired
    private PestControlMapper pestControlMapper;

    /**
     * 新增（配方逗号分隔）
     */
    @Override
    @Transactional
    public void insert(PestControlInfo pestControlInfo) {
        // The plan is written first because insertFormula reads getId() from this same object to
        // link the formula rows.
        pestControlMapper.insert(pestControlInfo);
        insertFormula(pestControlInfo);
    }

    /**
     * 编辑，配方整体替换
     */
    @Override
    @Transactional
    public void update(PestControlInfo pestControlInfo) {
        pestControlMapper.update(pestControlInfo);
        // Deleting every formula row before re-inserting makes the update a full replacement, so a
        // blank formulaList leaves the plan with no formulas.
        pestControlMapper.deleteFormulaById(pestControlInfo.getId());
        insertFormula(pestControlInfo);
    }

    private void insertFormula(PestControlInfo pestControlInfo) {
        // A null or blank formula string skips the mapper call entirely.
        if (StringUtils.isNotBlank(pestControlInfo.getFormulaList())) {
            // For example, "a,b" becomes two rows, "a" and "b", both with this plan's id; values
            // are not trimmed.
            pestControlMapper.insertFormula(Arrays.asList(pestControlInfo.getFormulaList().split(",")), pestControlInfo.getId());
        }
    }

    /**
     * 详情：带配方，浏览量加一
     */
    @Override
    public PestControlInfo queryPestLibraryDetail(Integer id) {
        PestControlInfo pestControlInfo = pestControlMapper.queryPestLibraryDetail(id);
        if (pestControlInfo != null) {
            // Formulas are joined with commas, the same form insert and update accept; an unknown
            // id returns null and the count is not touched.
            pestControlInfo.setFormulaList(String.join(",", pestControlMapper.queryFormulaListById(id)));
            pestControlMapper.updatePestLibraryReadCount(id);
        }
        return pestControlInfo;
    }

    /**
     * 分页；remindId 给出时只查该提醒推送的病虫害
     */
    @Override
    public JSONObject queryPestLibraryPage(String name, Integer status, Integer type, List<String> cropIdList, Integer remindId, Integer dangerLevel,
                                          String startTime, String endTime, Integer start, Integer pageSize) {
        // Stays empty, and is passed that way, unless remindId finds a remind with a non-blank
        // pestInfoId.
        List<String> pestInfoIdList = new ArrayList<>();
        if (remindId != null) {
            PestControlRemind pestControlRemind = pestControlMapper.queryPestRemindInfo(remindId);
            if (pestControlRemind != null && StringUtils.isNotBlank(pestControlRemind.getPestInfoId())) {
                pestInfoIdList = Arrays.asList(pestControlRemind.getPestInfoId().split(","));
            }
        }
        // The count and the page use the same filters, so count is the total number of matches
        // while list holds only the rows from start onward.
        Integer count = pestControlMapper.queryPestLibraryCount(name, status, type, cropIdList, pestInfoIdList, dangerLevel, startTime, endTime);
        List<PestControlInfo> list = pestControlMapper.queryPestLibraryPage(name, status, type, cropIdList, pestInfoIdList, dangerLevel, startTime, endTime, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", list);
        return jsonObject;
    }

    /**
     * 删除（type为空时）、停用或置顶
     */
    @Override
    public void delDisableTopPestLibrary(Integer id, Integer type, Integer top, Integer status) {
        // A null type deletes the row; any other type passes type, top and status to the combined
        // disable/top update.
        if (type == null) {
            pestControlMapper.deletePestLibrary(id);
        } else {
            pestControlMapper.disableTopPestLibrary(id, type, top, status);
        }
    }

    /**
     * 数据统计：每条方案在 startTime 到 endTime 之间的浏览量（按每日快照相减）
     */
    @Override
    public JSONObject queryPestSummary(String name, Integer type, List<String> cropIdList, String startTime, String endTime, Integer start, Integer pageSize) {
        Integer count = pestControlMapper.queryPestSummaryCount(name, type, cropIdList);
        // Only name, type and crops filter this page; status, danger level and dates are passed as
        // null.
        List<PestControlInfo> list = pestControlMapper.queryPestLibraryPage(name, null, type, cropIdList, new ArrayList<>(), null, null, null, start, pageSize);
        list.forEach(pestControlInfo -> {
            // A null current view count is treated as 0.
            int total = pestControlInfo.getReadCount() == null ? 0 : pestControlInfo.getReadCount();
            // 截止今天及以后的用当前浏览量，更早的用当天快照
            Integer end = StringUtils.isBlank(endTime) || endTime.compareTo(LocalDate.now().toString()) >= 0 ? null
                    : pestControlMapper.queryReadCountByTime(pestControlInfo.getId(), endTime);
            // Dates are compared as strings, which orders correctly for ISO yyyy-MM-dd text.
            Integer begin = StringUtils.isBlank(startTime) ? null : pestControlMapper.queryReadCountByTime(pestControlInfo.getId(), startTime);
            // For example, with 120 views now and a start snapshot of 40, an endTime of today or
            // later gives 80; a past endTime whose snapshot is 90 gives 50. A missing start
            // snapshot subtracts nothing.
            pestControlInfo.setReadCount((end == null ? total : end) - (begin == null ? 0 : begin));
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", list);
        return jsonObject;
    }

    /**
     * 保存识别记录，返回识别结果并带上记录 id
     */
    @Override
    public JSONObject insertPestIdentify(JSONObject result, String cropType, String imageUrl, String cameraAngle, String userId) {
        PestControlIdentify pestControlIdentify = new PestControlIdentify();
        pestControlIdentify.setCropType(cropType);
        pestControlIdentify.setImageUrl(imageUrl);
        pestControlIdentify.setCameraAngle(cameraAngle);
        pestControlIdentify.setUserId(userId);
        // The result is serialized before the id is added, so the stored JSON has no id; the
        // caller's object is changed and returned.
        pestControlIdentify.setResult(result.toJSONString());
        pestControlMapper.insertPestIdentify(pestControlIdentify);
        result.put("id", pestControlIdentify.getId());
        return result;
    }

    /**
     * 病害详情批量存入病虫害库
     */
    @Override
    public void insertDiseaseDetail(JSONArray diseaseDetails) {
        List<PestControlInfo> list = diseaseDetails.toJavaList(PestControlInfo.class);
        // Incoming ids are cleared so the batch insert always creates new rows.
        list.forEach(pestControlInfo -> pestControlInfo.setId(null));
        // An empty array skips the batch call.
        if (list.size() > 0) {
            pestControlMapper.batchInsert(list);
        }
    }

    /**
     * 病害详情存入病虫害库（同作物同名已存在时更新该条），返回详情并带上库中 id
     */
    @Override
    public JSONObject insertDiseaseDetailNew(JSONObject diseaseDetail, String cropId) {
        PestControlInfo pestControlInfo = diseaseDetail.toJavaObject(PestControlInfo.class);
        pestControlInfo.setCropId(cropId);
        pestControlInfo.setId(null);
        // Fetches every library row for this crop with the name filter, from offset 0 up to
        // Integer.MAX_VALUE rows.
        List<PestControlInfo> sameList = pestControlMapper.queryPestLibraryPage(pestControlInfo.getName(), null, null,
                Arrays.asList(cropId), new ArrayList<>(), null, null, null, 0, Integer.MAX_VALUE);
        // Only an exact name match counts, and the first one found supplies the id, which turns
        // the save into an update.
        sameList.stream().filter(it -> StringUtils.equals(it.getName(), pestControlInfo.getName())).findFirst()
                .ifPresent(it -> pestControlInfo.setId(it.getId()));
        if (pestControlInfo.getId() == null) {
            pestControlMapper.insert(pestControlInfo);
        } else {
            pestControlMapper.update(pestControlInfo);
        }
        // On the insert path, the id is read back from the object after the mapper insert.
        diseaseDetail.put("id", pestControlInfo.getId());
        return diseaseDetail;
    }
}
