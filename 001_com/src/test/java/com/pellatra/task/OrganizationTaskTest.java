/*
 * Runs the organisation, user, link and field sync jobs through their Spring beans against rows
 * inserted for the configured lessee code. It then checks the ids each job writes back, the Redis
 * snapshot of the user-organisation links and the daily region figures. Redis keys are cleared
 * before each test, and each new organisation gets a random id.
 */
package com.pellatra.task;

import com.pellatra.service.TaskService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.LocalDate;
import java.util.concurrent.ThreadLocalRandom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The task bodies, run through the bean; farm_server is the FarmLyt stand-in. */
@SpringBootTest
class OrganizationTaskTest {
    @Autowired
    private OrganizationTask task;
    @Autowired
    private TaskService taskService;
    @Autowired
    private JdbcTemplate db;
    @Autowired
    private StringRedisTemplate redis;
    @Value("${lyt.lesseeCode}")
    private String lessee;

    @BeforeEach
    void unlock() {
        // Removing these keys before each test stops a key left by an earlier test or run from
        // altering the next job's behaviour.
        redis.delete(java.util.Arrays.asList("lytsyncOrgan", "lytsyncUser", "lytsyncUserOrgan", "lytsyncFieldInfo",
                "lytupdateDailyDataStatistics", "syncUserOrgan-lastOperate"));
    }

    private int org() {
        // nextInt excludes its upper bound, so ids run from 500000000 to 599999999.
        int id = ThreadLocalRandom.current().nextInt(500000000, 600000000);
        db.update("INSERT INTO lyt_organization (org_id, org_pid, org_name, lessee_code) VALUES (?, 0, 'sync', ?)", id, lessee);
        return id;
    }

    @Test
    void organisationsGetTheirFarmServerId() {
        int id = org();
        task.syncOrganizationToSx();
        assertNotNull(db.queryForObject("SELECT sx_org_id FROM lyt_organization WHERE org_id = ?", Integer.class, id));
    }

    @Test
    void usersGetTheirFarmServerId() {
        String user = "sync" + System.nanoTime();
        db.update("INSERT INTO lyt_user (user_id, user_name) VALUES (?, 'n')", user);
        db.update("INSERT INTO organization_user (org_id, user_id, lessee_code) VALUES (?, ?, ?)", org(), user, lessee);
        task.syncUserInfoToSx();
        assertNotNull(db.queryForObject("SELECT sx_user_id FROM lyt_user WHERE user_id = ?", String.class, user));
    }

    @Test
    void usersBeyondOnePageAllGetTheirFarmServerId() {
        String first = "sync" + System.nanoTime(), second = "sync" + System.nanoTime();
        int org = org();
        for (String user : new String[]{first, second}) {
            db.update("INSERT INTO lyt_user (user_id, user_name) VALUES (?, 'n')", user);
            db.update("INSERT INTO organization_user (org_id, user_id, lessee_code) VALUES (?, ?, ?)", org, user, lessee);
        }
        // Called with 1, yet both users must get an id, so the service has to go on past the first
        // user it fetches.
        taskService.syncUserInfoToSx(1);
        assertNotNull(db.queryForObject("SELECT sx_user_id FROM lyt_user WHERE user_id = ?", String.class, first));
        assertNotNull(db.queryForObject("SELECT sx_user_id FROM lyt_user WHERE user_id = ?", String.class, second));
    }

    @Test
    void userOrganisationLinksPostedOnceUntilTheyChange() {
        String user = "sync" + System.nanoTime();
        int org = org();
        // Setting sx_org_id here and sx_user_id below gives the link both ids, which the count
        // query requires.
        db.update("UPDATE lyt_organization SET sx_org_id = 1 WHERE org_id = ?", org);
        db.update("INSERT INTO lyt_user (user_id, user_name, sx_user_id) VALUES (?, 'n', '9')", user);
        db.update("INSERT INTO organization_user (org_id, user_id, lessee_code) VALUES (?, ?, ?)", org, user, lessee);
        task.syncUserOrganInfoToSx();
        String snapshot = redis.opsForValue().get("syncUserOrgan-lastOperate");
        // The snapshot starts with the count of links whose organisation has an sx_org_id and
        // whose user has a non-empty sx_user_id, followed by a comma; what comes after it is not
        // checked.
        assertTrue(snapshot.startsWith(db.queryForObject("SELECT COUNT(*) FROM organization_user ou JOIN lyt_organization o ON o.org_id = ou.org_id"
                + " JOIN lyt_user u ON u.user_id = ou.user_id WHERE ou.lessee_code = ? AND o.sx_org_id IS NOT NULL AND u.sx_user_id IS NOT NULL AND u.sx_user_id != ''",
                Integer.class, lessee) + ","));
    }

    @Test
    void fieldsGetTheirFarmServerId() {
        db.update("INSERT INTO field_double_status (name, field_id) VALUES ('sync field', 0)");
        // MAX(id) picks the row just inserted when earlier runs left rows with the same name.
        Integer id = db.queryForObject("SELECT MAX(id) FROM field_double_status WHERE name = 'sync field'", Integer.class);
        task.updateFieldToSx();
        // The job is expected to set field_id to 500000 plus the row id, so row 42 gets 500042.
        assertEquals(500000 + id, db.queryForObject("SELECT field_id FROM field_double_status WHERE id = ?", Integer.class, id));
    }

    @Test
    void dailySnapshotOfFieldStatus() {
        String region = "33082599" + ThreadLocalRandom.current().nextInt(1000, 9999);
        // Two rows with status 2 and area_type '0' in a fresh region; only counts, 2, is checked,
        // not the area.
        db.update("INSERT INTO field_double_status (name, region_code, status, area, area_type) VALUES ('d', ?, 2, 1.5, '0'), ('d', ?, 2, 2.5, '0')", region, region);
        task.updateDailyDataStatistics();
        // LocalDate.toString gives yyyy-MM-dd, the form the date column is matched on.
        assertEquals(2, db.queryForObject("SELECT counts FROM region_status_area WHERE region_code = ? AND date = ? AND area_type = 0",
                Integer.class, region, LocalDate.now().toString()));
    }
}
