/*
 * Manages form-field rows and the list of field links stored for each form. When an update brings
 * a non-empty field array, the service replaces the stored links and then POSTs the new field ids
 * to an external sync endpoint. That endpoint's base URL comes from the farm.datasync property,
 * and the path of each call is appended to it.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFormField;
import com.pellatra.bean.resultMap.FieldResultMap;
import com.pellatra.mapper.SubsidyFormFieldMapper;
import com.pellatra.service.SubsidyFormFieldService;
import com.pellatra.util.HttpSendUtil;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * (SubsidyFormField)表服务实现类
 *
 */
@Service("subsidyFormFieldService")
public class SubsidyFormFieldServiceImpl implements SubsidyFormFieldService {

    @Resource
    private SubsidyFormFieldMapper subsidyFormFieldMapper;
    /**
     * Base URL for sync calls; syncSubsidyFormField appends a path to it without adding a
     * separator.
     */
    @Value("${farm.datasync}")
    private String datasyncUrl;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public SubsidyFormField queryById(Integer id) {
        return this.subsidyFormFieldMapper.queryById(id);
    }

    /**
     * 分页查询
     *
     * @param offset 起始页码
     * @param limit 每页显示条数
     * @return 对象列表
     */
    @Override
    public List<SubsidyFormField> queryAllByLimit(int offset, int limit) {
        return this.subsidyFormFieldMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param subsidyFormField 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormField insert(SubsidyFormField subsidyFormField, JSONArray fieldArray) {
        // The form row is inserted first, and its getId() is then used as the owner of the link
        // rows.
        this.subsidyFormFieldMapper.insert(subsidyFormField);
        // A null or empty array stores no links at all.
        if (fieldArray != null && fieldArray.size() > 0) {
            // Each JSON element becomes a FieldResultMap through fastjson's type conversion.
            List<FieldResultMap> fieldList = fieldArray.toJavaList(FieldResultMap.class);
            subsidyFormFieldMapper.insertFormFieldField(subsidyFormField.getId(), fieldList);
        }
        return subsidyFormField;
    }

    /**
     * 修改数据
     *
     * @param subsidyFormField 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyFormField update(SubsidyFormField subsidyFormField, JSONArray fieldArray, Integer infoId) {
        // The form row is updated even when no field array is given.
        this.subsidyFormFieldMapper.update(subsidyFormField);
        // Only a non-empty array replaces the links and triggers a sync; a null or empty array
        // leaves the existing links and the remote side unchanged.
        if (fieldArray != null && fieldArray.size() > 0) {
            // Old links are removed before the new ones are inserted, so the stored set is exactly
            // the new list rather than a merge.
            this.subsidyFormFieldMapper.deleteFieldByFormId(subsidyFormField.getId());
            List<FieldResultMap> fieldList = fieldArray.toJavaList(FieldResultMap.class);
            subsidyFormFieldMapper.insertFormFieldField(subsidyFormField.getId(), fieldList);
            // The sync payload holds only the field ids, in array order; fields 3 and 7 give
            // {"id": infoId, "fieldIdList": [3, 7]}.
            List<Integer> fieldIdList = fieldList.stream().map(field -> field.getFieldId()).collect(Collectors.toList());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", infoId);
            jsonObject.put("fieldIdList", fieldIdList);
            // The sync runs after the local delete and insert, so a failed POST still leaves the
            // new links stored.
            syncSubsidyFormField(jsonObject.toJSONString(), "/ly/subsidy/info/field/relate");
        }
        return this.queryById(subsidyFormField.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键集合
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        for (Integer i = 0; i < idList.size(); i++) {
            this.subsidyFormFieldMapper.deleteById(idList.get(i));
        }
    }

    private void syncSubsidyFormField(String jsonStr, String url) {
        try {
            // The request is a POST to the base URL plus the path, with two empty string arguments
            // and the JSON body.
            HttpSendUtil.sendHttpPost(datasyncUrl + url, "", "", jsonStr);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so a network failure reaches the
            // caller as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
