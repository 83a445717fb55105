/*
 * Runs the scheduled jobs of DataDealTask one at a time on the Spring context and checks what they
 * leave in the database, in Redis and at the datasync receiver. Seeded rows carry tag or device,
 * both taken from System.nanoTime, so each run's rows differ. Jobs that pull outside data are
 * checked against fixed counts and values those sources return.
 */
package com.pellatra.task;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class DataDealTaskTest {
    @Autowired
    private DataDealTask task;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    /**
     * "received?path=..." is appended directly, so this base address must end with a slash.
     */
    @Value("${farm.datasync}")
    private String datasync;

    private final String tag = String.valueOf(System.nanoTime());
    /** A device id of the cloud no other run uses. */
    private final int device = (int) (Long.parseLong(tag) / 1000 % 1000000000);

    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void s1StoresTheCloudsDevicesOnce() throws Exception {
        task.s1();
        // The second run must add no rows; the counts below hold only if it skips devices already
        // stored.
        Thread.sleep(2100);
        task.s1();
        // the stand-in derives the ids from the uuid "YOUR_UUID"
        assertEquals(3, count("select count(*) from insect_device where view_device_id like 'v1577_' and area_code = '330825'"));
        assertEquals(1, count("select count(*) from insect_device where wlw_device_id = '15773' and device_type = 2"));
    }

    @Test
    void s2StoresYesterdaysAndTodaysInsectCountsOfEachLightTrap() throws Exception {
        jdbc.update("insert into insect_device (wlw_device_id, device_name, device_type) values (?, ?, 1)", String.valueOf(device), "灯" + tag);
        task.s2();
        // s2 must store four count rows for the seeded type-1 device and fill in the name of
        // insect type 1.
        assertEquals(4, count("select count(*) from insect_count_data where wlw_device_id = ?", device));
        assertEquals("稻飞虱", jdbc.queryForObject("select name from insect_info where insect_type = 1", String.class));
    }

    @Test
    void s3StoresTheDailyCountsOfEachPheromoneTrapOnceADay() throws Exception {
        jdbc.update("insert into insect_device (wlw_device_id, device_name, device_type) values (?, ?, 2)", String.valueOf(device), "诱" + tag);
        task.s3();
        // 301 rows for the seeded type-2 device; today's count must be (device + day of month) %
        // 20, e.g. 567890123 on the 15th gives 567890138 % 20 = 18.
        assertEquals(301, count("select count(*) from insect_trapper_data where wlw_device_id = ?", device));
        String today = java.time.LocalDate.now().toString();
        assertEquals((device + java.time.LocalDate.now().getDayOfMonth()) % 20,
                count("select count from insect_trapper_data where wlw_device_id = ? and record_time = ?", device, today));
    }

    @Test
    void s4StoresTheArticlesOfTheUser() throws Exception {
        task.s4();
        assertEquals("龙游县植保站", jdbc.queryForObject("select issue_unit from insect_article where info_id = 54541", String.class));
        // Only the first ten characters, yyyy-MM-dd, are compared with the date two days ago.
        assertEquals(java.time.LocalDate.now().minusDays(2).toString(),
                jdbc.queryForObject("select substr(show_time, 1, 10) from insect_article where info_id = 54542", String.class));
    }

    @Test
    void updatePublicToFinishEndsExpiredPublicityAndSyncsIt() throws Exception {
        jdbc.update("insert into subsidy_form_info (type, user_id, status, public_time) values (0, ?, 1, now() - interval 1 minute)", tag);
        jdbc.update("insert into subsidy_form_info (type, user_id, status, public_time) values (0, ?, 1, now() + interval 1 day)", tag);
        // min(id) is taken as the first insert, the row whose public_time passed a minute ago.
        int expired = count("select min(id) from subsidy_form_info where user_id = ?", tag);
        task.updatePublicToFinish();
        // Only the expired row moves from status 1 to 2; the row still in publicity keeps 1, and
        // the expired one gets an audit log row with status 5.
        assertEquals("[2, 1]", jdbc.queryForList("select status from subsidy_form_info where user_id = ? order by id", Integer.class, tag).toString());
        assertEquals(5, count("select status from subsidy_audit_log where info_id = ?", expired));
        // Asks the receiver what arrived at /ly/subsidy/info/finish; its data must mention the
        // expired id.
        Map<?, ?> answer = new RestTemplate().getForObject(datasync + "received?path=/ly/subsidy/info/finish", Map.class);
        assertTrue(JSONObject.toJSONString(answer.get("data")).contains(String.valueOf(expired)));
    }

    @Test
    void statisticsPointInfoSnapshotsEachPointsStock() throws Exception {
        jdbc.update("insert into recycle_point_info (name, type, now_glass_bottle) values (?, 1, 12.5)", "点" + tag);
        int point = count("select id from recycle_point_info where name = ?", "点" + tag);
        task.statisticsPointInfo();
        // The point's now_glass_bottle of 12.5 is copied into today's snapshot row.
        assertEquals(12.5, jdbc.queryForObject("select glass_bottle from recycle_point_statistics where point_id = ? and statistics_date = curdate()", Double.class, point));
    }

    @Test
    void statisticsPestControlInfoRecordsEachPestsReadCount() throws Exception {
        jdbc.update("insert into pest_control_info (name, read_count) values (?, 7)", "虫" + tag);
        int pest = count("select id from pest_control_info where name = ?", "虫" + tag);
        task.statisticsPestControlInfo();
        assertEquals(7, count("select read_count from pest_control_statistics where info_id = ?", pest));
    }

    @Test
    void statisticsUserDataStoresTheDaysViewsAndClearsThem() throws Exception {
        // "9" plus the tag's last five digits, e.g. "923456": key "923456,1" gets 5 views in the
        // page_view zset and 2 visitors in its own set, stored as page_view 5 and user_view 2
        // under type '1'; the set is then deleted.
        String module = "9" + tag.substring(tag.length() - 5);
        redis.opsForZSet().incrementScore("page_view", module + ",1", 5);
        redis.opsForSet().add(module + ",1", "a", "b");
        task.statisticsUserData();
        Map<String, Object> row = jdbc.queryForMap("select page_view, user_view from user_data_statistics where stat_module = ? and type = '1'", module);
        assertEquals(5.0, ((Number) row.get("page_view")).doubleValue());
        assertEquals(2, ((Number) row.get("user_view")).intValue());
        assertEquals(false, redis.hasKey(module + ",1"));
    }

    @Test
    void syncWeatherMsgStoresTheWarningsIssuedSinceTheNewestStoredOne() throws Exception {
        int before = count("select count(*) from message_center where relation_type = 3");
        task.syncWeatherMsg();
        int after = count("select count(*) from message_center where relation_type = 3");
        assertTrue(after >= before, after + " < " + before);
        // Exactly one warning row for the region is stamped with the current hour truncated to
        // :00:00.
        assertEquals(1, count("select count(*) from message_center where relation_type = 3 and create_time = "
                + "date_format(now(), '%Y-%m-%d %H:00:00') and region_name = '龙游'"));
        Thread.sleep(2100);
        // The run after the pause must add nothing, since only warnings newer than the newest
        // stored one are taken.
        task.syncWeatherMsg();
        assertEquals(after, count("select count(*) from message_center where relation_type = 3"));
    }

    @Test
    void generatePestRemindInfoRemindsTheFieldsOwnerOfThePestsOfItsStage() throws Exception {
        // "133" plus the tag's last eight digits makes an 11-digit mobile unique to this run.
        String mobile = "133" + tag.substring(tag.length() - 8);
        jdbc.update("insert into lyt_user (user_id, user_name, mobile) values (?, ?, ?)", "p" + tag, "农" + tag, mobile);
        jdbc.update("insert into growth_period (crop_type, growth_period_name, growth_period_day) values (?, '分蘖期', 5), (?, '孕穗期', 40)", device, device);
        int tillering = count("select min(id) from growth_period where crop_type = ?", device);
        jdbc.update("insert into pest_control_info (name, status, growth_period_id) values (?, 1, ?)", "虫" + tag, String.valueOf(tillering));
        int pest = count("select id from pest_control_info where name = ?", "虫" + tag);
        // Sown ten days ago, the field is past stage one's day 5 but short of stage two's day 40,
        // so it is in the stage the pest belongs to; field_phone ties it to the seeded user.
        jdbc.update("insert into field_double_status (name, crop_sub_id, sow_time, field_phone) values (?, ?, date_format(now() - interval 10 day, '%Y-%m-%d %H:%i:%s'), ?)",
                "田" + tag, device, mobile);
        int field = count("select id from field_double_status where name = ?", "田" + tag);
        task.generatePestRemindInfo();
        assertEquals(1, count("select count(*) from pest_control_remind where user_id = ? and pest_info_id = ? and field_id = ?",
                "p" + tag, String.valueOf(pest), String.valueOf(field)));
    }
}
