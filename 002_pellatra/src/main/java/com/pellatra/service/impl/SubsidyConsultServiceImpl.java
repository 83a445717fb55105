/*
 * Performs create, read, update, delete, enable/disable and paging on subsidy consultation
 * entries. Every method is a thin wrapper over SubsidyConsultMapper. The only logic of its own is
 * in the upsert, which treats a null id as an insert and gives new entries status 0. Paging
 * returns the total count next to the requested page.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyConsult;
import com.pellatra.mapper.SubsidyConsultMapper;
import com.pellatra.service.SubsidyConsultService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("subsidyConsultService")
public class SubsidyConsultServiceImpl implements SubsidyConsultService {

    @Autowired
    private SubsidyConsultMapper subsidyConsultMapper;

    @Override
    public SubsidyConsult querySubsidyConsultListById(Integer idx) {
        // Returns whatever the mapper returns, so an unknown id gives the mapper's result
        // unchanged, usually null.
        SubsidyConsult subsidyConsult = subsidyConsultMapper.querySubsidyConsultListById(idx);
        return subsidyConsult;
    }

    @Override
    public List<SubsidyConsult> querySubsidyConsultList() {
        List<SubsidyConsult> subsidyConsults = subsidyConsultMapper.querySubsidyConsultList();
        return subsidyConsults;
    }

    @Override
    public void delSubsidyConsult(Integer idx) {
        subsidyConsultMapper.delSubsidyConsult(idx);
    }

    @Override
    public void upsertSubsidyConsult(SubsidyConsult subsidyConsult) {
        // A non-null id updates the entry and leaves its status as sent. A null id inserts it and
        // overwrites any given status with 0. disableOrEnableSubsidyConsult is the method that
        // changes status later.
        if (subsidyConsult.getId() != null) {
            subsidyConsultMapper.updateSubsidyConsult(subsidyConsult);
        } else {
            subsidyConsult.setStatus(0);
            subsidyConsultMapper.insertSubsidyConsult(subsidyConsult);
        }
    }

    @Override
    public void disableOrEnableSubsidyConsult(Integer idx, Integer status) {
        // status is passed through without a range check, so any integer is written.
        subsidyConsultMapper.disableOrEnableSubsidyConsult(idx, status);
    }

    @Override
    public JSONObject querySubsidyConsultByPage(Integer start, Integer pageSize) {
        // 查询总条数
        Integer count = subsidyConsultMapper.querySubsidyConsultCount();
        // 查询数据
        List<SubsidyConsult> list = subsidyConsultMapper.querySubsidyConsultByPage(start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", list);
        return jsonObject;
    }
}
