/*
 * Declares the Dp data operations: save from a DpDataBo, read a DpDataVo by type code and business
 * id, and delete by uuids or by code. It also saves parent and child records separately, builds
 * export data, pages by type code and saves a YFGYZT_14104 node list.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataExport;
import com.pellatra.bean.bo.DpDataBo;
import com.pellatra.bean.dpBean.YFGYZT_14104;
import com.pellatra.bean.vo.DpChildrenData;
import com.pellatra.bean.vo.DpDataVo;

import java.util.List;

/**
 * queryDataByTypeCode takes an Integer typeCode and a String businessId; saveNodeList takes the
 * businessId as a String too.
 */
public interface DpDataService {

    Integer saveData(DpDataBo dpDataBo);

    DpDataVo queryDataByTypeCode(Integer typeCode, String businessId);

    Integer delData(String uuids);

    Integer delDataByCode(String code);

    Integer saveParentData(DpData dpData);

    Integer saveChildrenData(List<DpChildrenData> childrenDataList);

    /**
     * Unlike queryDataByTypeCode, the typeCode here is a String.
     */
    DpDataExport selectExportData(String typeCode, String businessId);

    JSONObject queryDataListByTypeCode(Integer typeCode,Integer pageNum, Integer pageSize);

    void saveNodeList(List<YFGYZT_14104> nodeList, String businessId, String code);
}
