/*
 * Manages recycling declaration forms and keeps the stock counters of recycling points in step
 * with them. Creating a form sets its status by whether a recycle company is named, deducts the
 * four material amounts at once from a source point of type 2, and copies the destination point's
 * region code onto the form. Warehousing a form later deducts the amounts from a source point of
 * any other type and adds them to the destination point. The type test means insert and
 * warehousing never both deduct from the same source point. Audit and update change only form
 * fields, and the remaining methods pass list, count and aggregate queries straight to the mapper.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.RecycleFormInfo;
import com.pellatra.bean.RecycleLitterInfo;
import com.pellatra.bean.RecyclePointInfo;
import com.pellatra.bean.RecycleSummaryStorageAmount;
import com.pellatra.bean.RecycleTimeData;
import com.pellatra.mapper.RecycleFormInfoMapper;
import com.pellatra.mapper.RecyclePointInfoMapper;
import com.pellatra.service.RecycleFormInfoService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (RecycleFormInfo)表服务实现类
 *
 */
@Service("recycleFormInfoService")
public class RecycleFormInfoServiceImpl implements RecycleFormInfoService {
    /**
     * Reads and writes the form rows.
     */
    @Resource
    private RecycleFormInfoMapper recycleFormInfoMapper;
    /**
     * Reads and writes the point rows whose current stock counters the forms move.
     */
    @Autowired
    private RecyclePointInfoMapper pointInfoMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public RecycleFormInfo queryById(Integer id) {
        return this.recycleFormInfoMapper.queryById(id);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<RecycleFormInfo> queryAllByLimit(int offset, int limit) {
        return this.recycleFormInfoMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param form 实例对象
     * @return 实例对象
     */
    @Override
    @Transactional
    public JSONObject insert(RecycleFormInfo form) {
        // The flag is set to 0 here and nothing below changes it, so callers only ever get flag 0
        // back; failures surface as runtime exceptions, which roll back the transaction.
        JSONObject json = new JSONObject();
        json.put("flag", 0);
        // A form naming a recycle company is entered directly at status 2 with its storage time
        // stamped now; any other form starts at status 0.
        if (form.getRecycleCompanyId() != null) {
            form.setStatus(2);
            // Formats the current moment in the JVM default time zone with 24-hour hours, so the
            // stored strings sort lexically in time order.
            String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            form.setStorageTime(formatDate);
        } else {
            form.setStatus(0);
        }
        if (form.getPointId() != null) {
            RecyclePointInfo point = pointInfoMapper.queryById(form.getPointId());
            // Only a type 2 source point is deducted at insert; submitWareHouse deducts every
            // other type. Example: nowGlassBottle 10.0 and a form glassBottle of 3.0 leave 7.0.
            if (point.getType() == 2) {
                //如果回收类型是垃圾房的时候，原垃圾房数量减少
                Double glassBottle = point.getNowGlassBottle() - form.getGlassBottle();
                Double plasticBottle = point.getNowPlasticBottle() - form.getPlasticBottle();
                Double tinFoilBag = point.getNowTinFoilBag() - form.getTinFoilBag();
                Double membrane = point.getNowMembrane() - form.getMembrane();
                point.setNowGlassBottle(glassBottle);
                point.setNowPlasticBottle(plasticBottle);
                point.setNowTinFoilBag(tinFoilBag);
                point.setNowMembrane(membrane);
                // The point row is written in the same transaction as the form insert, so a
                // failing insert also undoes this deduction.
                pointInfoMapper.update(point);
            }
        }
        // The form takes the destination point's region code, overwriting any region code the
        // caller sent.
        if (form.getDesPointId() != null) {
            RecyclePointInfo desPoint = pointInfoMapper.queryById(form.getDesPointId());
            form.setRegionCode(desPoint.getRegionCode());
        }
        // Inserted last so the status, storage time and region code set above are saved with the
        // row.
        this.recycleFormInfoMapper.insert(form);
        return json;
    }

    /**
     * 修改数据
     *
     * @param form 实例对象
     * @return 实例对象
     */
    @Override
    @Transactional
    public RecycleFormInfo update(RecycleFormInfo form) {
        // The stored row decides the reset: a form currently at status 3 goes back to status 0
        // whatever status the caller supplied. Otherwise the caller's status is written as given,
        // and a missing row skips the reset while the update still runs.
        RecycleFormInfo formInfo = recycleFormInfoMapper.queryById(form.getId());
        if (formInfo != null && formInfo.getStatus() == 3 ) {
            form.setStatus(0);
        }
        this.recycleFormInfoMapper.update(form);
        // Returns the caller's object with any status change applied, not a fresh read of the row.
        return form;
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键列表
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        // Deletes one row per id in list order; an empty list deletes nothing.
        for (Integer i = 0; i < idList.size(); i++) {
            this.recycleFormInfoMapper.deleteById(idList.get(i));
        }
    }

    /**
     * Picks the filter by priority: a non-blank userId selects that user's forms and ignores
     * pointId, otherwise pointId selects a point's forms. With neither, the result is count 0 and
     * an empty list.
     */
    @Override
    public JSONObject queryUserRecycleFormList(String userId, Integer offset, Integer
            pageSize, Integer status, Integer pointId) {
        //集合方式查询
        Integer count = 0;
        List<RecycleFormInfo> list = new ArrayList<>();
        if (StringUtils.isNotBlank(userId)) {
            count = this.recycleFormInfoMapper.queryRecycleFormCount(userId, status, null);
            list = this.recycleFormInfoMapper.queryRecycleFormList(userId, status, null, offset, pageSize);
        } else {
            if (pointId != null) {
                count = this.recycleFormInfoMapper.queryRecycleFormCount(null, status, pointId);
                list = this.recycleFormInfoMapper.queryRecycleFormList(null, status, pointId, offset, pageSize);
            }
        }
        JSONObject json = new JSONObject();
        json.put("count", count);
        json.put("list", list);
        return json;
    }

    /**
     * Rejects the audit when the caller's desPointId differs from the stored one; Objects.equals
     * counts two nulls as a match. The stored row then gets the new status, recycle time and
     * comment and is written back whole, and an empty JSON object is returned.
     */
    @Override
    public JSONObject auditRecycleForm(Integer status, Integer id, String auditComment, String recycleTime, Integer desPointId) {
        JSONObject json = new JSONObject();
        RecycleFormInfo formInfo = recycleFormInfoMapper.queryById(id);
        if (!Objects.equals(formInfo.getDesPointId(), desPointId)) {
            throw new RuntimeException("申报单已变更站点");
        }
        formInfo.setStatus(status);
        formInfo.setRecycleTime(recycleTime);
        formInfo.setAuditComment(auditComment);
        this.recycleFormInfoMapper.update(formInfo);
        return json;
    }

    /**
     * Same count-plus-page shape as queryUserRecycleFormList, filtered only by status and point.
     */
    @Override
    public JSONObject queryPointRecycleFormList(Integer offset, Integer pageSize, Integer status, Integer pointId) {
        Integer count = this.recycleFormInfoMapper.queryPointRecycleFormCount(status, pointId);
        List<RecycleFormInfo> list = this.recycleFormInfoMapper.queryPointRecycleFormList(status, pointId, offset, pageSize);
        JSONObject json = new JSONObject();
        json.put("count", count);
        json.put("list", list);
        return json;
    }

    @Override
    public List<RecycleFormInfo> selectFormListByYearsAndPointIdList(List<Integer> desPointIdList, List<String> timeList) {
        return recycleFormInfoMapper.selectFormListByYearsAndPointIdList(desPointIdList, timeList);
    }

    @Override
    public List<RecycleFormInfo> selectFormListByMonthAndYearsAndPointIdList(List<Integer> desPointIdList, List<RecycleTimeData> recycleTimeDataList) {
        return recycleFormInfoMapper.selectFormListByMonthAndYearsAndPointIdList(desPointIdList, recycleTimeDataList);
    }

    /**
     * Moves a form's amounts off its source point and onto its destination point, then calls the
     * mapper's submitWareHouse with the id and remarks. All writes share one transaction, so an
     * exception reverts every counter.
     */
    @Override
    @Transactional
    public void submitWareHouse(Integer id, String remarks) {
        //将原来回收点的垃圾量减少，现在回收点的垃圾量增加
        RecycleFormInfo formInfo = recycleFormInfoMapper.queryById(id);
        // A form already stored (status 2) moves no stock a second time.
        if (Objects.equals(formInfo.getStatus(), 2)) {
            throw new RuntimeException("申报单已入库");
        }
        if (formInfo.getPointId() != null) {
            //原回收点数量减少（垃圾房在提交工单时已减少）
            RecyclePointInfo point = pointInfoMapper.queryById(formInfo.getPointId());
            // Objects.equals tolerates a null type, which counts as not type 2 and is deducted
            // here.
            if (!Objects.equals(point.getType(), 2)) {
                Double glassBottle = point.getNowGlassBottle() - formInfo.getGlassBottle();
                Double plasticBottle = point.getNowPlasticBottle() - formInfo.getPlasticBottle();
                Double tinFoilBag = point.getNowTinFoilBag() - formInfo.getTinFoilBag();
                Double membrane = point.getNowMembrane() - formInfo.getMembrane();
                point.setNowGlassBottle(glassBottle);
                point.setNowPlasticBottle(plasticBottle);
                point.setNowTinFoilBag(tinFoilBag);
                point.setNowMembrane(membrane);
                pointInfoMapper.update(point);
            }
        }
        // The destination is credited for every point type. Example: nowMembrane 4.5 plus a form
        // membrane of 1.5 gives 6.0.
        if (formInfo.getDesPointId() != null) {
            //目标回收点数量增加
            RecyclePointInfo point = pointInfoMapper.queryById(formInfo.getDesPointId());
            Double glassBottle = point.getNowGlassBottle() + formInfo.getGlassBottle();
            Double plasticBottle = point.getNowPlasticBottle() + formInfo.getPlasticBottle();
            Double tinFoilBag = point.getNowTinFoilBag() + formInfo.getTinFoilBag();
            Double membrane = point.getNowMembrane() + formInfo.getMembrane();
            point.setNowGlassBottle(glassBottle);
            point.setNowPlasticBottle(plasticBottle);
            point.setNowTinFoilBag(tinFoilBag);
            point.setNowMembrane(membrane);
            pointInfoMapper.update(point);

        }
        // Last step; a failure here also reverts both point updates above.
        recycleFormInfoMapper.submitWareHouse(id, remarks);
    }

    /**
     * The month and year variants differ only in the mapper query they call;
     * selectSummaryStorageAmountData chooses between them by timeType.
     */
    @Override
    public List<RecycleSummaryStorageAmount> queryFormListByMonthTimeAndPointId(List<Integer> desPointIdList, List<String> timeList, Integer type) {
        return recycleFormInfoMapper.queryFormListByMonthTimeAndPointId(desPointIdList, timeList, type);
    }

    @Override
    public List<RecycleSummaryStorageAmount> queryFormListByYearTimeAndPointId(List<Integer> desPointIdList, List<String> timeList, Integer type) {
        return recycleFormInfoMapper.queryFormListByYearTimeAndPointId(desPointIdList, timeList, type);
    }

    /**
     * The point summary calls this with status 1 to fetch pending amounts for the points on one
     * page.
     */
    @Override
    public List<RecycleLitterInfo> selectFormListByDesPointIdListAndStatus(List<Integer> recyclePointIdList, int status) {
        return recycleFormInfoMapper.selectFormListByDesPointIdListAndStatus(recyclePointIdList, status);
    }

    /**
     * Null startTime and endTime are passed through as they are; the point summary calls it that
     * way for its status 1 figure.
     */
    @Override
    public RecycleLitterInfo selectRecycleLitterByDesPointIdAndStatus(Integer pointId, int status,
                                                                      String startTime, String endTime) {
        return recycleFormInfoMapper.selectRecycleLitterByDesPointIdAndStatus(pointId, status, startTime, endTime);
    }

    @Override
    public RecycleLitterInfo selectFormListByPointIdAndNoReject(Integer pointId, String startTime, String endTime) {
        return recycleFormInfoMapper.selectFormListByPointIdAndNoReject(pointId, startTime, endTime);
    }
}
