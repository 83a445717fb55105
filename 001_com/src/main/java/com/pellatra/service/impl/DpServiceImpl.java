/*
 * Implements DpService with placeholders. Every method, including both overloads of saveDpByFile
 * and queryList, returns null without reading its arguments or calling anything, so callers get
 * null.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.DpService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class DpServiceImpl implements DpService {

    @Override
    public JSONObject saveDpByFile(MultipartFile file) {
        return null;
    }

    @Override
    public JSONObject queryList() {
        return null;
    }

    @Override
    public List<JSONObject> querySelectValue() {

        return null;
    }

    @Override
    public JSONObject saveDpByFile(MultipartFile file, Integer key) {
        return null;
    }

    @Override
    public JSONObject queryList(Integer key) {

        return null;
    }

}
