/*
 * MyBatis-Plus mapper for FarmInfo that adds one lookup by lon and lat, both passed as strings.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.FarmInfo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FarmInfoMapper extends BaseMapper<FarmInfo> {
    FarmInfo selectByLonAndLat(@Param("lon") String lon, @Param("lat") String lat);
}
