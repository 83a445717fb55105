/*
 * Registered as bean "w60001"; handleWaring ignores its list argument and hands all work to
 * RecycleOrDisposeUtil's no-argument handleWaring.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.DpChildrenData;
import com.pellatra.service.WaringHandleService;
import com.pellatra.util.RecycleOrDisposeUtil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("w60001")
public class RecycleWaringImpl implements WaringHandleService {
    @Resource
    private RecycleOrDisposeUtil recycleOrDisposeUtil;

    @Override
    public void handleWaring(List<DpChildrenData> list) {
        recycleOrDisposeUtil.handleWaring();
    }
}
