package com.pellatra.mapper;

import com.pellatra.bean.resultMap.InsectCountDataResultMap;
import com.pellatra.bean.resultMap.InsectDeviceCountResultMap;
import com.pellatra.dto.DeviceMonitorSite;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 监测点数据
 */
public interface DeviceMonitorSiteMapper {

    /**
     * 根据id map
     * @param id
     * @return
     */
    DeviceMonitorSite queryById(Integer id);

    /**
     * Takes primitive int, unlike the Integer versions in the other mappers, so unboxing a null
     * Integer throws before any query runs. offset is the starting row and limit the row count.
     * Example: page 3 at 10 rows per page gives offset 20 and limit 10.
     */
    List<DeviceMonitorSite> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 多条件查询
     * @param deviceMonitorSite 查询条件
     * @return
     */
    List<DeviceMonitorSite> queryAll(DeviceMonitorSite deviceMonitorSite);

    /**
     * 插入一条数据
     * @param t
     * @return
     */
    int insert(DeviceMonitorSite t);

    /**
     * 批量插入
     * @param entities
     * @return
     */
    int insertBatch(@Param("entities") List<DeviceMonitorSite> entities);

    /**
     * 批量插入或更新
     * @param entities
     * @return
     */
    int insertOrUpdateBatch(@Param("entities") List<DeviceMonitorSite> entities);

    /**
     * 更新一条数据
     * @param t
     * @return
     */
    int update(DeviceMonitorSite t);

    /**
     * 删除一条数据
     * @param id
     * @return
     */
    int deleteById(Integer id);

    /**
     * 根据监测点信息查询最近设备上报的数据
     * @param id
     * @param type
     * @return
     */
    List<InsectCountDataResultMap> queryCountListNearly(@Param("monitorId") Integer id,@Param("insectType") Integer type);

    /**
     * 查询粘板虫情信息
     * @param id
     * @return
     */
    List<InsectCountDataResultMap> queryTrapperCountListNearly(@Param("monitorId") Integer id);

    /**
     * 虫情测报：查询所有站点的数据
     * @param type
     * @return
     */
    List<InsectDeviceCountResultMap> queryCountListNearlyByPoint(@Param("insectType") Integer type);

    /**
     * 虫情检测最新的数据
     * @return
     */
    List<InsectDeviceCountResultMap> queryTrapperCountListNearlyByPoint();

    /**
     * 根据地址查询最近的监测点
     * @param longitude
     * @param latitude
     * @return
     */
    DeviceMonitorSite queryNearSiteByLoc(@Param("lng") Double longitude,@Param("lat") Double latitude);

    /**
     * 根据部门的设备id和时间段读取统计信息
     * @param deviceId
     * @param beginTime
     * @param endTime
     * @return
     */
    List<InsectCountDataResultMap> queryAllDeviceInsectCountByTime1(@Param("deviceId") Integer deviceId,
                                                                  @Param("startTime") String beginTime,
                                                                  @Param("endTime") String endTime);

    /**
     * 根据部门的设备id和时间段读取统计信息
     * @param deviceId
     * @param beginTime
     * @param endTime
     * @return
     */
    List<InsectCountDataResultMap> queryAllDeviceInsectCountByTime2(@Param("deviceId") Integer deviceId,
                                                                    @Param("startTime") String beginTime,
                                                                    @Param("endTime") String endTime);

    /**
     * 根据监测信息id查询所在站点名称
     * @param itemId
     * @return
     */
    DeviceMonitorSite querySiteNameBySiteId(@Param("itemSiteId") Integer itemId);

    /**
     * 根据父级节点查询所有子节点
     * @param parentId
     * @return
     */
    List<DeviceMonitorSite> queryParentSiteByParentId(@Param("parentId") Integer parentId);
}
