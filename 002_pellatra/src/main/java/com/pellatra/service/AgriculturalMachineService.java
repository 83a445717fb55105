package com.pellatra.service;

import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.util.ResultVo;

import java.util.List;
import java.util.Map;

public interface AgriculturalMachineService {

    List<AgriserveMachineInspect> readAll(String engineNumber,String frameNumber,Integer roleLevel,String searchWord,Integer status,Integer state,Integer type, Integer page, Integer pageSize);

    /**
     * Takes the filters of readAll, with level in place of roleLevel, so map each filter by name,
     * not position. The primitive long return is never null.
     */
    long readAllCount(String engineNumber,String frameNumber,Integer level, String searchWord,Integer status, Integer state,Integer type,Integer page,Integer pageSize);

    ResultVo add(AgriserveMachineInspect inspect);

    /**
     * Twelve positional arguments, ten of them Strings, so a swapped pair still compiles.
     */
    void update(String list,String voucher,String phone,Integer isInspect, Integer isSign,String relUnit,String solution,String responsibility,String machineImages,String nameplateImages,String inspectCompany,String inspection);

    Map<String,String> readCount(String searchWord,Integer type);

    ResultVo updateInfo(AgriserveMachineInspect inspect);
}
