package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpChildrenData;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataBo;
import com.pellatra.bean.DpDataExport;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * delData takes its uuids as one String, not a list. saveParentData and saveChildrenData store a
 * DpData parent and its DpChildrenData rows in separate calls. queryDataByTypeCode takes pageNum
 * and pageSize between month and dateType in its long argument list, so check the order when
 * calling it.
 */
public interface DpDataService {

    /**
     * 新增
     *
     * @param dpDataBo
     * @return
     */
    Integer saveData(DpDataBo dpDataBo);

    /**
     * 根据code分页查询数据信息
     *
     * @param type
     * @return
     */
    JSONObject queryDataByTypeCode(Integer typeCode, String businessId, Integer type, String title, Integer sort,
                                   String startTime, String endTime, String year, String month, Integer pageNum,
                                   Integer pageSize, Integer dateType, String date);

    /**
     * 根据id删除
     *
     * @param uuids
     * @return
     */
    Integer delData(String uuids);

    /**
     * 根据code删除
     *
     * @param code
     * @return
     */
    Integer delDataByCode(String code);

    /**
     * 插入父级
     *
     * @param dpData
     * @return
     */
    Integer saveParentData(DpData dpData);

    /**
     * 插入子级
     *
     * @param list
     * @return
     */
    Integer saveChildrenData(List<DpChildrenData> list);

    /**
     * 查询导出excel的数据
     *
     * @param typeCode
     * @return
     */
    DpDataExport selectExportData(String typeCode);

    /**
     * 查询首页大屏数据
     * @param dateType
     * @return
     */
    ResultVo getHomeData(Integer dateType, String date);
}
