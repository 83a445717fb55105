package com.pellatra.service;

import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.util.ResultVo;

import java.util.List;
import java.util.Map;

public interface AgriculturalMachineService {

    List<AgriserveMachineInspect> readAll(String search,String name,Integer status,String model,Integer start,Integer pageSize,Integer warning, Integer inspect, Integer day);

    /**
     * Parameters are ordered differently from readAll and the warning filter is named warnStatus,
     * so map each filter by meaning, not position. The primitive long return is never null.
     */
    long readAllCount(Integer status, String model,Integer warnStatus, Integer inspect,Integer day,Integer start,Integer pageSize);

    ResultVo add(AgriserveMachineInspect agriserveMachineInspect);

    /**
     * Twelve positional arguments, ten of them Strings, so a swapped pair still compiles.
     */
    void update(String id,String information,String inspect,Integer warnStatus, Integer day,String name,String model,String phone,String address,String gpsLong,String gpsLa,String remark);

    Map<String,String> readCount(String regionCode,Integer type);

    ResultVo updateInfo(AgriserveMachineInspect agriserveMachineInspect);
}
