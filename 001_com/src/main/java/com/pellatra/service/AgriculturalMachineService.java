package com.pellatra.service;

import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * The statistics lookups take a dateType and a date, and getAreaNum and getAreaList also a
 * regionCode. readAll is the only method that takes page and pageSize, and update acts on a whole
 * list of warningType values in one call.
 */
public interface AgriculturalMachineService {

    /**
     * 查询所有
     * @param engineNumber
     * @param frameNumber
     * @param inspection
     * @param registrationNumber
     * @param type
     * @return
     */
    List<AgriserveMachineInspect> readAll(String engineNumber, String frameNumber, String inspection, String registrationNumber, String carNumber,
                                          String phone, Integer status, Integer state, Integer type, Integer page, Integer pageSize);


    /**
     * 完成整改
     * @param warningType
     */
    void update(List<Integer> warningType);


    /**
     * 查询详情
     * @param type
     * @param dateType
     * @return
     */
    ResultVo getDetail(Integer type, Integer dateType, String date);

    /**
     * 获取所有 和 到期
     * @param dateType
     * @return
     */
    ResultVo getAllMachineNum(Integer dateType, String date);

    /**
     * 查询各个时间段
     * @return
     */
    ResultVo getProportion(Integer dateType, String date);

    /**
     * 查询各个区域的
     * @param dateType
     * @param date
     * @return
     */
    ResultVo getAreaNum(Integer dateType, String date, String regionCode);


    /**
     * 查询所有 根据行政区域code or 农户id
     * @param dateType
     * @param date
     * @param regionCode
     * @param types
     * @return
     */
    ResultVo getAreaList(Integer dateType, String date, String regionCode, List<String> types);

    /**
     * Takes the registrationNumber, carNumber, inspection, phone, status, state and type filters of
     * readAll, but not engineNumber or frameNumber. It takes no paging arguments.
     */
    Integer getCount(String registrationNumber, String carNumber, String inspection, String phone, Integer status, Integer state, Integer type);
}
