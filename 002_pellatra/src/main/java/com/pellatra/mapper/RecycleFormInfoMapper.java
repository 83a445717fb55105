/*
 * MyBatis data access for recycle forms: single and batch writes, filtered listings per user or
 * per point, period aggregates over lists of destination points, warehouse submission and regional
 * totals. The count and list methods come in pairs that share their filters, with offset and limit
 * only on the list side, so both must get the same status and point values. Methods returning one
 * object use MyBatis's single-row select, which gives null for no row and throws for more than
 * one.
 */
package com.pellatra.mapper;

import com.pellatra.bean.RecycleFormInfo;
import com.pellatra.bean.RecycleLitterInfo;
import com.pellatra.bean.RecycleSummaryStorageAmount;
import com.pellatra.bean.RecycleTimeData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 回收表单(RecycleFormInfo)表数据库访问层
 *
 */
public interface RecycleFormInfoMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    RecycleFormInfo queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<RecycleFormInfo> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The entity serves as its own filter; as the only unannotated parameter, its properties are
     * reachable by name in the statement.
     */
    List<RecycleFormInfo> queryAll(RecycleFormInfo recycleFormInfo);

    /**
     * 新增数据
     *
     * @param recycleFormInfo 实例对象
     * @return 影响行数
     */
    int insert(RecycleFormInfo recycleFormInfo);

    /**
     * 批量新增数据（MyBatis原生foreach方法）
     *
     * @param entities List<RecycleFormInfo> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<RecycleFormInfo> entities);

    /**
     * 批量新增或按主键更新数据（MyBatis原生foreach方法）
     *
     * @param entities List<RecycleFormInfo> 实例对象列表
     * @return 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<RecycleFormInfo> entities);

    /**
     * 修改数据
     *
     * @param recycleFormInfo 实例对象
     * @return 影响行数
     */
    int update(RecycleFormInfo recycleFormInfo);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * Status is a primitive int here, so null cannot be passed, unlike the Integer status of the
     * paged queries below.
     */
    List<RecycleLitterInfo> selectFormListByDesPointIdListAndStatus(@Param("recyclePointIdList") List<Integer> recyclePointIdList, @Param("status") int status);

    /**
     * Start and end times are passed as strings, so their format must match what the statement
     * compares against.
     */
    RecycleLitterInfo selectRecycleLitterByDesPointIdAndStatus(@Param("pointId") Integer pointId, @Param("status") int status, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * Same point and time window as the method above, but with no status argument.
     */
    RecycleLitterInfo selectFormListByPointIdAndNoReject(@Param("pointId") Integer pointId, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * Counterpart of queryRecycleFormList, which adds offset and limit to the same three filters.
     */
    Integer queryRecycleFormCount(@Param("userId") String userId, @Param("status") Integer status, @Param("pointId") Integer pointId);

    List<RecycleFormInfo> queryRecycleFormList(@Param("userId") String userId, @Param("status") Integer status, @Param("pointId") Integer pointId, @Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * Counterpart of queryPointRecycleFormList; it lacks the userId filter of
     * queryRecycleFormCount.
     */
    Integer queryPointRecycleFormCount(@Param("status") Integer status, @Param("pointId") Integer pointId);

    List<RecycleFormInfo> queryPointRecycleFormList(@Param("status") Integer status, @Param("pointId") Integer pointId, @Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * Time values arrive as a flat string list here, but as RecycleTimeData objects in the month
     * variant below.
     */
    List<RecycleFormInfo> selectFormListByYearsAndPointIdList(@Param("desPointIdList") List<Integer> desPointIdList, @Param("timeList") List<String> timeList);

    List<RecycleFormInfo> selectFormListByMonthAndYearsAndPointIdList(@Param("desPointIdList") List<Integer> desPointIdList, @Param("recycleTimeDataList") List<RecycleTimeData> recycleTimeDataList);

    /**
     * Returns void, so a caller cannot tell whether any row matched the id.
     */
    void submitWareHouse(@Param("id") Integer id, @Param("remarks") String remarks);

    /**
     * Month and year variants share the same three parameters, including the Integer type filter.
     */
    List<RecycleSummaryStorageAmount> queryFormListByMonthTimeAndPointId(@Param("desPointIdList") List<Integer> desPointIdList, @Param("timeList") List<String> timeList, @Param("type") Integer type);

    List<RecycleSummaryStorageAmount> queryFormListByYearTimeAndPointId(@Param("desPointIdList") List<Integer> desPointIdList, @Param("timeList") List<String> timeList, @Param("type") Integer type);

    /**
     * The boxed Double is null when the statement yields no row or a NULL sum, and unboxing it
     * into a double would throw.
     */
    Double queryRecycleAmount(@Param("regionCode") String regionCode);

    /**
     * Same null rule as queryRecycleAmount.
     */
    Double queryRecycleDealAmount(@Param("regionCode") String regionCode);

    /**
     * Several amounts come back in one RecycleLitterInfo; a single-row select, so more than one
     * row throws.
     */
    RecycleLitterInfo queryAmountByType(@Param("regionCode") String regionCode);
}
