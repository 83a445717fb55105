/*
 * MyBatis data access for recycle records and dashboard data: insert and update a record, list
 * records by origin, category and time window, check a code for duplicates, and write parent and
 * child data rows. Most parameter objects are bound under a key such as info or param, so the
 * statement reads their fields as info.x or param.x.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DpChildrenDataInfo;
import com.pellatra.bean.DpDataInfo;
import com.pellatra.bean.RecycleRecordInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * pc 回收记录
 */
public interface RecycleRecordInfoMapper {

    /**
     * 添加回收记录
     */
    void insert(@Param("info") RecycleRecordInfo info);

    /**
     * Bound as info, like insert, so both statements share the same property paths.
     */
    void update(@Param("info") RecycleRecordInfo info);

    /**
     * 查询回收记录
     */
    List<RecycleRecordInfo> readAll(@Param("recycleOrigin") Integer recycleOrigin,
                                    @Param("recycleCategory") Integer recycleCategory,
                                    @Param("startTime") String startTime,
                                    @Param("endTime") String endTime);
    /**
     * 判断是否重复
     */
    Integer judgeCode(@Param("code") Integer code);

    /**
     * 添加数据
     */
    Integer insertData(@Param("param") DpDataInfo params);

    /**
     * 添加子数据
     */
    Integer insertList(@Param("info") DpChildrenDataInfo info);
}
