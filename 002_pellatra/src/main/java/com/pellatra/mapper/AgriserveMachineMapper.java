/*
 * MyBatis mapper for agricultural machines. It covers paged and filtered reads, grouped label and
 * value summaries by region, yearly work-area upkeep, and batch imports of machine and inspection
 * data.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriservMachineEx;
import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.AgriserveMachineArea;
import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.AgriserveMachineInspectImport;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 农机信息表(AgriserveMachine)表数据库访问层
 *
 */
public interface AgriserveMachineMapper {

    AgriserveMachine queryById(Integer id);

    /**
     * The Java argument pageSize is bound as limit, so the statement sees offset and limit.
     */
    List<AgriserveMachine> queryAllByLimit(@Param("offset") int offset, @Param("limit") int pageSize,@Param("regionCode") String regionCode);

    /**
     * Gives the total for the same region filter that queryAllByLimit pages through.
     */
    Integer queryCount(@Param("regionCode") String regionCode);

    List<AgriserveMachine> queryAll(AgriserveMachine agriserveMachine);

    int insert(AgriserveMachine agriserveMachine);

    int update(AgriserveMachine agriserveMachine);

    int deleteById(Integer id);

    /**
     * This and the next four statements return label and value pairs grouped by type, status,
     * landlord, landlord and type, or insurance, each scoped by region code.
     */
    List<LabelResultMap> queryMachineByType(@Param("regionCode") String regionCode);

    List<LabelResultMap> queryMachineByStatus(@Param("regionCode") String regionCode);

    List<LabelResultMap> queryMachineByLandlord(@Param("regionCode") String regionCode);

    List<LabelResultMap> queryMachineByLandlordAndType(@Param("regionCode") String regionCode);

    List<AgriserveMachineArea> queryMachineWorkAreas(@Param("regionCode") String regionCode, @Param("year") Integer year);

    List<LabelResultMap> queryMachineInsureList(@Param("regionCode") String regionCode);

    /**
     * Deletes work areas by an id list within one region; insertMachineWorkArea and
     * updateMachineWorkArea then write single rows.
     */
    void deleteMachineWorkAreaByIdListAndRegionCode(@Param("idList") List<Integer> idList, @Param("regionCode") String regionCode);

    void insertMachineWorkArea(AgriserveMachineArea agriserveMachineArea);

    void updateMachineWorkArea(AgriserveMachineArea agriserveMachineArea);
    /**
     * Batch inserts take their lists as list here and as collect in batchInsertMachineEx, and
     * those names must match the statements' loops.
     */
    void batchInsertMachine(@Param("list") List<AgriserveMachineInspectImport> list);

    void batchInsertMachineEx(@Param("collect") List<AgriservMachineEx> collect);
    /**
     * Bound as inspect, while updateInfo binds its record as entity, so each statement uses its
     * own prefix.
     */
    void updateMachineInfo(@Param("inspect") AgriserveMachineInspect inspect);

    /**
     * Takes only the id, so whatever this update sets comes from the statement itself.
     */
    void updateOne(@Param("id") Integer id);

    /**
     * Returns null rather than throwing when no machine matches the plate number and flag.
     */
    Integer getByCarNumber(@Param("carNumber") String carNumber,@Param("flag") Integer flag);

    void updateInfo(@Param("entity") AgriserveMachineInspect entity);
}
