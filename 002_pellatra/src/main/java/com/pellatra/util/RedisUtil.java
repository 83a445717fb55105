package com.pellatra.util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis helpers over plain string keys and values (counters, sets and sorted sets).
 */
@Component
public class RedisUtil {

    @Autowired
    private StringRedisTemplate redisTemplate;

    /** Adds delta to the score of member in the sorted set key. */
    public Double increaseValuesZSet(String key, String member, double delta) {
        return redisTemplate.opsForZSet().incrementScore(key, member, delta);
    }

    /** The members of the sorted set key, lowest score first. */
    public Set<Object> getZSetValue(String key) {
        Set<String> members = redisTemplate.opsForZSet().range(key, 0, -1);
        return members == null ? new LinkedHashSet<>() : new LinkedHashSet<>(members);
    }

    public Double getZSetValueScore(String key, String member) {
        return redisTemplate.opsForZSet().score(key, member);
    }

    /** Adds value to the set key. */
    public Long putValuesSet(String key, String value) {
        return redisTemplate.opsForSet().add(key, value);
    }

    public Long getSizeSet(String key) {
        return redisTemplate.opsForSet().size(key);
    }

    /** Adds delta to the counter key (created at 0). */
    public Long increaseStr(String key, long delta) {
        return redisTemplate.opsForValue().increment(key, delta);
    }

    public Object getStr(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void del(String... keys) {
        redisTemplate.delete(Arrays.asList(keys));
    }
}
