/*
 * Saves and reads data-platform records through DpDataMapper. A record is either a type code's
 * shared data, with list rows keyed by a uuid, or one business's node data. saveData picks its
 * target from businessId and type. Queries and exports branch the same way on whether businessId
 * is blank. A business's export is rebuilt from its node JSON, with each element of the node's
 * list array becoming one child row. List paging turns a one-based page number into a row offset.
 */
package com.pellatra.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.bo.DpDataBo;
import com.pellatra.bean.dpBean.YFGYZT_14104;
import com.pellatra.bean.vo.DpChildrenData;
import com.pellatra.bean.vo.DpDataVo;
import com.pellatra.mapper.DpDataMapper;
import com.pellatra.service.DpDataService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class DpDataServiceImpl implements DpDataService {

    @Resource
    private DpDataMapper dpDataMapper;

    @Override
    public Integer saveData(DpDataBo dpDataBo) {
        // BeanUtil copies the fields that share names with DpData. The JSON text form of jsonData
        // is set separately on the next line.
        DpData dpData = BeanUtil.toBean(dpDataBo, DpData.class);
        dpData.setData(dpDataBo.getJsonData() == null ? null : dpDataBo.getJsonData().toJSONString());
        // 无业务ID保存数据，type 0 只保存数据，其他同时保存列表数据
        if (dpDataBo.getBusinessId() == null) {
            dpDataMapper.saveData(dpData);
            // A non-zero type needs a non-null jsonData, because its uuid, title and other keys
            // are read from it.
            if (dpDataBo.getType() != null && dpDataBo.getType() != 0) {
                JSONObject jsonData = dpDataBo.getJsonData();
                String uuid = jsonData.getString("uuid");
                // A missing or empty uuid gets a new hyphen-free UUID. It is written back into
                // jsonData, so the stored row text carries the same uuid as the row's key.
                if (uuid == null || uuid.isEmpty()) {
                    uuid = IdUtil.simpleUUID();
                    jsonData.put("uuid", uuid);
                }
                // If the insert did not fill in the id, the parent id is looked up by type code,
                // so the list row can point to its parent.
                if (dpData.getId() == null) {
                    dpData.setId(dpDataMapper.queryId(dpData.getTypeCode()));
                }
                // title, sort, time and year are copied out of jsonData into their own arguments.
                // A key absent from jsonData gives null for that argument.
                dpDataMapper.saveDataList(uuid, dpData.getId(), jsonData.toJSONString(), jsonData.getString("title"),
                        jsonData.getString("sort"), jsonData.getString("time"), jsonData.getString("year"));
            }
        } else {
            // With a businessId, the whole record is saved as that business's node data. No list
            // row is written, whatever the type.
            dpDataMapper.saveNodeData(dpData);
        }
        // Returns 1 whichever branch ran. The mapper results are not looked at.
        return 1;
    }

    @Override
    public DpDataVo queryDataByTypeCode(Integer typeCode, String businessId) {
        // A null, empty or whitespace-only businessId reads the type code's shared data. Otherwise
        // the business's node data is read.
        if (StringUtils.isBlank(businessId)) {
            return dpDataMapper.queryDataByTypeCode(typeCode);
        }
        return dpDataMapper.queryDataNodeByBusinessId(typeCode, businessId);
    }

    @Override
    public Integer delData(String uuids) {
        return dpDataMapper.delData(uuids);
    }

    @Override
    public Integer delDataByCode(String code) {
        return dpDataMapper.delDataByCode(code);
    }

    @Override
    public Integer saveParentData(DpData dpData) {
        return dpDataMapper.saveParentData(dpData);
    }

    @Override
    public Integer saveChildrenData(List<DpChildrenData> childrenDataList) {
        return dpDataMapper.saveChildrenData(childrenDataList);
    }

    /**
     * A type code's data with its rows; with a businessId, that business's nodes as the rows.
     */
    @Override
    public DpDataExport selectExportData(String typeCode, String businessId) {
        // Blank businessId uses the mapper's own export query for the type code.
        if (StringUtils.isBlank(businessId)) {
            return dpDataMapper.selectExportData(typeCode);
        }
        // typeCode arrives as text here and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        DpDataVo node = dpDataMapper.queryDataNodeByBusinessId(Integer.valueOf(typeCode), businessId);
        // A business with no node data gives null rather than an empty export.
        if (node == null) {
            return null;
        }
        DpDataExport dpDataExport = new DpDataExport();
        // The node's whole JSON text, list included, becomes the parent data.
        dpDataExport.setData(node.getData().toJSONString());
        List<DpDataExport> childrenList = new ArrayList<>();
        JSONArray list = node.getData().getJSONArray("list");
        // A node without a list array gives an empty, not null, children list. For example, data
        // {"list":[{"a":1},{"b":2}]} yields two children whose texts are {"a":1} and {"b":2}.
        for (int i = 0; list != null && i < list.size(); i++) {
            DpDataExport child = new DpDataExport();
            child.setData(list.getJSONObject(i).toJSONString());
            childrenList.add(child);
        }
        dpDataExport.setChildrenList(childrenList);
        return dpDataExport;
    }

    @Override
    public JSONObject queryDataListByTypeCode(Integer typeCode, Integer pageNum, Integer pageSize) {
        JSONObject json = new JSONObject();
        // The total count is queried apart from the page, so a client can work out the number of
        // pages.
        json.put("count", dpDataMapper.queryListCount(typeCode));
        // pageNum is one-based: page 3 with size 10 reads 10 rows from offset 20. A null pageNum
        // or pageSize throws NullPointerException on unboxing.
        json.put("list", dpDataMapper.queryList(typeCode, (pageNum - 1) * pageSize, pageSize));
        return json;
    }

    /**
     * 保存业务的节点数据：节点列表存为该业务的数据 {"list": [...]}
     */
    @Override
    public void saveNodeList(List<YFGYZT_14104> nodeList, String businessId, String code) {
        // code must parse as an integer. The nodes are stored under the key list, the same shape
        // selectExportData reads back as child rows.
        DpData dpData = new DpData();
        dpData.setTypeCode(Integer.valueOf(code));
        dpData.setBusinessId(businessId);
        JSONObject data = new JSONObject();
        data.put("list", nodeList);
        dpData.setData(data.toJSONString());
        // Uses the same saveNodeData write as saveData does when a businessId is given.
        dpDataMapper.saveNodeData(dpData);
    }
}
