package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveMachineArea;
import com.pellatra.bean.AgriserveMachineInspectImport;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * Machine queries are keyed by an area code, except the landlord lookups, which take a landlord
 * value instead.
 */
public interface MachineService {

    JSONObject queryMachineByType(String area);

    JSONObject queryMachineByStatus(String area);

    JSONObject queryMachineByLandlord(String area);

    JSONObject queryMachineList(String areaCode, Integer current, Integer size);

    JSONObject querySocialMsgSummaryList(String areaCode);

    /**
     * machineType is a list, so several machine types can be summarised in one call.
     */
    JSONObject queryMachineSummaryListByLandlord(String areaCode, List<String> machineType);

    JSONObject queryMachineListByLandlord(String landlord);

    JSONObject queryMachineByLandlordAndType(String landlord);

    JSONObject queryMachineWorkAreas(String areaCode, Integer type);

    JSONObject queryMachineInsureList(String areaCode);

    void upsertMachineWorkArea(List<AgriserveMachineArea> areaData);

    /**
     * Reports its outcome in a ResultVo, unlike upsertMachineWorkArea, which returns nothing.
     */
    ResultVo batchInsertMachine(List<AgriserveMachineInspectImport> list);

}
