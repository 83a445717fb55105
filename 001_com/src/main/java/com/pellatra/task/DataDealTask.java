/*
 * Every night at 23:30 the job builds statistics for a region tree two levels deep and stores
 * them. Under a two-second Redis lock, it queries the rows whose parent is a fixed county code and
 * inserts them. Then, for each of those rows, it queries and inserts the rows one level below,
 * using that row's region code as the parent. Instances that do not get the lock only log.
 */
package com.pellatra.task;

import com.pellatra.bean.FieldDoubleStatisticsNew;
import com.pellatra.service.FieldDoubleStatusService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class DataDealTask {

    private static final Logger log = LoggerFactory.getLogger(DataDealTask.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private FieldDoubleStatusService fieldDoubleStatusService;

    /**
     * setIfAbsent with a two-second expiry. The "lym" prefix keeps these keys apart from the "lyt"
     * keys used by the other lock-taking tasks.
     */
    public Boolean putLock(String key) {
        return redisTemplate.opsForValue().setIfAbsent("lym" + key, "", 2, TimeUnit.SECONDS);
    }

    /**
     * 两非数据定时统计
     */
    @Scheduled(cron = "0 30 23 * * ?")
    public void statisticsFieldDoubleData() {
        Boolean flag = putLock("statisticsFieldDoubleData");
        if (flag) {
            // 县级
            List<FieldDoubleStatisticsNew> fieldDoubleStatisticsNewList = fieldDoubleStatusService.queryFieldDoubleStatisticsByParentCode("330825");
            fieldDoubleStatusService.insertFieldDoubleStatisticsList(fieldDoubleStatisticsNewList);
            // 县级以下
            fieldDoubleStatisticsNewList.forEach(fieldDoubleStatisticsNew -> {
                // Runs after the county insert and reuses its list, so each child region costs one
                // query and one insert. Regions deeper than this level are not visited.
                fieldDoubleStatusService.insertFieldDoubleStatisticsList(fieldDoubleStatusService.queryFieldDoubleStatisticsByParentCode(fieldDoubleStatisticsNew.getRegionCode()));
            });
            log.info("本机执行：两非数据统计");
        } else {
            log.error("本机不执行：两非数据统计");
        }
    }

}
