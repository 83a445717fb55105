/*
 * Every day at 09:00 the job takes a short Redis lock. If it gets the lock, it calls
 * ComponentService.httpproxy once per certificate number in a fixed array and logs each response.
 * The lock is a setIfAbsent on a prefixed key with a two-second expiry. When several instances
 * fire together, only the one that creates the key makes the calls, and the others log that they
 * skipped.
 */
package com.pellatra.task;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.ComponentService;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class AuditMsgTask {
    private static final Logger log = LoggerFactory.getLogger(AuditMsgTask.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private ComponentService componentService;

    /**
     * Certificate numbers queried each morning. The loop reads indices 0 through 8, which matches
     * the nine entries here.
     */
    private final String[] cert = new String[]{"PD90105-3", "PD20200659", "PD20098407", "PD20200658", "PD20200657", "PD20200656", "PD20200655", "PD20200654", "PD20200653"};

    /**
     * Returns true only for the caller that creates the key. The key expires after two seconds, so
     * the next day's run can set it again.
     */
    public Boolean putLock(String key) {
        return redisTemplate.opsForValue().setIfAbsent("lyt" + key, "", 2, TimeUnit.SECONDS);
    }

    /***
     * 定时任务：
     * 国家组件接口每日调用
     * 每日早上9点执行
     */
    @Scheduled(cron = "0 0 9 * * ?")
    public void httpproxyTask() {
        Boolean flag = putLock("httpproxyTask");
        if (flag) {
            JSONObject json = new JSONObject();
            JSONObject paramJson = new JSONObject();
            for (int i = 0; i < 9; i++) {
                // The same paramJson and json objects are reused on every pass. Putting
                // certificateNumber overwrites the previous value, so each call sends only the
                // current certificate.
                paramJson.put("certificateNumber", cert[i]);
                json.put("paramJson", paramJson);
                JSONObject httpproxy = componentService.httpproxy(json);
                log.error("本机执行：国家组件接口每日调用:" + httpproxy);
            }
        } else {
            log.error("本机不执行：国家组件接口每日调用");
        }
    }
}
