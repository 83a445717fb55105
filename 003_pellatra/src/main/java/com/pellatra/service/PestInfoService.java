package com.pellatra.service;

import com.pellatra.bean.PestInfo;

import java.util.List;

import net.sf.json.JSONObject;

/**
 * @Description 病虫害
 */
public interface PestInfoService {

    /**
     * 查询病虫害的列表基本信息---app
     * @return
     */
    List<PestInfo> queryPestInfoList();

    /**
     * 根据id查询详情---app
     * @param id
     * @return
     */
    PestInfo queryPestInfoDetail(Integer id);

    /**
     * 查询病虫害的统计列表---小程序
     * @return
     */
    JSONObject queryPestInfoStatistics();
}
