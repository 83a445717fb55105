package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpChildrenData;
import com.pellatra.bean.DpData;
import com.pellatra.bean.DpDataBo;
import com.pellatra.bean.DpDataExport;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * delData takes its ids as one String, not a list. saveParentData and saveChildrenData store a
 * DpData parent and its DpChildrenData rows in separate calls. queryDataByTypeCode takes pageNum
 * and pageSize far apart in its argument list, so check the order when calling it.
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
    JSONObject queryDataByTypeCode(Integer companyId, String typeCode, Integer type, String townCode, Integer pageSize,
                                   String keyword, String date, String nextDate, String hamletCode, Integer pageNum,
                                   Integer status, Integer userId, String startArea);

    /**
     * 根据id删除
     *
     * @param ids
     * @return
     */
    Integer delData(String ids);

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
     * @param childrenDataList
     * @return
     */
    Integer saveChildrenData(List<DpChildrenData> childrenDataList);

    /**
     * 查询导出excel的数据
     *
     * @param id
     * @return
     */
    DpDataExport selectExportData(String id);

    /**
     * 查询首页大屏数据
     * @param companyId
     * @return
     */
    ResultVo getHomeData(Integer companyId, String code);
}
