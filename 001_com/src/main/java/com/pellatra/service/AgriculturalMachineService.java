package com.pellatra.service;

import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * Inspection lookups are scoped by companyId, and most also take a region code. readAll is the
 * only method that takes pageNum and pageSize, and update acts on a whole list of ids in one call.
 */
public interface AgriculturalMachineService {

    /**
     * 查询所有
     * @param owner
     * @param personalCode
     * @param idCard
     * @param status
     * @param companyId
     * @return
     */
    List<AgriserveMachineInspect> readAll(String owner, String personalCode, String idCard, String status, String inspectData,
                                          String code, Integer pageNum, Integer pageSize, Integer companyId, Integer id, Integer farmerId);


    /**
     * 完成整改
     * @param idList
     */
    void update(List<Integer> idList);


    /**
     * 查询详情
     * @param companyId
     * @param id
     * @return
     */
    ResultVo getDetail(Integer companyId, Integer id, String code);

    /**
     * 获取所有 和 到期
     * @param companyId
     * @return
     */
    ResultVo getAllMachineNum(Integer companyId, String code);

    /**
     * 查询各个时间段
     * @return
     */
    ResultVo getProportion(Integer companyId, String code);

    /**
     * 查询各个区域的
     * @param companyId
     * @param townCode
     * @return
     */
    ResultVo getAreaNum(Integer companyId, String townCode, String hamletCode);


    /**
     * 查询所有 根据行政区域code or 农户id
     * @param companyId
     * @param idCard
     * @param townCode
     * @param hamletCodes
     * @return
     */
    ResultVo getAreaList(Integer companyId, String idCard, String townCode, List<String> hamletCodes);

    /**
     * Takes the same owner, personal code, id card, status, company and farmerId filters as
     * readAll, plus a year. It takes no paging arguments.
     */
    Integer getCount(String owner, String personalCode, String idCard, String status, Integer companyId, Integer farmerId, Integer year);
}
