/*
 * Upserts a recycle record and reads records filtered by origin, category and a String time
 * window, both returning a ResultVo.
 */
package com.pellatra.service;

import com.pellatra.bean.RecycleRecordInfo;
import com.pellatra.util.ResultVo;

public interface RecycleRecordInfoService {

    /*** 添加或者编辑回收记录*/
    ResultVo upsertRecycleRecord(RecycleRecordInfo recycleRecordInfo);

    /*** 获取回收记录*/
    ResultVo readAll(Integer recycleOrigin, Integer recycleCategory, String startTime, String endTime);
}
