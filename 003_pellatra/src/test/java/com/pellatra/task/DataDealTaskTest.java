/*
 * Calls two DataDealTask jobs directly instead of waiting for their schedule, then checks the
 * tables they write. Depots.create sets up a depot whose last argument ends up as its
 * now_capacity, as the assertions show (100 and 60). Before each call the test deletes a Redis key
 * named after the task method with a "lym" prefix, so the direct call does not depend on what an
 * earlier run left under it.
 */
package com.pellatra.task;

import com.pellatra.depot.Depots;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
@AutoConfigureMockMvc
class DataDealTaskTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private DataDealTask task;
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void aDueFutureMovementIsAppliedToTheDepot() throws Exception {
        int depot = Depots.create(mvc, Depots.unique("task-"), "o", 1000, 100);
        // One minute ahead, formatted to the minute, so the movement is saved as future and not
        // yet applied.
        String nextMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 60_000));
        Depots.storage(mvc, depot, 1, 7, nextMinute);
        // Saving alone does not apply the movement; is_execute starts at 0.
        assertEquals(0, jdbc.queryForObject("SELECT is_execute FROM depot_storage WHERE depot_id = ?", Integer.class, depot));
        redis.delete("lymexecuteDepotStorage");
        task.executeDepotStorage();
        // 100 at creation plus the stored movement of 7 gives 107, and the movement row is marked
        // executed with the resulting capacity.
        assertEquals(107.0, jdbc.queryForObject("SELECT now_capacity FROM depot_info WHERE id = ?", Double.class, depot));
        assertEquals(1, jdbc.queryForObject("SELECT is_execute FROM depot_storage WHERE depot_id = ?", Integer.class, depot));
        assertEquals(107.0, jdbc.queryForObject("SELECT now_capacity FROM depot_storage WHERE depot_id = ?", Double.class, depot));
    }

    @Test
    void theNightlySnapshotRecordsEveryEnabledDepot() throws Exception {
        int depot = Depots.create(mvc, Depots.unique("snap-"), "o", 800, 60);
        redis.delete("lymstatisticsDepotCapacity");
        task.statisticsDepotCapacity();
        // The snapshot row is keyed by today's date and holds the depot's current capacity of 60.
        assertEquals(60.0, jdbc.queryForObject("SELECT now_capacity FROM depot_capacity_statistics WHERE depot_id = ? AND statistics_time = CURDATE()",
            Double.class, depot));
    }
}
