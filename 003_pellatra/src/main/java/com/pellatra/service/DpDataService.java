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
 * queryDataByTypeCode takes the user id as an Integer but saveNodeList takes it as a String, so
 * callers need it in both forms.
 */
public interface DpDataService {

    Integer saveData(DpDataBo dpDataBo);

    DpDataVo queryDataByTypeCode(Integer userId, String typeCode);

    Integer delData(String dataCode);

    Integer delDataByCode(String dataCode);

    Integer saveParentData(DpData dpData);

    Integer saveChildrenData(List<DpChildrenData> childrenDataList);

    DpDataExport selectExportData(String typeCode, String dataCode);

    JSONObject queryDataListByTypeCode(Integer pageNum,Integer pageSize, Integer typeId);

    void saveNodeList(List<YFGYZT_14104> nodeList, String dataCode, String userId);
}
