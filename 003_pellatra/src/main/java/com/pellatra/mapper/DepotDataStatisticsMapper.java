/*
 * Writes depot capacity statistics in batches and reads capacity and storage statistics. Most
 * reads narrow results by a list of depot ids, a time string, a town and a name. The capacity
 * reads also take nowSort and totalSort, and the statement decides what those two values do. Each
 * argument reaches the statement under its @Param name, not its Java name.
 */
package com.pellatra.mapper;

import com.pellatra.bean.DepotCapacityStatistics;
import com.pellatra.bean.DepotCapacityStatisticsMap;
import com.pellatra.bean.DepotStorage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DepotDataStatisticsMapper {

    /**
     * The whole list goes to one statement under the name depotCapacityStatisticsList, so all rows
     * are written in a single mapper call.
     */
    void insertCapacityStatisticsList(@Param("depotCapacityStatisticsList") List<DepotCapacityStatistics> depotCapacityStatisticsList);

    /**
     * Returns a single object. It is null if no row comes back, and MyBatis throws
     * TooManyResultsException if more than one row does.
     */
    DepotCapacityStatisticsMap queryDepotStatisticsRealTime(@Param("depotId") Integer depotId, @Param("userId") String userId);

    /**
     * Unlike the Mouth variant, this returns a single object and also takes monthStartTime. It
     * follows the same null and single-row rule as queryDepotStatisticsRealTime.
     */
    DepotCapacityStatisticsMap queryDepotCapacityStatisticsByYear(@Param("depotInfoIdList") List<Integer> depotInfoIdList,
                                                                  @Param("time") String time,
                                                                  @Param("nowSort") Integer nowSort,@Param("totalSort") Integer totalSort,
                                                                  @Param("town") String town, @Param("name") String name,
                                                                  @Param("monthStartTime") String monthStartTime);

    /**
     * Takes the same filters as the by-year read, without monthStartTime, and returns a list that
     * is empty rather than null when nothing matches.
     */
    List<DepotCapacityStatisticsMap> queryDepotCapacityStatisticsByMouth(@Param("depotInfoIdList") List<Integer> depotInfoIdList,
                                                                         @Param("time") String time,
                                                                         @Param("nowSort") Integer nowSort,@Param("totalSort") Integer totalSort,
                                                                         @Param("town") String town, @Param("name") String name);

    List<DepotStorage> queryDepotStorageStatisticsByYear(@Param("depotInfoIdList") List<Integer> depotInfoIdList,
                                                         @Param("time") String time,
                                                         @Param("town") String town, @Param("name") String name);

    List<DepotStorage> queryDepotStorageStatisticsByMouth(@Param("depotInfoIdList") List<Integer> depotInfoIdList,
                                                          @Param("time") String time,
                                                          @Param("town") String town, @Param("name") String name);

    /**
     * Filters only by town and name, with no depot id list or time argument.
     */
    List<DepotCapacityStatisticsMap> queryDepotStatisticsChangeYearCount(@Param("town") String town, @Param("name") String name);
}
