/*
 * Declares MyBatis queries over warnings: paged listings filtered by date type, date, module
 * string, status and warning type, with per-type, per-status and per-module statistics,
 * audit-status updates, machine warning logs and single pest or recycle warning lookups. Each
 * listing pairs with a count method taking the same filters without paging, so callers fetch a
 * page and its total with two calls. The interface extends the project's BaseMapperPlus, typed
 * with this mapper, the Warning entity and the WarningVo view.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveMachineWarningLog;
import com.pellatra.bean.FieldAddrResultMap;
import com.pellatra.bean.PestWarningInfo;
import com.pellatra.bean.RecycleWarningInfo;
import com.pellatra.bean.Warning;
import com.pellatra.bean.dto.FlWarningDto;
import com.pellatra.bean.vo.NjWarningVo;
import com.pellatra.bean.vo.WarningCountVo;
import com.pellatra.bean.vo.WarningVo;
import com.pellatra.config.BaseMapperPlus;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface WarningMapper extends BaseMapperPlus<WarningMapper,Warning,WarningVo> {

    /**
     * begin is bound as start, so the SQL pages with start and pageSize; queryListCount must get
     * the same five filters for its total to match the pages.
     */
    List<WarningVo> queryList(@Param("dateType") Integer dateType, @Param("date") String date, @Param("modules") String modules, @Param("status") String status, @Param("warningType") Integer warningType, @Param("start")Integer begin, @Param("pageSize")Integer pageSize);

    Integer queryListCount(@Param("dateType")Integer dateType,@Param("date") String date,@Param("modules") String modules, @Param("status") String status,@Param("warningType") Integer warningType);

    /**
     * Takes module as an Integer, while the listing filters take modules as a String.
     */
    void delByModuleAndRule(@Param("module")Integer module,@Param("rules")String rules);

    Integer queryWarningType(@Param("modules") String modules, @Param("type") Integer type, @Param("dateType") Integer dateType, @Param("date") String date);

    Integer queryBDMX(@Param("modules") String modules);

    Integer queryListCountByStatus(@Param("modules") String modules, @Param("status") String status, @Param("dateType") Integer dateType, @Param("date") String date);

    Integer queryWarningScale(@Param("type") Integer type,@Param("dateType") Integer dateType, @Param("date") String date);

    List<WarningCountVo> queryWarningCount(@Param("status") String status);

    List<WarningCountVo> queryWarningModule();


    Long queryAllDataCount(@Param("name") String name);

    List<WarningCountVo> queryInsectWarnCount(@Param("warningType") Integer warningType,@Param("dateType") Integer dateType, @Param("date") String date);

    /**
     * Sets auditFlag on warnings picked by relId and date.
     */
    void updWarningStatus(@Param("auditFlag")Integer auditFlag,@Param("date")String date,@Param("relId")Integer relId);

    List<AgriserveMachineWarningLog> queryWarnLogs(@Param("id")Integer id);

    List<Map<String,Object>> queryCount(@Param("dateType")Integer dateType,@Param("date")String date);

    /**
     * Inserts every log in logs in one statement; the rows read back by queryWarnLogs are picked
     * by warning id.
     */
    void batchInsertLogs(@Param("logs")List<AgriserveMachineWarningLog> logs);

    PestWarningInfo getOneInsectWarning(@Param("id")Integer id);

    List<Map<String, Object>> getOneInsectDetail(@Param("dateType") Integer dateType,@Param("date")String date);

    String findByDeviceId(@Param("wlwId")String wlwId);

    RecycleWarningInfo getOneRecycleWarning(@Param("id")Integer id);

    WarningCountVo queryWarningCountByTime(@Param("module") Integer module);

    /**
     * Both insert methods bind their argument as warning, so their SQL reads fields through that
     * prefix.
     */
    void insertOne(@Param("warning") Warning warning);

    void insertOneWarning(@Param("warning")Warning warning);

    /**
     * relIds are strings here, while updWarningStatus takes a single Integer relId.
     */
    List<FieldAddrResultMap> selectByRelIds(@Param("relIds") List<String> relIds);

    List<FlWarningDto> selectByAreaCode(@Param("regionCodes") List<String> regionCodes);

    List<FlWarningDto> selectByAreaCodeAndRoleId(@Param("regionCodes") List<String> regionCodes, @Param("roleId") String roleId);

    List<NjWarningVo> queryNjList(Integer  dateType, String  date, String  modules, String status, Integer  warningType, Integer  begin, Integer  pageSize);

    Integer queryNjListCount(Integer  dateType, String  date, String  modules, String status, Integer  warningType);
}
