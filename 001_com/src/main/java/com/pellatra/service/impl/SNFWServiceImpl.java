/*
 * Collects four counts from SNFWMapper into one JSON object. ljfwts is counted by date with no
 * date given and jrfbts by the current date-time string from DateUtil.now(). czts and xzts are
 * counted by type 0 and type 1.
 */
package com.pellatra.service.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.mapper.SNFWMapper;
import com.pellatra.service.SNFWService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SNFWServiceImpl implements SNFWService {
    @Resource
    private SNFWMapper snfwMapper;

    @Override
    public JSONObject queryTransferLandGroup() {
        JSONObject json = new JSONObject();
        Integer ljfwts = snfwMapper.queryTransferLandGroupByDate(null);
        Integer jrfbts = snfwMapper.queryTransferLandGroupByDate(DateUtil.now());
        Integer czts = snfwMapper.queryTransferLandGroupByType(0);
        Integer xzts = snfwMapper.queryTransferLandGroupByType(1);
        json.put("ljfwts",ljfwts);
        json.put("jrfbts",jrfbts);
        json.put("czts",czts);
        json.put("xzts",xzts);
        return json;
    }
}
