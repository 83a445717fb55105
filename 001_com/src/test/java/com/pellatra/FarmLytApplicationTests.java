/*
 * Boots the full application context and proves that each of its three data connections answers:
 * SQL SELECT 1 returns 1, Redis PING returns PONG, and the Mongo ping command reports ok as 1.0.
 */
package com.pellatra;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The application context starts against the MariaDB, Redis and MongoDB stand-in that .ci/services started.
 */
@SpringBootTest
class FarmLytApplicationTests {
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private MongoTemplate mongoTemplate;

    @Test
    void contextStartsAndReachesItsServers() {
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT 1", Integer.class));
        assertEquals("PONG", redisTemplate.getConnectionFactory().getConnection().ping());
        // Mongo may report ok as an integer or a double, so it is read as a Number and compared as
        // a double.
        assertEquals(1.0, mongoTemplate.getDb().runCommand(new org.bson.Document("ping", 1)).get("ok", Number.class).doubleValue());
    }
}
