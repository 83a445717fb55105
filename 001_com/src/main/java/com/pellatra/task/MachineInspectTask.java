/*
 * Two scheduled jobs keep farm-machine annual-inspection records and their warnings up to date. On
 * 1 January at midnight, refreshMachineInspect copies each record from getBeforeInspect into a new
 * record dated by DateUtil.addYears(…, 1), flags it as not inspected and not signed, and
 * batch-inserts the copies. Every day at 01:00, refreshWarningt passes today shifted by
 * DateUtil.addDate(…, -1) to getInspect and inserts one warning per returned inspection. Both
 * methods are transactional, so a runtime exception rolls back that run's writes.
 */
package com.pellatra.task;

import cn.hutool.core.collection.CollectionUtil;

import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.Warning;
import com.pellatra.service.AgriserveMachineService;
import com.pellatra.service.WarningService;
import com.pellatra.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 农机相关定时任务类
 */
@Component
@AllArgsConstructor
public class MachineInspectTask {

    private static final Logger log = LoggerFactory.getLogger(MachineInspectTask.class);

    private final AgriserveMachineService machineService;

    private final WarningService warningService;
    /**
     * 每年1月1日 0:00 刷新年检数据
     */
    @Scheduled(cron = "0 0 0 1 1 ? ")
    @Transactional
    public void refreshMachineInspect() {
        log.info("===========================正在执行农机年检数据刷新===========================");
        //获取全部农机年检数据
        List<AgriserveMachineInspect> list = machineService.getBeforeInspect();

        //定义一个新数据存储的集合
        if (CollectionUtil.isNotEmpty(list)) {
            List<AgriserveMachineInspect> inspectList = list.stream().map(inspect -> {
                AgriserveMachineInspect result = new AgriserveMachineInspect();
                result.setMachineId(inspect.getMachineId());
                // Only machineId, the shifted inspection date and the two zero flags are carried
                // into the new record.
                result.setInspection(DateUtil.addYears(inspect.getInspection(),1));
                result.setIsInspect(0);
                result.setIsSign(0);
                return result;

            }).collect(Collectors.toList());
            // Runs only for a non-empty list, so a year with no prior inspections inserts nothing.
            machineService.batchInsert(inspectList);
        }
    }
    /**
     * 每日1:00 农机年检时间超过1年预警天数
     */
    @Scheduled(cron = "0 0 1 * * ? ")
    @Transactional
    public void refreshWarningt() {
        log.info("===========================正在执行农机年检时间超过一年发预警===========================");
        //当前日期
        String date = DateUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        //超过1年
        String subDate=DateUtil.addDate(date,-1);
        //获取超期的农机年检数据
        List<AgriserveMachineInspect> list = machineService.getInspect(subDate);
        // Each inspection is followed by a getById lookup. The code below dereferences the result,
        // so a machine must exist for every returned machineId.
        for (AgriserveMachineInspect inspect : list) {

            AgriserveMachine machine = machineService.getById(inspect.getMachineId());
            Warning warning = new Warning();
            // Status is set to -1 here. Unlike the batch-built warnings, no warningDate or
            // createTime is filled in.
            warning.setStatus(-1);
            warning.setCompany("农机发展中心");
            warning.setLeader("王伟");
            // Types 0 and 2 give warningType 2 and, on the rule line, rule 1. Every other type,
            // including null, gives warningType 1 and rule 2.
            warning.setWarningType(Objects.equals(machine.getType(), 0) || Objects.equals(machine.getType(), 2) ? 2 : 1);
            warning.setRelId(machine.getId().toString());
            // Types 0 to 3 map to tractor, transplanter, harvester and dryer; any other value maps
            // to drone. The frame number follows. For example, type 2 gives the harvester label,
            // the frame number and the over-a-year-uninspected text.
            warning.setContent((Objects.equals(machine.getType(), 0) ? "拖拉机" : Objects.equals(machine.getType(), 1) ? "插秧机" : Objects.equals(machine.getType(), 2) ? "收割机" : Objects.equals(machine.getType(), 3) ? "烘干机" : "无人机")  + machine.getFrameNumber() + "已经超过一年未年检");
            warning.setModule(6);
            warning.setRule(Objects.equals(machine.getType(), 0) || Objects.equals(machine.getType(), 2) ? 1 : 2);
            warningService.insert(warning);
        }
    }
}
