/*
 * Manages depot records and their rooms through MyBatis. It covers insert, update, status change
 * and deletion, detail and list reads, filtered and paged searches, and direct writes to a depot's
 * current capacity. Several reads narrow results by a list of depot ids or role ids, which is
 * passed whole to the statement. A depot's rooms, its capacity statistics and the depot row itself
 * are each removed by a separate call, so the caller chooses the order.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DepotInfo;
import com.pellatra.bean.DepotRoomInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DepotInfoMapper {

    void insert(DepotInfo depotInfo);

    void update(DepotInfo depotInfo);

    /**
     * The Java arguments depotId and disable reach the statement as id and status.
     */
    void disableDepotInfo(@Param("id") Integer depotId, @Param("status") Integer disable);

    void deleteDepotInfo(@Param("id") Integer depotId);

    /**
     * Returns null when no depot row comes back for the id.
     */
    DepotInfo queryDepotInfoDetail(@Param("id") Integer depotId);

    /**
     * Takes the same five filters as queryDepotInfoPage, so a total and a page can be read with
     * matching arguments.
     */
    Integer queryDepotInfoCount(@Param("name") String name, @Param("type") String type, @Param("phone") String phone, @Param("status") Integer status, @Param("town") String town);

    /**
     * start and pageSize are handed to the statement unchanged, and the statement applies them.
     */
    List<DepotInfo> queryDepotInfoPage(@Param("name") String name, @Param("type") String type, @Param("phone") String phone, @Param("status") Integer status, @Param("town") String town, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    List<DepotInfo> queryDepotInfoList();

    /**
     * Adds a room under depotId. Rooms are later updated or deleted by their own id, not by the
     * depot id.
     */
    void insertDepotRoomInfo(@Param("depotId") Integer depotId, @Param("name") String name);

    void updateDepotRoomInfo(@Param("id") Integer id, @Param("name") String name);

    void deleteDepotRoom(@Param("id") Integer id);

    List<DepotRoomInfo> queryDepotRoomList(@Param("depotId") Integer depotId);

    List<DepotInfo> queryDepotInfoByRoleIdList(@Param("roleIdList") List<Integer> roleIdList, @Param("type") Integer type, @Param("depotName") String depotName, @Param("town") String town, @Param("name") String name);

    List<DepotInfo> queryDepotInfoListByUserId(@Param("userId") String userId, @Param("depotInfoIdList") List<Integer> depotInfoIdList, @Param("depotName") String depotName, @Param("name") String name);

    /**
     * cropName reaches the statement as name. This is the only filter, although the paged app read
     * takes several more.
     */
    Integer queryDepotInfoCountByApp(@Param("name") String cropName);

    List<DepotInfo> queryDepotInfoPageByApp(@Param("depotInfoIdList") List<Integer> depotInfoIdList, @Param("lng") Double lng, @Param("lat") Double lat, @Param("name") String name, @Param("capacity") String capacity, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    List<DepotInfo> queryDepotInfoListByStatistics(@Param("nowSort") Integer nowSort, @Param("totalSort") Integer totalSort, @Param("depotInfoIdList") List<Integer> depotInfoIdList, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    List<DepotInfo> queryDepotStatisticsInfoListByTimeAndId(@Param("nowSort") Integer nowSort, @Param("totalSort") Integer totalSort, @Param("depotInfoIdList") List<Integer> depotInfoIdList, @Param("time") String time, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    List<DepotInfo> queryDepotInfoListByIdList(@Param("depotInfoIdList") List<Integer> depotInfoIdList);

    /**
     * depotId reaches the statement as id. The capacity is passed as a single absolute value, not
     * as a change.
     */
    void updateDepotNowCapacity(@Param("id") Integer depotId, @Param("nowCapacity") Double nowCapacity);

    /**
     * Takes a depot id, unlike deleteDepotRoom, which takes a room id.
     */
    void deleteDepotRoomByDepotId(@Param("depotId") Integer depotId);

    void deleteDepotCapacityStatByDepotId(@Param("depotId") Integer depotId);

    /**
     * Passes an amount and an Integer type alongside depotId. How type affects the write is
     * decided by the statement.
     */
    void storageDepotNowCapacity(@Param("depotId") Integer depotId, @Param("amount") Double amount, @Param("type") Integer type);
}
