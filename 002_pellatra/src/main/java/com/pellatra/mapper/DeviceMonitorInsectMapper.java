package com.pellatra.mapper;

import com.pellatra.bean.DeviceMonitorInsect;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 监测点虫害信息
 */
public interface DeviceMonitorInsectMapper {

    /**
     * 根据id map
     * @param siteId
     * @return
     */
    DeviceMonitorInsect queryBySiteId(Integer siteId);


    /**
     * offset is the starting row and limit the row count, as the other queryAllByLimit methods
     * document.
     */
    List<DeviceMonitorInsect> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * 多条件查询条件
     * @return
     */
    List<DeviceMonitorInsect> queryAll(DeviceMonitorInsect deviceMonitorInsect);

    /**
     * 插入数据
     * @param deviceMonitorInsect
     * @return
     */
    Integer insert(DeviceMonitorInsect deviceMonitorInsect);

    /**
     * 更新数据
     * @param deviceMonitorInsect
     * @return
     */
    Integer update(DeviceMonitorInsect deviceMonitorInsect);

    /**
     * 删除一条数据
     * @param id
     * @return
     */
    Integer deleteById(Integer id);

    /**
     * The dates are passed as plain Strings, and nothing in this interface parses them or checks
     * their range.
     */
    List<DeviceMonitorInsect> queryAllByDate(@Param("siteId") Integer siteId,@Param("beginDate") String beginDate,@Param("endDate") String endDate);
}
