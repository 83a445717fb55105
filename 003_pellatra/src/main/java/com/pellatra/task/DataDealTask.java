/*
 * Runs two scheduled depot jobs: a nightly snapshot of every depot's capacity into statistics
 * rows, and a per-minute pass that applies pending stock-in and stock-out records to depot
 * capacities. Each job first claims a Redis key, so among instances sharing one Redis only the one
 * that sets the key runs the job body and the others log a skip.
 */
package com.pellatra.task;

import com.pellatra.bean.DepotCapacityStatistics;
import com.pellatra.bean.DepotInfo;
import com.pellatra.bean.DepotStorage;
import com.pellatra.mapper.DepotDataStatisticsMapper;
import com.pellatra.mapper.DepotInfoMapper;
import com.pellatra.mapper.DepotStorageMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @description: 果库数据处理任务
 */
@Component
public class DataDealTask {

    private static final Logger log = LoggerFactory.getLogger(DataDealTask.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private DepotInfoMapper depotInfoMapper;

    @Autowired
    private DepotStorageMapper depotStorageMapper;

    @Autowired
    private DepotDataStatisticsMapper depotDataStatisticsMapper;

    public Boolean putLock(String key) {
        // Stores the key "lym" plus the job name with an empty value, only if absent, expiring
        // after 2 seconds, and returns true to the caller that set it. The key is not deleted
        // here, so it only separates runs that start within those 2 seconds.
        return redisTemplate.opsForValue().setIfAbsent("lym" + key, "", 2L, TimeUnit.SECONDS);
    }

    /**
     * 统计果库库存数据
     */
    @Scheduled(cron = "0 50 23 * * ?")
    public void statisticsDepotCapacity() {
        Boolean flag = putLock("statisticsDepotCapacity");
        if (flag) {
            List<DepotInfo> depotInfoList = depotInfoMapper.queryDepotInfoList();

            // With no depots it returns before the batch insert and the log line.
            if (depotInfoList.size() <= 0)
                return;

            List<DepotCapacityStatistics> depotCapacityStatisticsList = new ArrayList<>();

            // One statistics row is built per depot, and all rows are written in a single batch
            // call.
            depotInfoList.forEach(depotInfo -> depotCapacityStatisticsList.add(DepotCapacityStatistics.generateCapacityStatistics(depotInfo)));

            depotDataStatisticsMapper.insertCapacityStatisticsList(depotCapacityStatisticsList);

            log.error("本机执行：统计果库存量数据");
        } else {
            log.error("本机不执行：统计果库存量数据");
        }
    }

    /**
     * 执行果库出入库操作
     */
    @Scheduled(cron = "0 * * * * ?")
    public void executeDepotStorage() {
        Boolean flag = putLock("executeDepotStorage");
        if (flag) {
            // Looks one minute ahead: a run at 10:30:00 formats 10:31, and that minute string is
            // what the mapper uses to list records not yet executed.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, 1);
            String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.getTime());
            List<DepotStorage> depotStorageList = depotStorageMapper.listDepotStorageNoExecute(formatTime);
            if (depotStorageList.size() < 1)
                return;
            // The capacity is changed before the depot is read back, so each record stores the
            // total and current capacity as they stand after its own movement.
            depotStorageList.forEach(depotStorage -> {
                //更新果库库存量数据
                depotInfoMapper.storageDepotNowCapacity(depotStorage.getDepotId(),
                        depotStorage.getAmount(), depotStorage.getType());
                //查询最新的果库信息
                DepotInfo depotInfo = depotInfoMapper.queryDepotInfoDetail(depotStorage.getDepotId());
                //更新出入库记录
                depotStorageMapper.updateDepotStorageExecute(depotStorage.getId(),
                        depotInfo.getTotalCapacity(), depotInfo.getNowCapacity());
            });
            log.error("本机执行：果库出入库");
        } else {
            log.error("本机不执行：果库出入库");
        }
    }
}
