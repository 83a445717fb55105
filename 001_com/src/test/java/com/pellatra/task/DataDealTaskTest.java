/*
 * Checks the field statistics job against rows it inserts into field_double_status. One test
 * expects the area of a village's fields to be summed into both a village row and a town row of
 * field_double_statistics_new. The other expects that a Redis key already present under the job's
 * lock name stops the job from writing anything. Town codes get a random suffix so each run works
 * on its own region.
 */
package com.pellatra.task;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
@org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
class DataDealTaskTest {
    @Autowired
    private DataDealTask dataDealTask;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void statisticsFieldDoubleDataStoresTownAndVillageSums() {
        String town = "330825" + UUID.randomUUID().toString().substring(0, 3);
        String village = town + "001";
        // The 2.5 row (status 11, audit_flag 2) is expected under fixing_amount and the 1.5 row
        // (status 8, audit_flag 1) under fixed_amount; together they give area_amount 4.0.
        jdbc.update("INSERT INTO field_double_status (name, region_code, status, area, audit_flag) VALUES (?,?,?,?,?)", "a", village, 11, 2.5, 2);
        jdbc.update("INSERT INTO field_double_status (name, region_code, status, area, audit_flag) VALUES (?,?,?,?,?)", "b", village, 8, 1.5, 1);
        redis.delete("lymstatisticsFieldDoubleData");

        dataDealTask.statisticsFieldDoubleData();

        // Newest row first, so a repeated town code still reads this run's result.
        Map<String, Object> townRow = jdbc.queryForMap("SELECT * FROM field_double_statistics_new WHERE region_code = ? AND parent_id = '330825' ORDER BY id DESC LIMIT 1", town);
        assertEquals(4.0, ((Number) townRow.get("area_amount")).doubleValue(), 1e-9);
        assertEquals(2.5, ((Number) townRow.get("fixing_amount")).doubleValue(), 1e-9);
        assertEquals(1.5, ((Number) townRow.get("fixed_amount")).doubleValue(), 1e-9);
        Map<String, Object> villageRow = jdbc.queryForMap("SELECT * FROM field_double_statistics_new WHERE region_code = ? AND parent_id = ? ORDER BY id DESC LIMIT 1", village, town);
        assertEquals(4.0, ((Number) villageRow.get("area_amount")).doubleValue(), 1e-9);
    }

    @Test
    void heldLockSkipsTheRun() {
        String town = "330825" + UUID.randomUUID().toString().substring(0, 3);
        jdbc.update("INSERT INTO field_double_status (name, region_code, status, area) VALUES (?,?,?,?)", "c", town + "001", 4, 1.0);
        // The two-second expiry lets the key lapse even if the delete below is never reached.
        redis.opsForValue().set("lymstatisticsFieldDoubleData", "", java.time.Duration.ofSeconds(2));

        dataDealTask.statisticsFieldDoubleData();

        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM field_double_statistics_new WHERE region_code = ?", Integer.class, town));
        redis.delete("lymstatisticsFieldDoubleData");
    }
}
