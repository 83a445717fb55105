/*
 * Declares MyBatis operations for warnings: batch and single inserts, lookups by one id or an id
 * list, a status and type update, a String list by code, and a machine warning log insert.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveMachineWarningLog;
import com.pellatra.bean.Warning;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WarningMapper {

    void batchInsert(@Param("warnList") List<Warning> warnList);

    List<Warning> readById(@Param("ids") List<Integer> ids);

    void insert(@Param("log") AgriserveMachineWarningLog warningLog);

    /**
     * Takes the id as a String, whereas getWarningById takes an Integer.
     */
    void updateOne(@Param("id") String id, @Param("status") Integer status, @Param("type") Integer type);

    Warning getWarningById(@Param("id") Integer id);

    List<String> queryListAllWarning(@Param("code") String code);

    void insertOne(@Param("warning") Warning warning);
}
