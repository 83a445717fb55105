package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.Warning;
import com.pellatra.bean.bo.WarningBo;
import com.pellatra.bean.bo.WarningStatusBo;
import com.pellatra.bean.vo.WarningCountVo;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * Warning persistence and queries on top of MyBatis-Plus IService; list queries return fastjson
 * JSONObject, single-record detail lookups return ResultVo.
 */
public interface WarningService extends IService<Warning> {

    /**
     * Overloads the IService saveOrUpdate with a List of WarningBo and a Boolean result, so both
     * signatures coexist on this interface.
     */
    Boolean saveOrUpdate(List<WarningBo> warningBo);

    JSONObject queryList(Integer warningType,String orgCodes,String cropName, String warningLevel, Integer dateType, Integer pageNo, Integer pageSize);

    void delByModuleAndRule(Integer module, String ruleCode);

    JSONObject queryDataGroup(String orgCodes ,Integer dateType,String cropName);

    JSONObject queryWarningScale(Integer dateType,String cropName);

    Boolean updateStatus(WarningStatusBo warningStatusBo);

    JSONObject queryDataGroupResult(String orgCodes ,Integer dateType,String cropName);

    JSONObject queryHomeDataGroup();

    List<WarningCountVo> queryInsectWarnCount(Integer dateType, Integer warnLevelType, String orgCodes);

    JSONObject queryWarnLogs(Integer id);

    ResultVo getOneInsectWarning(Integer id);

    ResultVo getOneInsectDetail(Integer warningId, String reportDate);

    ResultVo getOneRecycleWarning(Integer id);

    JSONObject getCultivatedLandWarnLogs(Integer id);

    void insert(Warning warning);

    void insertOne(Warning warning);

    /**
     * Same parameter list as queryList, declared separately for the Fl and Nj lists.
     */
    JSONObject queryFlWarningList(Integer warningType, String orgCodes, String cropName, String warningLevel, Integer dateType, Integer pageNo, Integer pageSize);

    JSONObject queryNjWarningList(Integer warningType, String orgCodes, String cropName, String warningLevel, Integer dateType, Integer pageNo, Integer pageSize);
}
