/*
 * Records stock movements into and out of depots and keeps three figures consistent: the depot's
 * current capacity, each record's own running nowCapacity, and the running figures of later
 * records. A movement of type 1 adds its amount, and any other type subtracts it. A record timed
 * in the past is applied at once and marked isExecute 1; a record timed in the future is stored
 * with isExecute 0 and touches no capacity. Field ids are a comma list converted item by item with
 * ParamAESUtil.dealStr, and field names come from a remote farm service over HTTP.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.DepotInfo;
import com.pellatra.bean.DepotStorage;
import com.pellatra.bean.DepotStorageExport;
import com.pellatra.mapper.DepotInfoMapper;
import com.pellatra.mapper.DepotStorageMapper;
import com.pellatra.service.DepotInfoService;
import com.pellatra.service.DepotStorageService;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ParamAESUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("depotStorageService")
public class DepotStorageServiceImpl implements DepotStorageService{

    @Value("${farm.serverUrl}")
    private String farmServerUrl;

    @Autowired
    private DepotStorageMapper depotStorageMapper;

    @Autowired
    private DepotInfoService depotInfoService;

    @Autowired
    private DepotInfoMapper depotInfoMapper;

    @Override
    @Transactional
    public void insert(DepotStorage depotStorage) throws ParseException {
        // Field ids are converted to stored form first; the depot is read with a null userId, so
        // no statistics check runs.
        aseFieldIdList(depotStorage, 2);
        DepotInfo depotInfo = depotInfoService.queryDepotInfoDetail(depotStorage.getDepotId(),null);
        // The time must match yyyy-MM-dd HH:mm, otherwise a ParseException propagates and nothing
        // is written; the parsed time is compared with the server clock.
        long storageTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(depotStorage.getStorageTime()).getTime();
        if(storageTime < new Date().getTime()){
            //添加的时间早于当前时间，需要更新仓库总库存
            updateDepotNowCapacity(depotStorage, depotInfo);
            DepotStorage nearDepotStorage = depotStorageMapper.getDepotStorageByNearTime(depotStorage.getStorageTime(),depotStorage.getDepotId());
            // The record's running figures start from the record that getDepotStorageByNearTime
            // returns for this time, or from the depot's total and zero when there is none: with a
            // near nowCapacity of 100, an inbound 20 gives 120 and an outbound 20 gives 80.
            depotStorage.setTotalCapacity(nearDepotStorage == null ? depotInfo.getTotalCapacity() : nearDepotStorage.getTotalCapacity());
            if(depotStorage.getType() == 1){
                depotStorage.setNowCapacity(nearDepotStorage == null ? depotStorage.getAmount() : nearDepotStorage.getNowCapacity() + depotStorage.getAmount());
            } else {
                depotStorage.setNowCapacity(nearDepotStorage == null ? -depotStorage.getAmount() : nearDepotStorage.getNowCapacity() - depotStorage.getAmount());
            }
            depotStorage.setIsExecute(1);
            //添加的时间早于当前时间，需要更新大于等于该时间对应的实时库存
            depotStorageMapper.updateDepotStorageNowCapacity(depotStorage.getStorageTime(),depotStorage.getType(),depotStorage.getAmount(),depotStorage.getDepotId(),1);
        } else {
            //添加的时间晚于当前时间，不需要更新仓库总库存
            depotStorage.setIsExecute(0);
        }
        depotStorageMapper.insert(depotStorage);
    }

    @Override
    @Transactional
    public void update(DepotStorage depotStorage) throws ParseException {
        // The old row is read before anything changes, because its isExecute, type, amount and
        // time decide which of the four paths runs.
        DepotStorage oldDepotStorage = depotStorageMapper.queryDepotStorageDetail(depotStorage.getId());
        DepotInfo depotInfo = depotInfoService.queryDepotInfoDetail(depotStorage.getDepotId(),null);
        aseFieldIdList(depotStorage, 2);
        long storageTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(depotStorage.getStorageTime()).getTime();
        // A record not yet executed: if its new time is in the past, only the new amount is
        // applied, just as in insert.
        if(oldDepotStorage.getIsExecute() == 0){
            if(storageTime < new Date().getTime()){
                //更新的时间早于当前时间，需要更新仓库总库存
                updateDepotNowCapacity(depotStorage, oldDepotStorage, depotInfo,0);
                //更新的时间早于当前时间，需要更新大于等于该时间对应的实时库存
                depotStorageMapper.updateDepotStorageNowCapacity(depotStorage.getStorageTime(),depotStorage.getType(),depotStorage.getAmount(),depotStorage.getDepotId(),1);
            } else {
                //更新的时间晚于当前时间，不需要更新仓库总库存
                depotStorage.setIsExecute(0);
            }
        } else {
            // An executed record that stays in the past: the depot swaps the old signed amount for
            // the new one, the records between the two times are adjusted, and the records after
            // the old time have the old amount taken back and the new one applied.
            if(storageTime < new Date().getTime()){
                //更新的时间早于当前时间，需要更新仓库总库存
                updateDepotNowCapacity(depotStorage, oldDepotStorage, depotInfo,1);
                //更新记录在大于新日期，更新前日期的库存记录
                depotStorageMapper.updateStorageNowCapacityByTimeInterval(depotStorage.getStorageTime(),oldDepotStorage.getStorageTime(),depotStorage.getAmount(),depotStorage.getDepotId(),depotStorage.getType());
                //更新原日期后的所有记录
                depotStorageMapper.updateDepotStorageNowCapacity(oldDepotStorage.getStorageTime(),oldDepotStorage.getType(),oldDepotStorage.getAmount(),depotStorage.getDepotId(),2);
                // Taking back the old amount and then applying the new one from the old time keeps
                // later records right even when the type switches between inbound and outbound.
                depotStorageMapper.updateDepotStorageNowCapacity(oldDepotStorage.getStorageTime(),depotStorage.getType(),depotStorage.getAmount(),depotStorage.getDepotId(),1);
            } else {
                //更新的时间晚于当前时间，不需要更新仓库总库存
                double nowCapacity = oldDepotStorage.getType() == 1 ? (depotInfo.getNowCapacity() - oldDepotStorage.getAmount()) : (depotInfo.getNowCapacity() + oldDepotStorage.getAmount());
                // An executed record moved into the future: its old effect is removed from the
                // depot (500 minus an old inbound 30 gives 470), and the record goes back to the
                // unexecuted state with zero running figures.
                depotInfoMapper.updateDepotNowCapacity(depotInfo.getId(),nowCapacity);
                //更新原日期后的所有记录
                depotStorage.setIsExecute(0);
                depotStorage.setTotalCapacity(0.0);
                depotStorage.setNowCapacity(0.0);
                depotStorageMapper.updateDepotStorageNowCapacity(oldDepotStorage.getStorageTime(),oldDepotStorage.getType(),oldDepotStorage.getAmount(),depotStorage.getDepotId(),2);
            }
        }
        // The record is written on every path, with the isExecute flag and capacities set above.
        depotStorageMapper.update(depotStorage);
    }

    /**
     * 出入库更新仓库库存
     * @param depotStorage
     * @param oldDepotStorage
     * @param depotInfo
     * @param type 非0表示修改的记录为已执行过的记录
     */
    private void updateDepotNowCapacity(DepotStorage depotStorage, DepotStorage oldDepotStorage, DepotInfo depotInfo, Integer type) {
        //更新的时间早于当前时间，需要更新仓库总库存
        depotStorage.setIsExecute(1);
        // Uses the same running-figure rule as insert, starting from the record that
        // getDepotStorageByNearTime returns.
        DepotStorage nearDepotStorage = depotStorageMapper.getDepotStorageByNearTime(depotStorage.getStorageTime(),depotStorage.getDepotId());
        depotStorage.setTotalCapacity(nearDepotStorage == null ? depotInfo.getTotalCapacity() : nearDepotStorage.getTotalCapacity());
        double nowCapacity;
        // oldAmount is the old record's signed effect and is ignored when type is 0. Example with
        // a non-zero type: depot 500, old inbound 30, new outbound 10 gives 500 - 30 - 10 = 460.
        double oldAmount = oldDepotStorage.getType() == 1 ? oldDepotStorage.getAmount() : -oldDepotStorage.getAmount();
        if(depotStorage.getType() == 1){
            depotStorage.setNowCapacity(nearDepotStorage == null ? depotStorage.getAmount() : nearDepotStorage.getNowCapacity() + depotStorage.getAmount());
            nowCapacity = type == 0 ? (depotInfo.getNowCapacity() + depotStorage.getAmount()) : (depotInfo.getNowCapacity() - oldAmount + depotStorage.getAmount());
        } else {
            depotStorage.setNowCapacity(nearDepotStorage == null ? -depotStorage.getAmount() : nearDepotStorage.getNowCapacity() - depotStorage.getAmount());
            nowCapacity = type == 0 ? (depotInfo.getNowCapacity() - depotStorage.getAmount()) : (depotInfo.getNowCapacity() - oldAmount - depotStorage.getAmount());
        }
        depotInfoService.updateDepotNowCapacity(depotInfo.getId(),nowCapacity);
    }

    /**
     * 添加出入库更新仓库库存
     * @param depotStorage
     * @param depotInfo
     */
    private void updateDepotNowCapacity(DepotStorage depotStorage, DepotInfo depotInfo) {
        if(depotStorage.getType() == 1){
            // The depot object is changed in place and then saved, so the caller's depotInfo holds
            // the new figure afterwards.
            depotInfo.setNowCapacity(depotInfo.getNowCapacity() + depotStorage.getAmount());
        } else {
            depotInfo.setNowCapacity(depotInfo.getNowCapacity() - depotStorage.getAmount());
        }
        depotInfoService.updateDepotNowCapacity(depotInfo.getId(),depotInfo.getNowCapacity());
    }

    /**
     *  加密或解密数据
     *
     * @param type 1解密，2加密
     * @param depotStorage
     */
    private void aseFieldIdList(DepotStorage depotStorage,Integer type) {
        // Null or empty fieldIds are left untouched; otherwise each comma-separated item is
        // converted on its own and the results are rejoined, so "a,b" becomes dealStr(a) and
        // dealStr(b) joined by a comma.
        if(!"".equals(depotStorage.getFieldIds()) && depotStorage.getFieldIds() != null){
            List<String> fieldIdList = Arrays.asList(depotStorage.getFieldIds().split(","));
            List<String> fieldIdTempList = new ArrayList<>();
            fieldIdList.forEach(fieldId->{
                fieldIdTempList.add(ParamAESUtil.dealStr(fieldId, type));
            });
            depotStorage.setFieldIds(StringUtils.join(fieldIdTempList,","));
        }
    }

    @Override
    public DepotStorage queryDepotStorageDetail(Integer id) throws IOException {
        DepotStorage depotStorage = depotStorageMapper.queryDepotStorageDetail(id);
        if(depotStorage == null){
            return null;
        }
        depotStorage.setUserId(ParamAESUtil.dealStr(depotStorage.getUserId(),1));
        if(depotStorage.getFieldIds() != null && !depotStorage.getFieldIds().equals("")){
            // The field ids are sent in stored form, since aseFieldIdList converts them for the
            // caller only at the end, and the whole response text becomes fieldName.
            String url = farmServerUrl + "field/queryFieldListName?fieldIdString=" + depotStorage.getFieldIds();
            depotStorage.setFieldName(HttpSendUtil.sendHttpGet(url));
        }
        aseFieldIdList(depotStorage, 1);
        return depotStorage;
    }

    @Override
    @Transactional
    public void deleteDepotStorage(Integer id) {
        DepotStorage depotStorage = depotStorageMapper.queryDepotStorageDetail(id);
        // Only executed records have changed any capacity, so only they are reversed: an inbound
        // 20 lowers the depot by 20 and an outbound raises it, and later records are shifted back
        // with argument 2 before the row is deleted.
        if(depotStorage.getIsExecute() != 0){
            DepotInfo depotInfo = depotInfoMapper.queryDepotInfoDetail(depotStorage.getDepotId());
            if(depotStorage.getType() == 1){
                depotInfo.setNowCapacity(depotInfo.getNowCapacity() - depotStorage.getAmount());
            } else {
                depotInfo.setNowCapacity(depotInfo.getNowCapacity() + depotStorage.getAmount());
            }
            //更新总仓库库存
            depotInfoMapper.updateDepotNowCapacity(depotInfo.getId(),depotInfo.getNowCapacity());
            depotStorageMapper.updateDepotStorageNowCapacity(depotStorage.getStorageTime(),depotStorage.getType(),depotStorage.getAmount(),depotStorage.getDepotId(),2);
        }
        depotStorageMapper.deleteDepotStorage(id);
    }

    @Override
    public JSONObject queryDepotStoragePage(String depotName, Integer type,String variety, String phone, Integer start,Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        Integer count = depotStorageMapper.queryDepotStorageCount(depotName, type, variety, phone);
        List<DepotStorage> depotStorageList = depotStorageMapper.queryDepotStoragePage(depotName, type,variety, phone, start, pageSize);
        depotStorageList.forEach(depotStorage -> {
            // Only fieldIds are converted here; userId stays in stored form, unlike in the detail
            // query.
            aseFieldIdList(depotStorage, 1);
        });
        jsonObject.put("count", count);
        jsonObject.put("list",depotStorageList);
        return jsonObject;
    }

    @Override
    public void exportDepotStorage(HttpServletResponse response,String depotName, Integer type, String variety, String phone) throws IOException {
        List<DepotStorage> depotStorageList = depotStorageMapper.queryDepotStorageList(depotName, type,variety,phone);
        List<DepotStorageExport> depotStorageExportList = new ArrayList<>();
        depotStorageList.forEach(depotStorage -> {
            depotStorageExportList.add(DepotStorageExport.generate(depotStorage));
        });
        // Rows are numbered from 1 in the order the list query returns them.
        for(int i=0;i<depotStorageExportList.size();i++){
            depotStorageExportList.get(i).setIndex(i+1);
        }
        EasyExcelUtil.generateFixedHeadFile(response,"出入库记录", DepotStorageExport.class,"出入库记录",depotStorageExportList);
    }

    @Override
    public void deleteDepotStorageByDepotId(Integer depotId) {
        // Removes all of the depot's records without adjusting any capacity; DepotInfoServiceImpl
        // calls it while deleting the whole depot.
        depotStorageMapper.deleteDepotStorageByDepotId(depotId);
    }
}
