/*
 * At 01:00 each day the job turns yesterday's spore and insect records into warning rows and saves
 * them in one batch. selectDayData is called with type 1 and with type 2, each time passing
 * yesterday's date as both start and end. Each record becomes a Warning with module 2, rule 3, a
 * shared creation timestamp and a level derived from its count. No Redis lock is taken, so every
 * instance that runs this schedule does the work.
 */
package com.pellatra.task;

import cn.hutool.core.collection.CollectionUtil;

import com.pellatra.bean.InsectData;
import com.pellatra.bean.Warning;
import com.pellatra.mapper.InsectDataMapper;
import com.pellatra.service.WarningService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class InsectWarningTask {

    private static final Logger log = LoggerFactory.getLogger(InsectWarningTask.class);

    private final InsectDataMapper insectDataMapper;

    private final WarningService warningService;

    /***
     * 定时任务：
     * 虫情预警   每天早上一点执行
     */
    @Scheduled(cron = "0 0 1 * * ? ")
    public void insectTask(){
       // 查询孢子预警数据
        List<InsectData> dataList1 = insectDataMapper.selectDayData(1, LocalDate.now().minusDays(1).toString(), LocalDate.now().minusDays(1).toString());
        // 查询虫子预警数据
        List<InsectData> dataList2 = insectDataMapper.selectDayData(2, LocalDate.now().minusDays(1).toString(), LocalDate.now().minusDays(1).toString());
        List<Warning> warningList = new ArrayList<>();
        // One timestamp string is taken before the loops, so every warning from a run has the same
        // creation time.
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            // 孢子预警数据
            if(CollectionUtil.isNotEmpty(dataList1) && dataList1.size() > 0){
                // A null or empty list skips this block, so that type contributes no warnings.
                dataList1.forEach(d -> {
                    Warning warning = new Warning();
                    warning.setCompany("种植业中心");
                    warning.setLeader("李明");
                    warning.setWarningDate(d.getRecordTime());
                    // Spore warnings name the insect from the record. For example, a count of 60
                    // gives text saying the device found that insect above 60 heads.
                    warning.setContent(d.getDeviceName() + "发现【" + d.getInsectName() + "】超过" + d.getCount() + "头");
                    warning.setRelId(d.getId());
                    warning.setCreateTime(time);
                    warning.setModule(2);
                    warning.setRule(3);
                    // Counts from 50 to 99 get type 1, and counts of 100 or more get type 0. For
                    // example, 75 gives 1 and 120 gives 0. A count of 30 leaves warningType unset,
                    // but the warning is still added.
                    if (d.getCount() >= 50 && d.getCount() < 100) {
                        warning.setWarningType(1);
                    } else if (d.getCount() >= 100) {
                        warning.setWarningType(0);
                    }
                    warningList.add(warning);
                });
            }
            // 虫子预警数据
            if(CollectionUtil.isNotEmpty(dataList2) && dataList2.size() > 0){
                dataList2.forEach(d -> {
                    Warning warning = new Warning();
                    warning.setCompany("种植业中心");
                    warning.setLeader("李明");
                    warning.setWarningDate(d.getRecordTime());
                    // Insect-trap warnings use a generic pest text instead of the insect name.
                    // Levels follow the same 50 and 100 thresholds as the spore branch.
                    warning.setContent(d.getDeviceName() + "发现虫害超过" + d.getCount() + "头");
                    warning.setRelId(d.getId());
                    warning.setCreateTime(time);
                    warning.setModule(2);
                    warning.setRule(3);
                    if (d.getCount() >= 50 && d.getCount() < 100) {
                        warning.setWarningType(1);
                    } else if (d.getCount() >= 100) {
                        warning.setWarningType(0);
                    }
                    warningList.add(warning);
                });
            }

            // saveBatch runs only when at least one record produced a warning.
            if(CollectionUtil.isNotEmpty(warningList) && warningList.size() > 0){
                warningService.saveBatch(warningList);
            }
    }

}
