/*
 * Reads and updates warning records through MyBatis-Plus. The inherited service supplies the batch
 * save, update and getById calls, and baseMapper runs the custom queries. Page queries turn a
 * 1-based page number into a row offset and return the page together with a count under the same
 * filters. Summary queries return counts per warning level and per handled state. Status updates
 * can add one handling log per warning in the same transaction, and the field warning list adds
 * the town, the town leader and the leader's phone, looked up from the field each warning
 * concerns.
 */
package com.pellatra.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.AgriserveMachineWarningLog;
import com.pellatra.bean.FieldAddrResultMap;
import com.pellatra.bean.Warning;
import com.pellatra.bean.bo.WarningBo;
import com.pellatra.bean.bo.WarningStatusBo;
import com.pellatra.bean.dto.FlWarningDto;
import com.pellatra.bean.vo.FlWarningVo;
import com.pellatra.bean.vo.WarningCountVo;
import com.pellatra.bean.vo.WarningVo;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.WarningService;
import com.pellatra.util.ResultVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Warnings of the modules 2 (insects), 6 (machines) and 7 (recycling). Status -1/0 is a warning
 * not yet handled, 1 a handled one; warningType 0 is the serious level, 1 the lighter one, 2 the
 * lightest.
 */
@Service
public class WarningServiceImpl extends ServiceImpl<WarningMapper, Warning> implements WarningService {

    /** Statuses of a warning not yet handled. */
    private static final String UNHANDLED = "-1,0";
    /**
     * Status of a handled warning. It goes to the same count queries as UNHANDLED.
     */
    private static final String HANDLED = "1";
    /** Role of the town leaders (grid leaders) named in the field warnings. */
    private static final String LEADER_ROLE_ID = "7777777";

    @Override
    public Boolean saveOrUpdate(List<WarningBo> warningBo) {
        // Copies the business objects into entities. One timestamp from DateUtil.now, in
        // yyyy-MM-dd HH:mm:ss form, serves the whole batch.
        List<Warning> list = BeanUtil.copyToList(warningBo, Warning.class);
        String now = DateUtil.now();
        list.forEach(w -> {
            // Defaults apply only to new rows, those without an id. Rows that have an id keep
            // their values even when these are null.
            if (w.getId() == null && w.getCreateTime() == null) {
                w.setCreateTime(now);
            }
            if (w.getId() == null && w.getWarningDate() == null) {
                w.setWarningDate(now);
            }
        });
        // saveOrUpdateBatch inserts the rows without an id and updates the others.
        return saveOrUpdateBatch(list);
    }

    @Override
    public JSONObject queryList(Integer dateType, String date, String modules, String status, Integer warningType, Integer pageNum, Integer pageSize) {
        JSONObject json = new JSONObject();
        // pageNum is 1-based, so page 3 with size 10 starts at offset 20. The count takes the same
        // filters without paging.
        json.put("list", baseMapper.queryList(dateType, date, modules, status, warningType, (pageNum - 1) * pageSize, pageSize));
        json.put("count", baseMapper.queryListCount(dateType, date, modules, status, warningType));
        return json;
    }

    @Override
    public void delByModuleAndRule(Integer module, String ruleCode) {
        baseMapper.delByModuleAndRule(module, ruleCode);
    }

    @Override
    public JSONObject queryDataGroup(String modules, Integer dateType, String date) {
        JSONObject json = new JSONObject();
        // Levels 0 to 2 are stored under the keys type0, type1 and type2.
        for (int type = 0; type <= 2; type++) {
            json.put("type" + type, baseMapper.queryWarningType(modules, type, dateType, date));
        }
        // A null status counts every warning, while the status strings count only the unhandled or
        // handled ones.
        json.put("total", baseMapper.queryListCountByStatus(modules, null, dateType, date));
        json.put("unhandled", baseMapper.queryListCountByStatus(modules, UNHANDLED, dateType, date));
        json.put("handled", baseMapper.queryListCountByStatus(modules, HANDLED, dateType, date));
        json.put("bdmx", baseMapper.queryBDMX(modules));
        return json;
    }

    @Override
    public JSONObject queryWarningScale(Integer dateType, String date) {
        JSONObject json = new JSONObject();
        for (int type = 0; type <= 2; type++) {
            json.put("type" + type, baseMapper.queryWarningScale(type, dateType, date));
        }
        return json;
    }

    @Override
    @Transactional
    public Boolean updateStatus(WarningStatusBo bo) {
        // One update sets the same status on every listed id.
        boolean updated = update(new LambdaUpdateWrapper<Warning>().in(Warning::getId, bo.getIds()).set(Warning::getStatus, bo.getStatus()));
        // Handling logs are written only when the update changed rows and a solution or a title is
        // given.
        if (updated && (bo.getSolution() != null || bo.getTitle() != null)) {
            // Builds one log per id, all sharing the same handler details and creation time.
            List<AgriserveMachineWarningLog> logs = bo.getIds().stream().map(id -> {
                AgriserveMachineWarningLog log = new AgriserveMachineWarningLog();
                log.setRelId(id);
                log.setRelUnit(bo.getRelUnit());
                log.setTitle(bo.getTitle());
                log.setResponsibility(bo.getResponsibility());
                log.setPhone(bo.getPhone());
                log.setSolution(bo.getSolution());
                log.setCreateTime(DateUtil.now());
                return log;
            }).collect(Collectors.toList());
            // Runs in the same transaction as the update, so a failing insert also rolls back the
            // status change.
            baseMapper.batchInsertLogs(logs);
        }
        return updated;
    }

    @Override
    public JSONObject queryDataGroupResult(String modules, Integer dateType, String date) {
        JSONObject json = new JSONObject();
        Integer total = baseMapper.queryListCountByStatus(modules, null, dateType, date);
        Integer handled = baseMapper.queryListCountByStatus(modules, HANDLED, dateType, date);
        json.put("total", total);
        json.put("handled", handled);
        json.put("unhandled", baseMapper.queryListCountByStatus(modules, UNHANDLED, dateType, date));
        // Gives the handled share in percent with two decimals, so 3 handled out of 8 gives 37.50.
        // A null or zero total gives 0.00.
        json.put("rate", total == null || total == 0 ? "0.00" : String.format("%.2f", handled * 100.0 / total));
        return json;
    }

    @Override
    public JSONObject queryHomeDataGroup() {
        JSONObject json = new JSONObject();
        List<WarningCountVo> modules = baseMapper.queryWarningModule();
        json.put("all", modules);
        json.put("unhandled", baseMapper.queryWarningCount(UNHANDLED));
        json.put("handled", baseMapper.queryWarningCount(HANDLED));
        List<WarningCountVo> today = new ArrayList<>();
        // Makes one extra query per module, so today lines up by index with all.
        modules.forEach(m -> today.add(baseMapper.queryWarningCountByTime(m.getModule())));
        json.put("today", today);
        return json;
    }

    @Override
    public List<WarningCountVo> queryInsectWarnCount(Integer warningType, Integer dateType, String date) {
        return baseMapper.queryInsectWarnCount(warningType, dateType, date);
    }

    @Override
    public JSONObject queryWarnLogs(Integer id) {
        JSONObject json = new JSONObject();
        // The Warning entity is stored as is; getById gives null for an unknown id.
        json.put("warning", getById(id));
        json.put("logs", baseMapper.queryWarnLogs(id));
        return json;
    }

    @Override
    public ResultVo getOneInsectWarning(Integer id) {
        return ResultVo.success(baseMapper.getOneInsectWarning(id));
    }

    @Override
    public ResultVo getOneInsectDetail(Integer dateType, String date) {
        return ResultVo.success(baseMapper.getOneInsectDetail(dateType, date));
    }

    @Override
    public ResultVo getOneRecycleWarning(Integer id) {
        return ResultVo.success(baseMapper.getOneRecycleWarning(id));
    }

    @Override
    public JSONObject getCultivatedLandWarnLogs(Integer id) {
        JSONObject json = queryWarnLogs(id);
        // Reads back the Warning that queryWarnLogs stored. A missing warning or relId gives no
        // field.
        Warning warning = (Warning) json.get("warning");
        List<FieldAddrResultMap> fields = warning == null || warning.getRelId() == null ? Collections.emptyList()
                : baseMapper.selectByRelIds(Collections.singletonList(warning.getRelId()));
        // Keeps only the first matching field, or null when there is none.
        json.put("field", fields.isEmpty() ? null : fields.get(0));
        return json;
    }

    @Override
    public void insert(Warning warning) {
        // A missing creation time defaults to now, and a missing warning date to the creation
        // time, so a fresh warning gets equal values.
        if (warning.getCreateTime() == null) {
            warning.setCreateTime(DateUtil.now());
        }
        if (warning.getWarningDate() == null) {
            warning.setWarningDate(warning.getCreateTime());
        }
        baseMapper.insert(warning);
    }

    @Override
    public void insertOne(Warning warning) {
        // Unlike insert, this sets no default times.
        baseMapper.insertOne(warning);
    }

    /**
     * The warnings of the page with the town of the field each concerns (its region code's first 9
     * digits), the town leader and his phone.
     */
    @Override
    public JSONObject queryFlWarningList(Integer dateType, String date, String modules, String status, Integer warningType, Integer pageNum, Integer pageSize) {
        List<WarningVo> list = baseMapper.queryList(dateType, date, modules, status, warningType, (pageNum - 1) * pageSize, pageSize);
        List<FlWarningVo> result = BeanUtil.copyToList(list, FlWarningVo.class);
        // Collects the distinct non-null field ids of this page, so each field is looked up once.
        List<String> relIds = list.stream().map(WarningVo::getRelId).filter(r -> r != null).distinct().collect(Collectors.toList());
        if (!relIds.isEmpty()) {
            // Maps each field id, as text so it matches relId, to its town code. A region code
            // longer than 9 characters keeps its first 9, so a 12-digit code keeps 9 digits. A
            // duplicate id keeps the first entry.
            Map<String, String> townOfField = baseMapper.selectByRelIds(relIds).stream()
                    .filter(f -> f.getRegionCode() != null)
                    .collect(Collectors.toMap(f -> String.valueOf(f.getId()),
                            f -> f.getRegionCode().length() > 9 ? f.getRegionCode().substring(0, 9) : f.getRegionCode(), (a, b) -> a));
            List<String> towns = townOfField.values().stream().distinct().collect(Collectors.toList());
            // Town names and leaders are fetched in one query each for all towns. A duplicate
            // region code keeps the first row.
            Map<String, FlWarningDto> townInfo = towns.isEmpty() ? Collections.emptyMap()
                    : baseMapper.selectByAreaCode(towns).stream().collect(Collectors.toMap(FlWarningDto::getRegionCode, Function.identity(), (a, b) -> a));
            Map<String, FlWarningDto> leaders = towns.isEmpty() ? Collections.emptyMap()
                    : baseMapper.selectByAreaCodeAndRoleId(towns, LEADER_ROLE_ID).stream().collect(Collectors.toMap(FlWarningDto::getRegionCode, Function.identity(), (a, b) -> a));
            result.forEach(vo -> {
                String town = townOfField.get(vo.getRelId());
                // A warning with no relId, or whose field has no region code, keeps null town,
                // leader and phone values.
                if (town == null) {
                    return;
                }
                FlWarningDto info = townInfo.get(town);
                FlWarningDto leader = leaders.get(town);
                vo.setTownName(info == null ? null : info.getRegionName());
                vo.setTownDirector(leader == null ? null : leader.getUserName());
                vo.setMobile(leader == null ? null : leader.getMobile());
            });
        }
        JSONObject json = new JSONObject();
        json.put("list", result);
        // The count ignores paging and uses the same filters as the page query.
        json.put("count", baseMapper.queryListCount(dateType, date, modules, status, warningType));
        return json;
    }

    @Override
    public JSONObject queryNjWarningList(Integer dateType, String date, String modules, String status, Integer warningType, Integer pageNum, Integer pageSize) {
        JSONObject json = new JSONObject();
        // Same paging as queryList, through the Nj page and count queries.
        json.put("list", baseMapper.queryNjList(dateType, date, modules, status, warningType, (pageNum - 1) * pageSize, pageSize));
        json.put("count", baseMapper.queryNjListCount(dateType, date, modules, status, warningType));
        return json;
    }
}
