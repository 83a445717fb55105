/*
 * Checks that MarketPriceAllTask.statisticsDepotCapacity copies group prices into market_price_all
 * and the crop tree into crop_manage_all. The test picks a day after the newest one already in
 * market_price_all, seeds a crop, breed and serial chain with a region, and writes group prices
 * that must and must not be copied. It then reads the copy back through joins that require the
 * copied crop, breed and serial rows to link to one another.
 */
package com.pellatra.task;

import cn.hutool.core.date.DateUtil;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
class MarketPriceAllTaskTest {
    @Autowired
    private MarketPriceAllTask task;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Inserts one tree node (data_type 1, 2 or 3 for crop, breed, serial here) and reads its id
     * back by the company_crop_num, which each call makes distinct.
     */
    private int node(String name, int parentId, int company, int dataType, String companyCropNum) {
        jdbc.update("INSERT INTO crop_manage (name, parent_id, company_id, data_type, is_delete, company_crop_num) VALUES (?, ?, ?, ?, 1, ?)",
                name, parentId, company, dataType, companyCropNum);
        return jdbc.queryForObject("SELECT id FROM crop_manage WHERE company_crop_num = ?", Integer.class, companyCropNum);
    }

    @Test
    void copiesPublishedGroupPricesAfterTheNewestDayIntoTheAllMarketTable() throws Exception {
        int company = Api.uid();
        String crop = "苹果" + company;
        String max = jdbc.queryForObject("SELECT DATE_FORMAT(MAX(report_time), '%Y-%m-%d') FROM market_price_all", String.class);
        // Rows must lie after the newest stored day: if that day is D the group prices go on D +
        // 1; with an empty table they go on today.
        String day = max == null ? DateUtil.today() : DateUtil.offsetDay(DateUtil.parse(max), 1).toDateStr();
        int cropId = node(crop, 0, company, 1, company + "_a");
        int breedId = node("富士", cropId, company, 2, company + "_b");
        int serialId = node("80mm", breedId, company, 3, company + "_c");
        jdbc.update("INSERT INTO market_region (region_name) VALUES (?)", "城区" + company);
        Integer region = jdbc.queryForObject("SELECT id FROM market_region WHERE region_name = ?", Integer.class, "城区" + company);
        String group = "INSERT INTO market_price_group (business_id, crop_id, breed_id, serial_id, price_id, report_time, status, min_price, max_price, avg_price, address_id, company_id) VALUES (?, ?, ?, ?, 1, ?, ?, 8, 12, 10, ?, ?)";
        // Same day and prices, but only the status 2 row is meant to be copied; the status 1 row
        // must be left out.
        jdbc.update(group, "task_a" + company, cropId, breedId, serialId, day, 2, region, company);
        jdbc.update(group, "task_b" + company, cropId, breedId, serialId, day, 1, region, company);
        if (max != null) {
            // A status 2 row on the newest existing day, which the task must skip as already
            // covered.
            jdbc.update(group, "task_c" + company, cropId, breedId, serialId, max, 2, region, company);
        }

        task.statisticsDepotCapacity();

        // queryForMap demands exactly one row, so copying the status 1 row or the row on the old
        // day would make this fail.
        Map<String, Object> row = jdbc.queryForMap("SELECT a.region_name, DATE_FORMAT(a.report_time, '%Y-%m-%d') AS day, a.avg_price, c.name AS crop, b.name AS breed, s.name AS serial "
                + "FROM market_price_all a JOIN crop_manage_all c ON c.id = a.crop_id JOIN crop_manage_all b ON b.id = a.breed_id AND b.crop_id = c.id "
                + "JOIN crop_manage_all s ON s.id = a.serial_id AND s.breed_id = b.id WHERE c.name = ?", crop);
        assertEquals("城区" + company, row.get("region_name"));
        assertEquals(day, row.get("day"));
        // Compared through Number, since the driver may map avg_price to any numeric Java type.
        assertEquals(10L, ((Number) row.get("avg_price")).longValue());
        assertEquals("富士", row.get("breed"));
        assertEquals("80mm", row.get("serial"));
    }
}
