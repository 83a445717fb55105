package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Both methods take the same page and size arguments in the same order, followed by one String code
 * (tyshxxdm or qiybh).
 */
public interface AgriculturalWasteService {

    /**
     *
     * 农用工具袋
     *
     * @param page
     * @param size
     * @return
     */
    JSONObject nfgjdxx(Integer page, Integer size, String tyshxxdm);


    /**
     * 农膜袋
     * @param page
     * @param size
     * @param qiybh
     * @return
     */
    JSONObject nfhsdxx(Integer page, Integer size, String qiybh);

}
