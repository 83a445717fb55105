package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveMachineArea;
import com.pellatra.bean.AgriserveMachineInspectImport;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * Machine queries are keyed by a regionCode, except queryMachineListByLandlord, which takes the
 * landlord's phone instead.
 */
public interface MachineService {

    JSONObject queryMachineByType(String regionCode);

    JSONObject queryMachineByStatus(String regionCode);

    JSONObject queryMachineByLandlord(String regionCode);

    JSONObject queryMachineList(String regionCode, Integer start, Integer pageSize);

    JSONObject querySocialMsgSummaryList(String regionCode);

    /**
     * machineTypeList is a list, so several machine types can be summarised in one call.
     */
    JSONObject queryMachineSummaryListByLandlord(String regionCode, List<String> machineTypeList);

    JSONObject queryMachineListByLandlord(String phone);

    JSONObject queryMachineByLandlordAndType(String regionCode);

    JSONObject queryMachineWorkAreas(String regionCode, Integer year);

    JSONObject queryMachineInsureList(String regionCode);

    void upsertMachineWorkArea(List<AgriserveMachineArea> agriserveMachineAreaList);

    /**
     * Reports its outcome in a ResultVo, unlike upsertMachineWorkArea, which returns nothing.
     */
    ResultVo batchInsertMachine(List<AgriserveMachineInspectImport> list);

}
