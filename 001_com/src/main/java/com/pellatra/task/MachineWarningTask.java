/*
 * Builds machine service-life and inspection warnings in three passes and saves them all with one
 * saveBatch. Each pass fetches the ids from selectWarningDataIds for kind 1, 2 or 3 and passes
 * them to the matching query: lifeYellowWarning, lifeRedWarning or OneYearInspection. Each
 * returned machine becomes a Warning with module 6, rule 3 and a shared timestamp. Yellow life
 * warnings get type 1, while red life and inspection warnings get type 0. machineTask carries no
 * @Scheduled annotation, so it runs only when invoked.
 */
package com.pellatra.task;

import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.Warning;
import com.pellatra.service.AgriserveMachineService;
import com.pellatra.service.WarningService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class MachineWarningTask {

    private static final Logger log = LoggerFactory.getLogger(MachineWarningTask.class);

    private final AgriserveMachineService machineService;

    private final WarningService warningService;

    public void machineTask(){
        // 将所有的预警Id取出
        List<String> ids = machineService.selectWarningDataIds(1);
        // Used as both warningDate and createTime, so every warning from one call carries the same
        // moment.
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        List<Warning> warningList = new ArrayList<>();
        List<AgriserveMachine> agriserveMachines = machineService.lifeYellowWarning(ids);
        // size() is called directly on the result, so each of these queries must return a list,
        // possibly empty, and never null.
        if(agriserveMachines.size() > 0){
            agriserveMachines.forEach(a ->{
                Warning warning = new Warning();
                warning.setCompany("农机化发展中心");
                warning.setLeader("王伟");
                warning.setWarningDate(time);
                warning.setWarningType(1);
                warning.setContent("机具" + a.getEngineNumber() + "年限已达" + a.getYear() + "年");
                warning.setRelId(a.getId().toString());
                warning.setCreateTime(time);
                warning.setModule(6);
                warning.setRule(3);
                warningList.add(warning);
            });
        }

        // ids is reassigned for each kind, so each query receives only the ids fetched for its own
        // kind.
        ids = machineService.selectWarningDataIds(2);
        agriserveMachines = machineService.lifeRedWarning(ids);
        if(agriserveMachines.size() > 0){
            agriserveMachines.forEach(a ->{
                Warning warning = new Warning();
                warning.setCompany("农机化发展中心");
                warning.setLeader("王伟");
                warning.setWarningDate(time);
                warning.setWarningType(0);
                warning.setContent("机具" + a.getEngineNumber() + "年限已达" + a.getYear() + "年");
                warning.setRelId(a.getId().toString());
                warning.setCreateTime(time);
                warning.setModule(6);
                warning.setRule(3);
                warningList.add(warning);
            });
        }

        ids = machineService.selectWarningDataIds(3);
        agriserveMachines = machineService.OneYearInspection(ids);
        if(agriserveMachines.size() > 0){
            agriserveMachines.forEach(a ->{
                Warning warning = new Warning();
                warning.setCompany("农机化发展中心");
                warning.setLeader("王伟");
                warning.setWarningDate(time);
                warning.setWarningType(0);
                // Here the year field fills the count of years without inspection. In the two
                // passes above it fills the machine's age.
                warning.setContent("机具" + a.getEngineNumber() + "已" +  a.getYear() + "年未年检");
                warning.setRelId(a.getId().toString());
                warning.setCreateTime(time);
                warning.setModule(6);
                warning.setRule(3);
                warningList.add(warning);
            });
        }

        // Called even when all three passes found nothing, in which case the list passed is empty.
        warningService.saveBatch(warningList);

    }

}
