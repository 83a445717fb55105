/*
 * Backs the cultivated-land auto-audit records with plain MyBatis lookups and writes through
 * FieldAutoAuditMapper, plus batch operations that span several stores. autoAuditStatusList clears
 * pending audits for a region prefix in a fixed order: first the audit tables, then through
 * FieldDoubleStatusService, and last the MongoDB collection t_field_double_status.
 * calFinalAuditFlagByTown reads the per-region auto-audit switches to choose the flag a new status
 * gets. sendAlIdenFieldMsg turns grid-leader rows into SMS messages.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FieldAutoAudit;
import com.pellatra.bean.resultMap.FieldDSMapPlus;
import com.pellatra.mapper.FieldAutoAuditMapper;
import com.pellatra.mapper.RegionStatusAreaMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.FieldAutoAuditService;
import com.pellatra.service.FieldDoubleStatusService;
import com.pellatra.service.SmsService;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description : 耕地自动审核(FieldAutoAudit)表服务实现类
 */
@Service("fieldAutoAuditService")
public class FieldAutoAuditServiceImpl implements FieldAutoAuditService {
    @Resource
    private FieldAutoAuditMapper fieldAutoAuditMapper;

    @Autowired
    private ConfigService configService;

    @Autowired
    private MongoTemplate mongoTemplate;

    @Autowired
    private RegionStatusAreaMapper regionStatusAreaMapper;

    @Autowired
    private SmsService smsService;

    @Autowired
    private FieldDoubleStatusService fieldDoubleStatusService;

    /**
     * 查询多条数据
     *
     * @return 对象列表
     */
    @Override
    public List<FieldAutoAudit> queryAllByRegionCode(FieldAutoAudit fieldAutoAudit) {
        // Each returned row gets the region name looked up from the query object's region code,
        // not the row's own, with one configService call per row; an empty result makes no
        // lookups.
        List<FieldAutoAudit> list = fieldAutoAuditMapper.queryAll(fieldAutoAudit);
        for (FieldAutoAudit audit: list) {
            audit.setRegionName(configService.queryRegionName(fieldAutoAudit.getRegionCode()));
        }
        return list;
    }

    /**
     * * 新增数据
     *
     * @param fieldAutoAudit 实例对象
     * @return 实例对象
     */
    @Override
    public FieldAutoAudit insert(FieldAutoAudit fieldAutoAudit) {
        fieldAutoAuditMapper.insert(fieldAutoAudit);
        return fieldAutoAudit;
    }

    /**
     * 修改数据
     *
     * @param fieldAutoAudit 实例对象
     * @return 实例对象
     */
    @Override
    public FieldAutoAudit update(FieldAutoAudit fieldAutoAudit) {
        fieldAutoAuditMapper.update(fieldAutoAudit);
        return fieldAutoAudit;
    }

    /**
     * The mapper steps and the status-log sync share the Spring transaction. The Mongo regex below
     * treats regionCode as a prefix, so a shorter code also matches every longer code that starts
     * with it.
     */
    @Override
    @Transactional
    public void autoAuditStatusList(String regionCode) {
        //1.先处理审核表里先有数据
        fieldAutoAuditMapper.updateHistoryAuditFlag(regionCode);
        //2.处理当前待审日志表里待审
        fieldAutoAuditMapper.updateHistoryLogAuditFlag(regionCode);
        //第三步待审统计表整理待审统计
        fieldDoubleStatusService.syncFieldStatusHistoryLog(regionCode, "/ly/field/auto-audit");
        //4.当前耕地待审修改
        Criteria criteria0 = Criteria.where("region_code").regex("^" + regionCode + ".*")
                .and("auditFlag").is(2);

        // Moves every matching document from auditFlag 2 to 1 in one updateMulti call; documents
        // with any other flag are left alone.
        Update update0 = Update.update("auditFlag", 1);
        mongoTemplate.updateMulti(Query.query(criteria0), update0, JSONObject.class, "t_field_double_status");

    }

    /**
     * 按乡镇(整治类还看市)是否自动审核计算最终auditFlag：自动审核置为4，市镇均自动审核置为1，不然为2
     * @param regionCode
     * @param status
     * @return
     */
    @Override
    public Integer calFinalAuditFlagByTown(String regionCode, Integer status) {

        // Defaults to 2, and a status outside 1–3 and 10–12 keeps it.
        Integer auditFlag = 2;
        if(Arrays.asList(1, 2, 3).contains(status)){
            //取类别为 镇辨识的
            Boolean townIdenAutoFlag = fieldAutoAuditMapper.queryAutoFlagByRegionAndType(regionCode, 1);
            // A missing switch row comes back as null and counts as off, so status 2 with no
            // type-1 row yields 2.
            if(townIdenAutoFlag != null && townIdenAutoFlag){
                auditFlag = 4;
            }else{
                auditFlag = 2;
            }
        }else if(Arrays.asList(10, 11, 12).contains(status)){
            //取类别为 镇整治的
            Boolean townFixAutoFlag = fieldAutoAuditMapper.queryAutoFlagByRegionAndType(regionCode, 2);
            //取类别为 市整治的
            Boolean cityFixAutoFlag = fieldAutoAuditMapper.queryAutoFlagByRegionAndType(regionCode.substring(0, 6), 2);
            // Nulls become false before the checks below. The city switch is read with the first
            // six characters of regionCode, so these statuses need a code at least that long or
            // substring throws.
            if(townFixAutoFlag == null) townFixAutoFlag = false;
            if(cityFixAutoFlag == null) cityFixAutoFlag = false;
            // Both switches on gives 1, town alone gives 4, and city alone or neither gives 2;
            // e.g. status 11 with town true and city false returns 4.
            if(cityFixAutoFlag && townFixAutoFlag){
                auditFlag = 1;
            }else if(townFixAutoFlag){
                auditFlag = 4;
            }else{
                auditFlag = 2;
            }
        }else{
            auditFlag = 2;
        }
        return auditFlag;
    }

    @Override
    public void sendAlIdenFieldMsg() {
        // Sends one SMS per returned row with its count, phone and region code; an empty list
        // sends nothing.
        List<FieldDSMapPlus> list = regionStatusAreaMapper.queryGridLeaderMsgList();
        for (FieldDSMapPlus ds: list) {
            smsService.sendAlIdenFieldMsg(ds.getIdenCount(), ds.getPhone(), ds.getRegionCode());
        }
    }

}
