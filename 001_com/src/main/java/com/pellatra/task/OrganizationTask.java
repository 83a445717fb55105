/*
 * Hourly scheduled jobs push organisation, user, user-organisation and field data to an external
 * platform through TaskService. A nightly job at 23:58 refreshes the daily field snapshot table.
 * Each job first calls putLock with its own key. Only the instance that creates the key runs the
 * service call; the others log that they skipped. The hourly jobs start at minutes 10, 20, 30 and
 * 40.
 */
package com.pellatra.task;

import com.pellatra.controller.zzd.GovernmentUserController;
import com.pellatra.service.TaskService;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class OrganizationTask {

    private static final Logger log = LoggerFactory.getLogger(OrganizationTask.class);

    @Autowired
    private TaskService taskService;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private GovernmentUserController governmentUserController;

    /**
     * Uses a ten-second expiry. It shares the "lyt" prefix with AuditMsgTask, so job keys must
     * stay distinct across both classes.
     */
    public Boolean putLock(String key) {
        return redisTemplate.opsForValue().setIfAbsent("lyt" + key, "1", 10, TimeUnit.SECONDS);
    }


    @Scheduled(cron = "0 10 * * * ?")
    public void syncOrganizationToSx() {
        Boolean flag = putLock("syncOrgan");
        if (flag) {
            taskService.syncOrganizationToSx();
            log.error("本机执行：同步组织信息到数溪慧种田");
        } else {
            log.error("本机不执行：同步组织信息到数溪慧种田");
        }
    }

    @Scheduled(cron = "0 20 * * * ?")
    public void syncUserInfoToSx() {
        Boolean flag = putLock("syncUser");
        if (flag) {
            taskService.syncUserInfoToSx(100);
            log.error("本机执行：同步用户信息到数溪慧种田");
        } else {
            log.error("本机不执行：同步用户信息到数溪慧种田");
        }
    }

    @Scheduled(cron = "0 30 * * * ?")
    public void syncUserOrganInfoToSx() {
        Boolean flag = putLock("syncUserOrgan");
        if (flag) {
            Integer status = taskService.syncUserOrganInfoToSx();
            // A status of 1 logs that nothing new needed syncing, and 0 logs completion. Any other
            // value logs neither line, but the execution line below is always written.
            if (status == 1) {
                log.error("暂无新用户关联组织信息数据需要同步");
            } else if (status == 0) {
                log.error("用户关联组织信息 信息同步完成");
            }
            log.error("本机执行：同步 用户关联组织信息到数溪慧种田");
        } else {
            log.error("本机不执行：同步 用户关联组织信息到数溪慧种田");
        }
    }

    @Scheduled(cron = "0 40 * * * ?")
    public void updateFieldToSx() {
        Boolean flag = putLock("syncFieldInfo");
        if (flag) {
            Integer count = taskService.syncFieldInfoToSx(100);
            // A returned count of zero logs that no new fields needed syncing; otherwise the count
            // is logged. No separate executed-on-this-instance line is written for this job.
            if (count == 0) {
                log.error("暂无新田块信息数据需要同步");
            } else {
                log.error("新田块信息{}块，信息同步完成", count);
            }
        } else {
            log.error("本机不执行：同步新田块信息 到数溪慧种田");
        }
    }

    /**
     * @Description: 每日23:58 刷新当日田块快照数据表
     */
    @Scheduled(cron = "0 58 23 ? * *")
    public void updateDailyDataStatistics() {
        // Runs at 23:58 every day under its own lock key. Instances that do not get the key skip
        // the snapshot refresh.
        Boolean flag = putLock("updateDailyDataStatistics");
        if (flag) {
            taskService.updateDailyDataStatistics();
            log.error("本机执行：每日更新统计所有田快照");
        } else {
            log.error("本机不执行：每日更新统计所有田快照");
        }
    }

}
