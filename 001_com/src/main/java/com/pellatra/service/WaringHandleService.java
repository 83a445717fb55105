package com.pellatra.service;

import com.pellatra.bean.DpChildrenData;

import java.util.List;

public interface WaringHandleService {

    /**
     * Takes a list of DpChildrenData records, not their ids.
     */
    void handleWaring(List<DpChildrenData> list);
}
