package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Both methods take the same companyId, year and code arguments in the same order.
 */
public interface AgriculturalWasteService {

    /**
     *
     * 农用工具袋
     *
     * @param companyId
     * @param year
     * @return
     */
    JSONObject nfgjdxx(Integer companyId, Integer year, String code);


    /**
     * 农膜袋
     * @param companyId
     * @param year
     * @param code
     * @return
     */
    JSONObject nfhsdxx(Integer companyId, Integer year, String code);

}
