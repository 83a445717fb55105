/*
 * Declares the Warning service. MyBatis-Plus IService supplies generic CRUD for Warning rows. The
 * added methods save batches, delete by module and rule, change status, and query lists,
 * groupings, scales, counts and logs, mostly filtered by a date type and a date string. Results
 * come back as a fastjson JSONObject, a ResultVo or a typed list.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.Warning;
import com.pellatra.bean.bo.WarningBo;
import com.pellatra.bean.bo.WarningStatusBo;
import com.pellatra.bean.vo.WarningCountVo;
import com.pellatra.util.ResultVo;

import java.util.List;

public interface WarningService extends IService<Warning> {

    /**
     * Batch variant beside IService's single-entity saveOrUpdate; it takes WarningBo request
     * objects rather than Warning entities.
     */
    Boolean saveOrUpdate(List<WarningBo> warningBo);

    JSONObject queryList(Integer dateType,String date,String modules, String status, Integer warningType, Integer pageNum, Integer pageSize);

    void delByModuleAndRule(Integer module, String ruleCode);

    JSONObject queryDataGroup(String modules ,Integer dateType,String date);

    JSONObject queryWarningScale(Integer dateType,String date);

    Boolean updateStatus(WarningStatusBo bo);

    JSONObject queryDataGroupResult(String modules ,Integer dateType,String date);

    JSONObject queryHomeDataGroup();

    List<WarningCountVo> queryInsectWarnCount(Integer warningType, Integer dateType, String date);

    JSONObject queryWarnLogs(Integer id);

    ResultVo getOneInsectWarning(Integer id);

    ResultVo getOneInsectDetail(Integer dateType, String date);

    ResultVo getOneRecycleWarning(Integer id);

    JSONObject getCultivatedLandWarnLogs(Integer id);

    void insert(Warning warning);

    void insertOne(Warning warning);

    /**
     * Takes the same seven filters as queryList, in the same order.
     */
    JSONObject queryFlWarningList(Integer dateType, String date, String modules, String status, Integer warningType, Integer pageNum, Integer pageSize);

    JSONObject queryNjWarningList(Integer dateType, String date, String modules, String status, Integer warningType, Integer pageNum, Integer pageSize);
}
