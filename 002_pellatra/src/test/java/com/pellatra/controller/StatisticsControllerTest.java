/*
 * Seeds rows straight into source tables and checks each statistics endpoint's aggregation. The
 * checks cover area per child region or plant mode, yield per farmer with paging, fertilizer area
 * and amount, insect counts, user group counts, research answers, farm records and a region's home
 * totals. Requests go through the inherited get(). year() and uid() build keys that separate this
 * run's rows, so assertions can filter or count exactly. insert() returns generated keys, so
 * chained rows can point at their parents.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import java.sql.PreparedStatement;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StatisticsControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    /** A year no other run is likely to use. */
    private static String year() {
        // For non-negative uid() this lands in 5000..9999; for example, 12345 gives 5000 + 2345 =
        // 7345.
        return String.valueOf(5000 + uid() % 5000);
    }

    private int insert(String sql, Object... args) {
        KeyHolder key = new GeneratedKeyHolder();
        // Requests generated keys and binds the arguments in order to 1-based parameters.
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        // Each caller inserts a single row, so exactly one key comes back.
        return key.getKey().intValue();
    }

    private void field(String region, int cropSubId, String sowTime, String plantMode, double area, String phone, String fixDate) {
        // region_name and farmer_name are derived from region and phone; null arguments leave
        // those columns null.
        jdbc.update("INSERT INTO field_double_status (region_code, region_name, crop_sub_id, sow_time, plant_mode, area, farmer_name, farmer_phone, fix_date) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", region, "村" + region, cropSubId, sowTime, plantMode, area, "户" + phone, phone, fixDate);
    }

    private JSONArray list(JSONObject body) {
        return body.getJSONObject("data").getJSONArray("list");
    }

    @Test
    void areaPerChildRegion() throws Exception {
        int crop = uid();
        String region = "A" + crop, year = year();
        // Child 001 sums 1.5 + 2 = 3.5 this year. Child 002 has 4 this year plus 8 in 1999, which
        // the year filter drops, so it gives 4.0. The rows come back in region-code order.
        field(region + "001", crop, year + "-03-01", null, 1.5, null, null);
        field(region + "001", crop, year + "-04-01", null, 2, null, null);
        field(region + "002", crop, year + "-04-01", null, 4, null, null);
        field(region + "002", crop, "1999-04-01", null, 8, null, null);
        JSONArray list = list(get("/statistics/queryStatisticsArea", "year", year, "cropSubId", "" + crop, "regionCode", region));
        assertEquals(2, list.size());
        assertEquals(region + "001", list.getJSONObject(0).getString("regionCode"));
        assertEquals(3.5, list.getJSONObject(0).getDoubleValue("area"));
        assertEquals(4.0, list.getJSONObject(1).getDoubleValue("area"));
    }

    @Test
    void plantModeShares() throws Exception {
        String mode = "稻麦" + uid(), year = year();
        // Two fields with the same mode in different regions give count 2 and area 2 + 3 = 5.
        field("P1", 1, year + "-05-01", mode, 2, null, null);
        field("P2", 1, year + "-06-01", mode, 3, null, null);
        JSONObject row = list(get("/statistics/queryStatisticsPlantMode", "year", year)).stream().map(o -> (JSONObject) o)
                .filter(o -> mode.equals(o.getString("plantMode"))).findFirst().get();
        assertEquals(2, row.getIntValue("count"));
        assertEquals(5.0, row.getDoubleValue("area"));
    }

    @Test
    void yieldPerFarmerPaged() throws Exception {
        int crop = uid();
        // Farmer a has two fields, 2 + 3 = 5, and farmer b one field of 1. Two farmers give count
        // 2, and pageSize 1 shows only a.
        field("Y1", crop, "2022-01-01", null, 2, "y" + crop + "a", null);
        field("Y1", crop, "2022-01-01", null, 3, "y" + crop + "a", null);
        field("Y1", crop, "2022-01-01", null, 1, "y" + crop + "b", null);
        // The yield is keyed by a's phone; 1234.5 comes back as the string 1234.50.
        jdbc.update("INSERT INTO grain_purchase_condition (year, username, phone, yield) VALUES (2022, ?, ?, 1234.5)", "户", "y" + crop + "a");
        JSONObject data = get("/statistics/queryStatisticsYield", "cropSubId", "" + crop, "page", "1", "pageSize", "1").getJSONObject("data");
        assertEquals(2, data.getIntValue("count"));
        assertEquals(1, data.getJSONArray("list").size());
        JSONObject top = data.getJSONArray("list").getJSONObject(0);
        assertEquals("y" + crop + "a", top.getString("phone"));
        assertEquals("1234.50", top.getString("yield"));
        assertEquals(5.0, top.getDoubleValue("area"));
    }

    @Test
    void fertilizerAreaOfTheYear() throws Exception {
        String name = "复合肥" + uid(), year = year();
        // The chain runs point, crop plan, yield, plan, card, record. The plan's create_time sets
        // the year, and the 7.5 area comes from the point.
        int point = insert("INSERT INTO fertilize_point_new (point_name, area) VALUES ('p', 7.5)");
        int cropPlan = insert("INSERT INTO fertilize_crop_plan (point_id, crop_name) VALUES (?, '水稻')", point);
        int yield = insert("INSERT INTO fertilize_yield (crop_plan_id, yield) VALUES (?, '500')", cropPlan);
        int plan = insert("INSERT INTO fertilize_plan (yield_id, create_time) VALUES (?, ?)", yield, year + "-03-01 00:00:00");
        int card = insert("INSERT INTO fertilize_card (plan_id, name) VALUES (?, '基肥')", plan);
        jdbc.update("INSERT INTO fertilize_card_record (card_id, fertilizer, amount) VALUES (?, ?, 20)", card, name);
        JSONArray list = list(get("/statistics/queryStatisticsFertilizer", "year", year));
        JSONObject row = list.stream().map(o -> (JSONObject) o).filter(o -> name.equals(o.getString("fertilizerName"))).findFirst().get();
        assertEquals(7.5, row.getDoubleValue("area"));
        assertEquals(Integer.parseInt(year), row.getIntValue("year"));
    }

    @Test
    void fertilizerUsedSummed() throws Exception {
        String name = "尿素" + uid();
        // Amounts 2.5 and 3 for the same name sum to 5.5.
        jdbc.update("INSERT INTO fertilize_card_record (card_id, fertilizer, amount) VALUES (0, ?, 2.5), (0, ?, 3)", name, name);
        JSONObject row = list(get("/statistics/queryStatisticsFertilizerUsed")).stream().map(o -> (JSONObject) o)
                .filter(o -> name.equals(o.getString("fertilizerName"))).findFirst().get();
        assertEquals(5.5, row.getDoubleValue("amount"));
    }

    @Test
    void insectsOfTheYear() throws Exception {
        int type = uid();
        String year = year();
        jdbc.update("INSERT INTO insect_info (insect_type, name) VALUES (?, ?)", type, "稻飞虱" + type);
        // This year's counts 3 + 4 = 7; the 1999 row with 9 falls outside the year. The name comes
        // from insect_info.
        jdbc.update("INSERT INTO insect_count_data (wlw_device_id, insect_type, record_time, count) VALUES (1, ?, ?, 3), (1, ?, ?, 4), (1, ?, '1999-01-01', 9)",
                type, year + "-06-01", type, year + "-06-02", type);
        JSONObject row = list(get("/statistics/queryStatisticsInsect", "year", year)).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("insectType") == type).findFirst().get();
        assertEquals(7, row.getIntValue("count"));
        assertEquals("稻飞虱" + type, row.getString("insectName"));
    }

    @Test
    void userGroupCounts() throws Exception {
        jdbc.update("INSERT INTO agriserve_landlord (name) VALUES (?)", "主" + uid());
        jdbc.update("INSERT INTO lyt_user (user_id, user_name) VALUES (?, '散户')", "u" + uid());
        JSONObject data = get("/statistics/queryStatisticsUserGroup").getJSONObject("data");
        // Expected values are read live, because other tests insert into these tables; the inserts
        // above ensure neither table is empty.
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM agriserve_landlord", Integer.class), data.getInteger("landlordCount"));
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM lyt_user", Integer.class), data.getInteger("userCount"));
    }

    @Test
    void researchAnswersCounted() throws Exception {
        String q = "满意吗" + uid();
        jdbc.update("INSERT INTO systematic_research (question, answer) VALUES (?, '满意'), (?, '满意'), (?, '一般')", q, q, q);
        Object[] rows = list(get("/statistics/querySystematicResearch")).stream().map(o -> (JSONObject) o)
                .filter(o -> q.equals(o.getString("question"))).map(o -> o.getString("answer") + o.getIntValue("count")).toArray();
        // Answers are counted per question, two of one kind and one of the other, and the expected
        // order puts the single answer first.
        assertEquals("[一般1, 满意2]", java.util.Arrays.toString(rows));
    }

    @Test
    void fieldMemoPerFarmType() throws Exception {
        int crop = uid();
        int plan = insert("INSERT INTO farm_crop_plan (name, crop_type) VALUES ('稻', ?)", crop);
        // Two records of farm type 1 and one of type 2 give two groups, with type 1 counting 2.
        jdbc.update("INSERT INTO farm_crop_record (plan_id, farm_type) VALUES (?, 1), (?, 1), (?, 2)", plan, plan, plan);
        JSONArray list = list(get("/statistics/queryStatisticsFieldMemo", "cropSubId", "" + crop));
        assertEquals(2, list.size());
        assertEquals(2, list.stream().map(o -> (JSONObject) o).filter(o -> o.getIntValue("farmType") == 1).findFirst().get().getIntValue("count"));
    }

    @Test
    void zzdHomeTotalsOfRegion() throws Exception {
        String region = "Z" + uid();
        // fixedArea takes only the field with a fix_date, 2.5, not the 9 without. Rows under child
        // codes of the region count toward it, as the 02 transfer row shows.
        field(region + "01", 1, null, null, 2.5, null, "2022-01-01");
        field(region + "01", 1, null, null, 9, null, null);
        jdbc.update("INSERT INTO transfer_land_info (region_code, status, transfer_area) VALUES (?, 1, 10)", region + "02");
        // Only the status 2 subsidy counts: subsidyCount 1 and amount 100.50.
        jdbc.update("INSERT INTO subsidy_form_info (region_code, status, actual_amount, create_time) VALUES (?, 2, 100.5, NOW()), (?, 1, 50, NOW())", region, region);
        int company = insert("INSERT INTO recycle_point_info (name, type) VALUES ('回收公司', 3)");
        // Both recycle rows have status 2: recycleAmount is 3 + 1 + 6 + 0 = 10. dealAmount is 4,
        // from the row sent to the type 3 point (3 + 1).
        jdbc.update("INSERT INTO recycle_form_info (region_code, status, glass_bottle, membrane, des_point_id) VALUES (?, 2, 3, 1, ?), (?, 2, 6, 0, 0)",
                region, company, region);
        JSONObject data = get("/statistics/zzdHome", "regionCode", region).getJSONObject("data");
        assertEquals(2.5, data.getDoubleValue("fixedArea"));
        assertEquals(10.0, data.getDoubleValue("transferLandArea"));
        assertEquals("100.50", data.getString("subsidyAmount"));
        assertEquals(1, data.getIntValue("subsidyCount"));
        assertEquals(10.0, data.getDoubleValue("recycleAmount"));
        assertEquals(4.0, data.getDoubleValue("dealAmount"));
    }

    @Test
    void plantModeAreaOfRegion() throws Exception {
        String region = "M" + uid(), year = year();
        field(region + "001", 1, year + "-03-01", "稻油", 2, null, null);
        field(region + "002", 2, year + "-03-01", "稻油", 3, null, null);
        field(region + "002", 2, year + "-03-01", "单季稻", 1, null, null);
        // The two children share one mode, giving 2 + 3 = 5; the other mode forms a second row.
        JSONArray list = list(get("/statistics/queryPlantModeArea", "year", year, "regionCode", region));
        assertEquals(2, list.size());
        assertEquals(5.0, list.stream().map(o -> (JSONObject) o).filter(o -> "稻油".equals(o.getString("plantMode"))).findFirst().get().getDoubleValue("area"));
    }
}
