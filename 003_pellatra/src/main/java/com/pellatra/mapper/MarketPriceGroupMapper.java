/*
 * Saves one MarketPriceGroup and counts the groups stored for a businessId.
 */
package com.pellatra.mapper;

import com.pellatra.bean.MarketPriceGroup;

import org.apache.ibatis.annotations.Param;

public interface MarketPriceGroupMapper {
    Integer saveGroup(MarketPriceGroup marketPriceGroup);

    Integer queryGroupCountByBusinessId(@Param("businessId")String businessId);
}
