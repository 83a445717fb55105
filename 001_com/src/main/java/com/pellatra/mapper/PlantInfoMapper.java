package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.PlantInfo;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 *  植保数据mapper
 * </p>
 *
 */
@Mapper
public interface PlantInfoMapper extends BaseMapper<PlantInfo> {

}
