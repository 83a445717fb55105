/*
 * Checks the machine inspection jobs on machines made by the machine helper, which inserts an
 * agriserve_machine row, reads its generated id and adds one agriserve_machine_inspect row for it.
 * One test expects a done inspection to gain a follow-up inspection one year later. The other
 * expects a warning for an undone inspection whose date has passed, and none for one due today.
 */
package com.pellatra.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

@SpringBootTest
class MachineInspectTaskTest {

    @Autowired
    private MachineInspectTask task;
    @Autowired
    private JdbcTemplate jdbc;

    private int machine(int type, String frame, String inspection, int isInspect) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            // Naming the id column makes the driver return that generated key into the holder.
            java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO agriserve_machine (type, frame_number) VALUES (?, ?)", new String[]{"id"});
            ps.setInt(1, type);
            ps.setString(2, frame);
            return ps;
        }, key);
        int id = key.getKey().intValue();
        jdbc.update("INSERT INTO agriserve_machine_inspect (machine_id, inspection, is_inspect) VALUES (?, ?, ?)", id, inspection, isInspect);
        return id;
    }

    @Test
    void refreshMachineInspectAddsNextYearsInspection() {
        String lastMonth = DateUtil.format(DateUtil.offset(DateUtil.date(), DateField.MONTH, -1), "yyyy-MM-dd");
        // nanoTime keeps frame numbers apart between runs, and the expected warning text below
        // contains the frame.
        int id = machine(0, "F" + System.nanoTime(), lastMonth, 1);
        task.refreshMachineInspect();
        List<String> inspections = jdbc.queryForList("SELECT CONCAT(inspection, '/', is_inspect) FROM agriserve_machine_inspect WHERE machine_id = ? ORDER BY id", String.class, id);
        assertEquals(2, inspections.size());
        // Expected second row: the first date plus one year, flagged 0, so a date one month back
        // becomes one eleven months ahead.
        assertEquals(DateUtil.format(DateUtil.offset(DateUtil.parse(lastMonth), DateField.YEAR, 1), "yyyy-MM-dd") + "/0", inspections.get(1));
    }

    @Test
    void refreshWarningtWarnsOfOverdueInspections() {
        String frame = "F" + System.nanoTime();
        String weekAgo = DateUtil.format(DateUtil.offset(DateUtil.date(), DateField.DAY_OF_YEAR, -7), "yyyy-MM-dd");
        int harvester = machine(2, frame, weekAgo, 0);
        int drone = machine(4, frame + "D", DateUtil.format(DateUtil.date(), "yyyy-MM-dd"), 0);
        task.refreshWarningt();
        // Content, warning_type and rule are joined with slashes so one assertion checks all
        // three; rel_id is matched as text.
        assertEquals("收割机" + frame + "已经超过一年未年检/2/1", jdbc.queryForObject(
                "SELECT CONCAT(content, '/', warning_type, '/', rule) FROM warning WHERE module = 6 AND rel_id = ?", String.class, "" + harvester));
        // due today: not overdue yet
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM warning WHERE module = 6 AND rel_id = ?", Integer.class, "" + drone));
    }
}
