/*
 * Runs the daily HTTP proxy task once inside the Spring context and checks what it leaves behind.
 * With its Redis keys cleared, the run must leave its lock key and a request value in Redis. Its
 * console output, captured by OutputCaptureExtension, must hold nine answer lines, each with code
 * 00.
 */
package com.pellatra.task;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.data.redis.core.StringRedisTemplate;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class AuditMsgTaskTest {
    @Autowired
    private AuditMsgTask task;
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void dailyCallTakesTheLockAndChecksEachCertificate(CapturedOutput out) {
        // Clearing the keys first keeps a key from an earlier run from changing this one.
        redis.delete("lythttpproxyTask");
        redis.delete("lytGoveRequestSec");
        redis.delete("lytGoveFreshSec");
        task.httpproxyTask();
        assertTrue(redis.hasKey("lythttpproxyTask"));
        assertNotNull(redis.opsForValue().get("lytGoveRequestSec"));
        // While the run's key stands, a second lock on the same task name is refused.
        assertFalse(task.putLock("httpproxyTask"));
        List<String> answers = Arrays.stream(out.getOut().split("\n")).filter(l -> l.contains("本机执行：国家组件接口每日调用:")).collect(Collectors.toList());
        assertEquals(9, answers.size());
        assertTrue(answers.stream().allMatch(l -> l.contains("\"code\":\"00\"")));
        assertTrue(answers.get(1).contains("\"certificateNumber\":\"PD20200659\""));
    }
}
