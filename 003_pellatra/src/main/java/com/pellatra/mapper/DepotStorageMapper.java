/*
 * Manages depot storage records through MyBatis: insert, update, delete, detail, filtered counts,
 * pages and lists, statistics reads and capacity writes. Searches filter by depotName, type,
 * variety and phone. The statistics and per-depot reads add a timeType together with a time
 * string. Some writes target one record id, and others target a depot id together with a time or a
 * time range.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DepotStorage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DepotStorageMapper {
    void insert(DepotStorage depotStorage);

    void update(DepotStorage depotStorage);

    /**
     * Returns null when no row matches the id.
     */
    DepotStorage queryDepotStorageDetail(@Param("id") Integer id);

    void deleteDepotStorage(@Param("id") Integer id);

    /**
     * Shares its four filters with queryDepotStoragePage and queryDepotStorageList. The page form
     * adds start and pageSize.
     */
    Integer queryDepotStorageCount(@Param("depotName") String depotName, @Param("type") Integer type, @Param("variety") String variety, @Param("phone") String phone);

    List<DepotStorage> queryDepotStoragePage(@Param("depotName") String depotName, @Param("type") Integer type, @Param("variety") String variety, @Param("phone") String phone, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    List<DepotStorage> queryDepotStorageList(@Param("depotName") String depotName, @Param("type") Integer type, @Param("variety") String variety, @Param("phone") String phone);

    List<DepotStorage> queryDepotStorageStatisticsList(@Param("timeType") Integer timeType, @Param("time") String time, @Param("depotInfoIdList") List<Integer> depotInfoIdList);

    /**
     * Despite the List in its name, this returns one Integer, which is null if no row comes back.
     */
    Integer queryDepotStorageListByDepotId(@Param("timeType") Integer timeType, @Param("time") String time, @Param("depotId") Integer depotId);

    /**
     * Takes the same timeType, time and depotId as queryDepotStorageListByDepotId, plus three sort
     * values and paging.
     */
    List<DepotStorage> queryDepotStoragePageByDepotId(@Param("timeType") Integer timeType, @Param("time") String time, @Param("depotId") Integer depotId, @Param("inSort") Integer inSort, @Param("outSort") Integer outSort, @Param("capacitySort") Integer capacitySort, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    void deleteDepotStorageByDepotId(@Param("depotId") Integer depotId);

    /**
     * formatTime is passed as a plain String, so its text must match the form the statement
     * compares it with.
     */
    List<DepotStorage> listDepotStorageNoExecute(@Param("formatTime") String formatTime);

    void updateDepotStorageExecute(@Param("id") Integer id, @Param("totalCapacity") Double totalCapacity, @Param("nowCapacity") Double nowCapacity);

    void updateDepotStorageNowCapacity(@Param("storageTime") String storageTime, @Param("type") Integer type, @Param("amount") Double amount, @Param("depotId") Integer depotId, @Param("status") Integer status);

    /**
     * growthTime reaches the statement as storageTime. This returns null on no row, and MyBatis
     * throws TooManyResultsException on several rows.
     */
    DepotStorage getDepotStorageByNearTime(@Param("storageTime") String growthTime, @Param("depotId") Integer depotId);

    /**
     * The Java names time and today reach the statement as startTime and endTime.
     */
    void updateStorageNowCapacityByTimeInterval(@Param("startTime") String time, @Param("endTime") String today, @Param("amount") Double amount, @Param("depotId") Integer depotId, @Param("type") Integer type);

}
