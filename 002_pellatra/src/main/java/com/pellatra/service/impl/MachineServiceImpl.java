/*
 * Serves machinery statistics and lists for a region, mostly by running one mapper query, mapping
 * numeric type, crop or status codes to Chinese display labels, and returning the rows under keys
 * such as "list" and "count" in a JSON object. It also maintains work-area rows and bulk-imports
 * inspected machines. The import rewrites and checks the input rows, inserts them, then derives
 * warnings and extension rows from the inserted machines through WarningMapper and the machine
 * mapper within one transaction. Methods share no state beyond the injected mappers.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriservMachineEx;
import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.AgriserveMachineArea;
import com.pellatra.bean.AgriserveMachineInspectImport;
import com.pellatra.bean.Warning;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.resultMap.ParentLabelResultMap;
import com.pellatra.mapper.AgriserveLandlordMapper;
import com.pellatra.mapper.AgriserveMachineMapper;
import com.pellatra.mapper.AgriservePublishMapper;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.MachineService;
import com.pellatra.util.ResultVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service("machineService")
public class MachineServiceImpl implements MachineService {

    @Autowired
    private AgriserveMachineMapper machineMapper;

    @Autowired
    private AgriservePublishMapper publishMapper;

    @Autowired
    private AgriserveLandlordMapper landlordMapper;

    @Autowired
    private WarningMapper warningMapper;

    /**
     * Labels each row in place by machine type code: codes 0 to 3 get their own names, and any
     * other code, not only 4, gets the drone label; a null type would throw on equals.
     */
    @Override
    public JSONObject queryMachineByType(String regionCode) {
        JSONObject json = new JSONObject();

        List<LabelResultMap> list = machineMapper.queryMachineByType(regionCode);
        for (LabelResultMap it : list) {
            if (it.getType().equals(0)) {
                it.setLabel("拖拉机");
            } else if (it.getType().equals(1)) {
                it.setLabel("插秧机");
            } else if (it.getType().equals(2)) {
                it.setLabel("收割机");
            } else if (it.getType().equals(3)) {
                it.setLabel("烘干机");
            } else {
                it.setLabel("无人机");
            }
        }
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryMachineByStatus(String regionCode) {
        JSONObject json = new JSONObject();

        List<LabelResultMap> list = machineMapper.queryMachineByStatus(regionCode);
        // Status 3 counts as stopped and every other status as in use; rows with status 0 count 5,
        // status 1 count 2 and status 3 count 4 give in use 7 and stopped 4, and an empty result
        // gives 0 for both.
        int useSum = list.stream().filter(labelResultMap -> labelResultMap.getStatus() != 3).mapToInt(LabelResultMap::getCount).sum();
        int noUseSum = list.stream().filter(labelResultMap -> labelResultMap.getStatus() == 3).mapToInt(LabelResultMap::getCount).sum();
        List<LabelResultMap> resultList = new ArrayList<>();
        resultList.add(new LabelResultMap("在用", useSum));
        resultList.add(new LabelResultMap("停用", noUseSum));
        json.put("list", resultList);
        return json;
    }

    @Override
    public JSONObject queryMachineByLandlord(String regionCode) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list = machineMapper.queryMachineByLandlord(regionCode);
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryMachineList(String regionCode, Integer start, Integer pageSize) {
        JSONObject json = new JSONObject();
        // The list is one page from offset start, while count is the region's total without
        // paging.
        List<AgriserveMachine> list = machineMapper.queryAllByLimit(start, pageSize, regionCode);
        Integer count = machineMapper.queryCount(regionCode);
        json.put("count", count);
        json.put("list", list);
        return json;
    }

    /**
     * Builds three labelled breakdowns of published messages plus totals: crop codes 1 and 106
     * have their own names and any other crop code takes the last label, machine types 0 to 4 use
     * the same mapping as queryMachineByType, and service codes 5 and 6 have names while
     * everything else is labelled as temporary labour.
     */
    @Override
    public JSONObject querySocialMsgSummaryList(String regionCode) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list0 = publishMapper.queryListByCrop();
        List<Integer> types1 = Arrays.asList(0, 1, 2, 3, 4);
        List<LabelResultMap> list1 = publishMapper.queryListByTypes(types1);
        List<Integer> types2 = Arrays.asList(5, 6, 7);
        List<LabelResultMap> list2 = publishMapper.queryListByTypes(types2);
        for (LabelResultMap it : list0) {
            if (it.getType().equals(1)) {
                it.setLabel("水稻");
            } else if (Objects.equals(it.getType(), 106)) {
                it.setLabel("油菜");
            } else {
                it.setLabel("毛豆");
            }
        }
        for (LabelResultMap it : list1) {
            if (it.getType().equals(0)) {
                it.setLabel("拖拉机");
            } else if (it.getType().equals(1)) {
                it.setLabel("插秧机");
            } else if (it.getType().equals(2)) {
                it.setLabel("收割机");
            } else if (it.getType().equals(3)) {
                it.setLabel("烘干机");
            } else {
                it.setLabel("无人机");
            }
        }

        for (LabelResultMap it : list2) {
            if (it.getType().equals(5)) {
                it.setLabel("育秧");
            } else if (it.getType().equals(6)) {
                it.setLabel("育苗");
            } else {
                it.setLabel("临时用工");
            }
        }
        json.put("list0", list0);
        json.put("list1", list1);
        json.put("list2", list2);
        // LocalDate.toString yields today's date in ISO yyyy-MM-dd form in the system default
        // zone.
        Integer todayCount = publishMapper.queryCount(LocalDate.now().toString());
        Integer count = publishMapper.queryCount("");
        json.put("allCount", count);
        json.put("todayCount", todayCount);
        return json;
    }

    @Override
    public JSONObject queryMachineSummaryListByLandlord(String regionCode, List<String> machineTypeList) {
        JSONObject json = new JSONObject();
        List<AgriserveLandlord> list = new ArrayList<>();
        // An empty type list returns an empty list without querying; a null list would throw on
        // size.
        if (machineTypeList.size() > 0) {
            list = landlordMapper.queryMachineSummaryListByLandlord(regionCode, machineTypeList);
        }
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryMachineListByLandlord(String phone) {
        AgriserveMachine machine = new AgriserveMachine();
        machine.setPhone(phone);
        List<AgriserveMachine> list = machineMapper.queryAll(machine);
        // The JSON "list" is an object keyed by type code, each holding that phone's machines of
        // the type; Collectors.groupingBy throws if any type is null.
        Map<Integer, List<AgriserveMachine>> map = list.stream().collect(Collectors.groupingBy(it -> it.getType()));
        JSONObject json = new JSONObject();
        json.put("list", map);
        return json;
    }

    @Override
    public JSONObject queryMachineByLandlordAndType(String regionCode) {
        List<LabelResultMap> list = machineMapper.queryMachineByLandlordAndType(regionCode);
        // Rows are grouped by phone; each group's count is the sum of its rows' counts and its
        // name is the first row's label, so rows with counts 2 and 3 give a total of 5.
        Map<String, List<LabelResultMap>> map = list.stream().collect(Collectors.groupingBy(it -> it.getPhone()));
        List<ParentLabelResultMap> resList = new ArrayList<>();
        for (String phone : map.keySet()) {
            ParentLabelResultMap resultMap = new ParentLabelResultMap();
            resultMap.setCount(map.get(phone).stream().mapToInt(it -> it.getCount()).sum());
            resultMap.setPhone(phone);
            resultMap.setList(map.get(phone));
            resultMap.setName(map.get(phone).get(0).getLabel());
            resList.add(resultMap);
        }
        // Sorted by total in descending order so the owner with the most machines comes first.
        resList = resList.stream().sorted(Comparator.comparing(ParentLabelResultMap::getCount).reversed()).collect(Collectors.toList());
        JSONObject json = new JSONObject();
        json.put("list", resList);
        return json;
    }

    @Override
    public JSONObject queryMachineWorkAreas(String regionCode, Integer year) {
        JSONObject json = new JSONObject();
        List<AgriserveMachineArea> list = machineMapper.queryMachineWorkAreas(regionCode, year);
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryMachineInsureList(String regionCode) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list = machineMapper.queryMachineInsureList(regionCode);
        // Rows whose label is null or empty are dropped before returning.
        List<LabelResultMap> resultList = list.stream()
                .filter(labelResultMap -> labelResultMap.getLabel() != null && !labelResultMap.getLabel().equals(""))
                .collect(Collectors.toList());
        json.put("list", resultList);
        return json;
    }

    /**
     * Rows without an id are inserted and rows with one are updated, after the ids present are
     * passed with the first row's region code to the delete query.
     */
    @Override
    public void upsertMachineWorkArea(List<AgriserveMachineArea> agriserveMachineAreaList) {

        // 按ID列表和区域删除
        List<Integer> idList = agriserveMachineAreaList.stream()
                .filter(agriserveMachineArea -> agriserveMachineArea.getId() != null)
                .map(AgriserveMachineArea::getId)
                .collect(Collectors.toList());
        // The delete runs only when some row has an id, so get(0) never sees an empty list, and an
        // empty input does nothing at all.
        if (idList.size() > 0) {
            machineMapper.deleteMachineWorkAreaByIdListAndRegionCode(idList, agriserveMachineAreaList.get(0).getRegionCode());
        }

        // 插入或更新
        agriserveMachineAreaList.forEach(agriserveMachineArea -> {
            if (agriserveMachineArea.getId() == null) {
                machineMapper.insertMachineWorkArea(agriserveMachineArea);
            } else {
                machineMapper.updateMachineWorkArea(agriserveMachineArea);
            }
        });
    }


    /**
     * Runs in one transaction, so a runtime exception during the inserts rolls back the writes;
     * the validation error return throws nothing and happens before any write.
     */
    @Override
    @Transactional
    public ResultVo batchInsertMachine(List<AgriserveMachineInspectImport> list) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        list.forEach(a -> {
            // A value of the form yyyy-MM-dd HH:mm:ss keeps only the part before the first space,
            // which the yyyy-MM-dd parse below expects.
            String s = a.getRegisterDate().split(" ")[0];
            a.setRegisterDate(s);
            // The type comes from the first machine name found in the car type text, checked in
            // order tractor, transplanter, harvester, dryer, drone; text matching none leaves the
            // type as it was.
            if (a.getCarType().contains("拖拉机")) {
                a.setType(0);
            } else if (a.getCarType().contains("插秧机")) {
                a.setType(1);
            } else if (a.getCarType().contains("收割机")) {
                a.setType(2);
            } else if (a.getCarType().contains("烘干机")) {
                a.setType(3);
            } else if (a.getCarType().contains("无人机")) {
                a.setType(4);
            }
        });
        for(AgriserveMachineInspectImport dto:list) {
            // Every row's inspection value must be a four-digit year from 1900 to 2099; the first
            // that is not ends the import with an error before anything is written, though the
            // dates and types above are already rewritten on the input objects.
            String regex = "^(19\\d{2}|20\\d{2})$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(dto.getInspection());
            if(!matcher.matches()) {
                return ResultVo.error("年检时间请传入1999年样式的");
            }
        }
        // The warning step below reads each row's id after this insert and stores it as text in
        // relId.
        machineMapper.batchInsertMachine(list);
        List<Warning> warnList = null;
        warnList = list.stream().map(a -> {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date registerDate = null;
            LocalDate registerLocalDate = null;
            long years = 0;
            try {
                registerDate = sf.parse(a.getRegisterDate());
                registerLocalDate = registerDate.toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate();
                // Counts whole years from registration to today, so a machine registered 10 years
                // and 11 months ago gives 10 and does not pass the over-10 check.
                years = ChronoUnit.YEARS.between(registerLocalDate, LocalDate.now());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Tractors and harvesters get an age warning (rule 1, warning type 0) when registered
            // more than 10 whole years ago; only if not, they are checked for an overdue
            // inspection.
            if (a.getType() == 0 || a.getType() == 2) {
                Warning warning = new Warning();
                warning.setCompany("农机发展中心");
                warning.setLeader("李华");
                warning.setWarningDate(time);
                warning.setRelId(a.getId().toString());
                warning.setCreateTime(time);
                warning.setModule(6);
                warning.setRule(1);
                warning.setStatus(-1);
                warning.setInspection(a.getInspection());
                if (years > 10) {
                    warning.setWarningType(0);
                    warning.setContent((a.getType() == 0 ? "拖拉机" : "收割机") + a.getEngineNumber() + "年限已达10年");
                    return warning;
                } else {
                    // An inspection year two before the current year gives 2 and warns; one year
                    // before gives 1 and does not.
                    if (LocalDate.now().getYear() - Integer.parseInt(a.getInspection()) > 1) {
                        warning.setWarningType(0);
                        warning.setContent((a.getType() == 0 ? "拖拉机" : "收割机") + a.getEngineNumber() + "已经超过一年未年检");
                        return warning;
                    }
                }
            } else if (a.getType() == 1 || a.getType() == 3 || a.getType() == 4) {
                if (LocalDate.now().getYear() - Integer.parseInt(a.getInspection()) > 1) {
                    Warning warning = new Warning();
                    warning.setCompany("农机发展中心");
                    warning.setLeader("李华");
                    warning.setWarningDate(time);
                    warning.setRelId(a.getId().toString());
                    warning.setCreateTime(time);
                    warning.setModule(6);
                    warning.setRule(2);
                    warning.setStatus(-1);
                    warning.setInspection(a.getInspection());
                    warning.setWarningType(1);
                    warning.setContent((a.getType() == 1 ? "插秧机" : a.getType() == 3 ? "烘干机" : "无人机") + a.getEngineNumber() + "已经超过一年未年检");
                    return warning;
                }
            }
            // Rows that raise no warning map to null and are filtered out; distinct relies on
            // Warning's equals.
            return null;
        }).distinct().filter(warning -> !Objects.isNull(warning)).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(warnList)) {
            warningMapper.batchInsert(warnList);
            // Each warning yields one extension row for its machine id, carrying the inspection
            // year and with the inspect and sign flags set to 0.
            List<AgriservMachineEx> collect = warnList.stream().map(warning -> {
                AgriservMachineEx ex = new AgriservMachineEx();
                ex.setMachineId(Integer.parseInt(warning.getRelId()));
                ex.setInspection(warning.getInspection());
                ex.setIsInspect(0);
                ex.setIsSign(0);
                return ex;
            }).collect(Collectors.toList());
            machineMapper.batchInsertMachineEx(collect);
        }
        // Success is returned whether or not any warning was raised.
        return ResultVo.success();
    }
}
