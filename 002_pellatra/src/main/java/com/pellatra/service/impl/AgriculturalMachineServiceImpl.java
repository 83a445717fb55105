/*
 * Manages agricultural machines and their annual inspection records through three mappers. readAll
 * returns a page of machine-inspection rows and fills each one with voucher, company and
 * inspection data looked up by machine id. readAllCount and readCount supply the totals and the
 * per-status counts. add either updates an existing machine or, for a new one, checks the engine
 * or frame number, then inserts the machine, its extension row, an inspection warning and a
 * warning log, in that order, inside one transaction. update applies one inspection result to many
 * machines at once; for each warning found for those ids it sets the warning's state and adds a
 * log entry.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.AgriservMachineEx;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.AgriserveMachineInspectImport;
import com.pellatra.bean.AgriserveMachineWarningLog;
import com.pellatra.bean.Warning;
import com.pellatra.mapper.AgriculturalMachineInspectMapper;
import com.pellatra.mapper.AgriserveMachineMapper;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.AgriculturalMachineService;
import com.pellatra.util.ResultVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class AgriculturalMachineServiceImpl  implements AgriculturalMachineService {
    @Autowired
    private AgriculturalMachineInspectMapper agriculturalMachineInspectMapper;
    @Autowired
    private AgriserveMachineMapper agriserveMachineMapper;
    @Autowired
    private WarningMapper warningMapper;

    @Override
    public List<AgriserveMachineInspect> readAll(String engineNumber, String frameNumber, Integer roleLevel, String searchWord, Integer status, Integer state, Integer type, Integer page, Integer pageSize) {
        // Turns the 1-based page into a row offset: page 3 with pageSize 10 gives start 20. A null
        // page or pageSize throws NullPointerException on unboxing.
        Integer start = (page - 1) * pageSize;
        List<AgriserveMachineInspect> list = agriculturalMachineInspectMapper.readAll(engineNumber, frameNumber, searchWord, status, state, type, start, pageSize);
        if (!CollectionUtils.isEmpty(list) && list.size() > 0) {
            // Runs one extra lookup per row. Voucher, company and inspection are overwritten only
            // when a record is found; otherwise the row keeps the values from the list query.
            list.forEach(inspect -> {
                AgriserveMachineInspect agriserveMachineInspect = agriculturalMachineInspectMapper.getByMachineId(inspect.getId());
                if (ObjectUtils.isNotEmpty(agriserveMachineInspect)) {
                    inspect.setVoucher(agriserveMachineInspect.getVoucher());
                    inspect.setInspectCompany(agriserveMachineInspect.getInspectCompany());
                    inspect.setInspection(agriserveMachineInspect.getInspection());
                }
            });
        }
        return list;
    }

    @Override
    public long readAllCount(String engineNumber, String frameNumber, Integer level, String searchWord, Integer status, Integer state, Integer type, Integer page, Integer pageSize) {
        // Uses the same offset arithmetic as readAll, and the count query receives start and
        // pageSize as well.
        Integer start = (page - 1) * pageSize;
        return agriculturalMachineInspectMapper.readAllCount(engineNumber, frameNumber, searchWord, status, state, type, start, pageSize);
    }

    @Override
    @Transactional
    public ResultVo add(AgriserveMachineInspect inspect) {
        // A null id means create. Any non-null id goes straight to updateMachineInfo and skips the
        // duplicate checks.
        if (Objects.isNull(inspect.getId())) {
            //校验发动机号或机架号是否已存在
            if (!Objects.isNull(inspect.getType())) {
                // Type 1 is checked by engine number (lookup kind 0); every other type is checked
                // by frame number (lookup kind 1). The error returns here happen before anything
                // is written.
                if (inspect.getType() == 1) {
                    if (!StringUtils.isNotBlank(inspect.getEngineNumber())) {
                        return ResultVo.error("发动机号请填写");
                    }
                    Integer isExist = agriserveMachineMapper.getByCarNumber(inspect.getEngineNumber(), 0);
                    if (isExist > 0) {
                        return ResultVo.error("当前农机已经存在");
                    }
                } else {
                    if (!StringUtils.isNotBlank(inspect.getFrameNumber())) {
                        return ResultVo.error("底盘机架号请填写");
                    }
                    Integer isExist = agriserveMachineMapper.getByCarNumber(inspect.getFrameNumber(), 1);
                    if (isExist > 0) {
                        return ResultVo.error("当前农机已经存在");
                    }
                }
            }
            //保存农机信息
            List<AgriserveMachineInspectImport> list = new ArrayList<>();
            // Copies the matching properties into the import bean so that the batch insert can be
            // reused with a one-element list.
            AgriserveMachineInspectImport machine = new AgriserveMachineInspectImport();
            BeanUtils.copyProperties(inspect, machine);
            list.add(machine);
            agriserveMachineMapper.batchInsertMachine(list);
            //保存年检信息
            List<AgriservMachineEx> collect = list.stream().map(item -> {
                AgriservMachineEx ex = new AgriservMachineEx();
                ex.setMachineId(item.getId());
                ex.setInspection(item.getInspection());
                ex.setIsInspect(1);
                ex.setIsSign(0);
                ex.setVoucher(item.getVoucher());
                ex.setInspectCompany(item.getInspectCompany());
                return ex;
            }).collect(Collectors.toList());
            agriserveMachineMapper.batchInsertMachineEx(collect);
            //生成年检预警
            Warning warning = new Warning();
            warning.setStatus(0);
            warning.setCompany("农机发展中心");
            warning.setLeader("张三");
            // Types 0 and 2 get warning type 2 here and rule 1 below. All other types, including
            // null, get warning type 1 and rule 2.
            warning.setWarningType(Objects.equals(machine.getType(), 0) || Objects.equals(machine.getType(), 2) ? 2 : 1);
            // The id must have been filled in by the insert above; otherwise toString throws
            // NullPointerException.
            warning.setRelId(machine.getId().toString());
            // The machine-kind label is chosen by type 0 to 3, and any other value falls through
            // to the last label. The frame number is appended after the label.
            warning.setContent((Objects.equals(machine.getType(), 0) ? "拖拉机" : Objects.equals(machine.getType(), 1) ?  "插秧机" : Objects.equals(machine.getType(), 2) ? "收割机" : Objects.equals(machine.getType(), 3) ? "烘干机" : "无人机") + machine.getFrameNumber() + "已经超过一年未年检");
            warning.setModule(6);
            warning.setRule(Objects.equals(machine.getType(), 0) || Objects.equals(machine.getType(), 2) ? 1 : 2);
            warningMapper.insertOne(warning);
            //记录预警日志
            AgriserveMachineWarningLog  log = new AgriserveMachineWarningLog();
            // The string id that insertOne sets on the warning must be numeric for Integer.valueOf
            // to succeed.
            log.setRelId(Integer.valueOf(warning.getId()));
            log.setRelUnit(inspect.getRelUnit());
            log.setTitle("第三方提交年检凭证");
            log.setResponsibility(inspect.getResponsibility());
            log.setPhone(inspect.getResponsibilityPhone());
            warningMapper.insert(log);
        } else {
            agriserveMachineMapper.updateMachineInfo(inspect);
        }
        // Validation failures return early with an error result. Reaching this line means every
        // insert, or the single update, ran in the same transaction.
        return ResultVo.success("操作成功");
    }

    @Override
    @Transactional
    public void update(String list, String voucher, String phone,Integer isInspect,Integer isSign,String relUnit,String solution,String responsibility,String machineImages,String nameplateImages,String inspectCompany,String inspection) {
        // list holds comma-separated machine ids, so "3,7" becomes [3, 7]. An empty or non-numeric
        // entry throws NumberFormatException before any write.
        String[] split = list.split(",");
        List<Integer> ids = new ArrayList<>();
        for (String s : split) {
            int num = Integer.parseInt(s);
            ids.add(num);
        }
        agriculturalMachineInspectMapper.update(ids, voucher,isInspect,isSign,machineImages,nameplateImages,inspectCompany,inspection);
        // Warnings are looked up by the same machine ids, and each warning returned gets its own
        // log row.
        List<Warning> warnings = warningMapper.readById(ids);
        if (!CollectionUtils.isEmpty(warnings)){
            for (Warning warning : warnings) {
                //记录预警日志
                AgriserveMachineWarningLog  warningLog = new AgriserveMachineWarningLog();
                warningLog.setRelId(Integer.parseInt(warning.getId()));
                warningLog.setRelUnit(relUnit);
                warningLog.setResponsibility(responsibility);
                warningLog.setPhone(phone);
                warningLog.setSolution(solution);
                // isInspect 1 marks a third-party voucher submission and resets the warning to (0,
                // 0). Any other value, including null, is treated as acceptance passed and sets
                // (1, 1).
                if (!Objects.isNull(isInspect) && isInspect == 1){
                    warningLog.setTitle("第三方提交年检凭证");
                    warningMapper.updateOne(warning.getId(),0,0);
                }else {
                    //验收通过
                    warningLog.setTitle("农业农村局验收审核:通过");
                    warningMapper.updateOne(warning.getId(),1,1);
                }
                warningMapper.insert(warningLog);
            }
        }
    }

    @Override
    public Map<String, String> readCount(String searchWord, Integer type) {
        HashMap<String, String> map = new HashMap<>();
            // Queries status codes 1 to 4 and stores each count under its label: not inspected,
            // inspected, awaiting acceptance, accepted. A null count from the mapper is stored as
            // null.
            for (int i = 1; i <= 4; i++) {
                String num = agriculturalMachineInspectMapper.readCount(type, searchWord, i);
                map.put(i == 1 ? "未年检" : i == 2 ? "已年检" : i == 3 ? "待验收" : "已验收", num);
            }
        return map;
    }

    @Override
    @Transactional
    public ResultVo updateInfo(AgriserveMachineInspect inspect) {
        // Writes the same bean to both the machine table and the inspection table within one
        // transaction, so a failure in either rolls back both.
        agriserveMachineMapper.updateInfo(inspect);
        agriculturalMachineInspectMapper.updateInfo(inspect);
        return ResultVo.success();
    }
}
