package com.pellatra.task;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class AuditMsgTaskTest {
    @Autowired
    private AuditMsgTask task;
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void dailyCallTakesTheLockAndAGatewaySecret() {
        redis.delete("lythttpproxyTask");
        redis.delete("lytGoveRequestSec");
        redis.delete("lytGoveFreshSec");
        task.httpproxyTask();
        assertTrue(redis.hasKey("lythttpproxyTask"));
        assertNotNull(redis.opsForValue().get("lytGoveRequestSec"));
        assertFalse(task.putLock("httpproxyTask"));
    }
}
