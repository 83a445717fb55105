package com.pellatra.service;

import com.pellatra.bean.DpChildrenData;

import java.util.List;

public interface WaringHandleService {

    /**
     * Takes a list of DpChildrenData records, despite the parameter being named dataIds.
     */
    void handleWaring(List<DpChildrenData> dataIds);
}
