/*
 * MyBatis mapper with one query that returns region rows for a numeric regionCode.
 */
package com.pellatra.mapper;

import com.pellatra.bean.vo.RegionVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MonitorMapper {
    /**
     * 查询 区域
     * @param regionCode
     * @return
     */
    List<RegionVo> queryRegion(@Param("regionCode")Long regionCode);
}
