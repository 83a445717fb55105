/*
 * MyBatis data access for recycle points: CRUD, location-based and paged listings, region counts,
 * statistics snapshots and per-point figures, plus the town and overall statistics rows. Paged
 * lists have count partners with the same filters (queryNearRecycleList with queryCount,
 * queryRecyclePointListByTypeAndPage with queryRecyclePointCountByType, queryPointList with
 * queryPointCount, queryRecycleCompanyList with queryRecycleCompanyCount). Single-object methods
 * return null for no row and throw for several.
 */
package com.pellatra.mapper;

import com.pellatra.bean.RecycleLitterInfo;
import com.pellatra.bean.RecyclePointInfo;
import com.pellatra.bean.RecycleStatistics;
import com.pellatra.bean.RecycleTown;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 回收网点(RecyclePointInfo)表数据库访问层
 */
public interface RecyclePointInfoMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    RecyclePointInfo queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<RecyclePointInfo> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The entity acts as the filter, its properties bound by name.
     */
    List<RecyclePointInfo> queryAll(RecyclePointInfo recyclePointInfo);

    /**
     * 新增数据
     *
     * @param recyclePointInfo 实例对象
     * @return 影响行数
     */
    int insert(RecyclePointInfo recyclePointInfo);

    /**
     * 批量新增数据（MyBatis原生foreach方法）
     *
     * @param entities List<RecyclePointInfo> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<RecyclePointInfo> entities);

    /**
     * 修改数据
     *
     * @param recyclePointInfo 实例对象
     * @return 影响行数
     */
    int update(RecyclePointInfo recyclePointInfo);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * Coordinates come in as Double; offset and limit page the result.
     */
    List<RecyclePointInfo> queryNearRecycleList(@Param("lng") Double lng, @Param("lat") Double lat, @Param("offset") Integer offset, @Param("limit") Integer limit, @Param("typeList") List<Integer> typeList);

    /**
     * Takes only the type list, so the total does not depend on the coordinates given to
     * queryNearRecycleList.
     */
    Integer queryCount(@Param("typeList") List<Integer> typeList);

    /**
     * No parameters; pairs with queryRecycleCompanyList.
     */
    Integer queryRecycleCompanyCount();

    List<RecyclePointInfo> queryRecycleCompanyList(@Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * Uses the same three filters as selectPointByPage but yields only Integer values.
     */
    List<Integer> selectPointList(@Param("pointIdList") List<String> pointIdList, @Param("regionCodeList") List<String> regionCodeList, @Param("type") Integer type);

    List<RecyclePointInfo> selectPointByPage(@Param("pointIdList") List<String> pointIdList, @Param("regionCodeList") List<String> regionCodeList, @Param("type") Integer type, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    RecyclePointInfo selectPointById(@Param("pointId") Integer pointId);

    /**
     * The type list is bound under the key list, not typeList.
     */
    List<RecyclePointInfo> queryRecyclePointListByTypeAndPage(@Param("list") List<String> typeList, @Param("name") String name, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    Integer queryRecyclePointCountByType(@Param("list") List<String> typeList, @Param("name") String name);

    /**
     * Unfiltered; its result has the element type insertStatisticsPointInfo takes.
     */
    List<RecyclePointInfo> queryAllPoint();

    /**
     * The list is bound as recyclePointInfoList for the batch statement.
     */
    void insertStatisticsPointInfo(@Param("recyclePointInfoList") List<RecyclePointInfo> recyclePointInfoList);

    /**
     * Only an end time is given, no start time.
     */
    RecycleLitterInfo queryStatisticsPointInfo(@Param("pointId") Integer pointId, @Param("endTime") String endTime);

    RecycleLitterInfo queryPointInfoById(@Param("pointId") Integer pointId);

    /**
     * Counterpart of queryPointList for the same regionCode.
     */
    Integer queryPointCount(@Param("regionCode") String regionCode);

    List<RecyclePointInfo> queryPointList(@Param("regionCode") String regionCode, @Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * One LabelResultMap per row grouped by the statement.
     */
    List<LabelResultMap> queryPointCountsByType(@Param("regionCode") String regionCode);

    RecycleLitterInfo queryStatisticsPointInfoByPointId(@Param("pointId") Integer pointId);

    /**
     * No filter; yields every town row.
     */
    List<RecycleTown> queryRecycleTown();

    void insertRecycleTown(RecycleTown recycleTown);

    void updateRecycleTown(RecycleTown recycleTown);

    /**
     * A single-row select, so null when no row exists and an exception if there are several.
     */
    RecycleStatistics queryRecycleStatistics();

    /**
     * Insert and update are separate calls; nothing here chooses between them.
     */
    void insertRecycleStatistics(RecycleStatistics recycleStatistics);

    void updateRecycleStatistics(RecycleStatistics recycleStatistics);
}
