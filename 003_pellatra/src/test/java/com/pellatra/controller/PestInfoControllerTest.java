/*
 * Checks the pest information endpoints: a list, a detail with its control methods, and a
 * statistics map keyed by month. The pest helper inserts a pest with a comma-separated list of
 * months in prevention_date and reads its id back by its unique name. The tests then add control
 * rows or query the statistics to see where that pest appears.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@AutoConfigureMockMvc
class PestInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * queryForObject needs exactly one matching row, which the uid suffix in each caller's name
     * provides.
     */
    private Integer pest(String name, String months) {
        jdbc.update("INSERT INTO pest_info (name, basic_info, prevention_date) VALUES (?, '基本', ?)", name, months);
        return jdbc.queryForObject("SELECT id FROM pest_info WHERE name = ?", Integer.class, name);
    }

    @Test
    void listsPestsAndShowsOneWithItsControls() throws Exception {
        String name = "蚜虫" + Api.uid();
        Integer id = pest(name, "4,5");
        jdbc.update("INSERT INTO pest_control (info_id, control_method) VALUES (?, '喷药'), (?, '剪枝')", id, id);
        JSONArray list = Api.get(mvc, "/pest-info/list?orchardId=1").getJSONArray("data");
        assertTrue(list.stream().anyMatch(o -> name.equals(((JSONObject) o).getString("name"))));
        JSONObject detail = Api.get(mvc, "/pest-info/detail?id=" + id).getJSONObject("data");
        assertEquals(name, detail.getString("name"));
        // The check relies on control methods coming back in insertion order, so the second one
        // inserted sits at index 1.
        assertEquals("剪枝", detail.getJSONArray("pestControlList").getJSONObject(1).getString("controlMethod"));
    }

    @Test
    void groupsPestsByTheMonthsTheyAreControlledIn() throws Exception {
        String name = "红蜘蛛" + Api.uid();
        pest(name, "11,12");
        // statistics lists each pest under every month in its prevention_date, so 11,12 places it
        // under both keys.
        JSONObject months = Api.get(mvc, "/pest-info/statistics").getJSONObject("data");
        for (String month : new String[]{"11", "12"}) {
            assertTrue(months.getJSONArray(month).stream().anyMatch(o -> name.equals(((JSONObject) o).getString("name"))));
        }
        // Every key present maps to a non-empty list, so months without any pest are left out of
        // the map.
        months.values().forEach(l -> assertTrue(((JSONArray) l).size() > 0));
        // Month 1 may be absent; when present it must not list this pest, showing months are
        // matched whole and 11 does not count as 1.
        if (months.containsKey("1")) {
            assertTrue(months.getJSONArray("1").stream().noneMatch(o -> name.equals(((JSONObject) o).getString("name"))));
        }
    }
}
