/*
 * Saves and updates PriceType rows in batches, each list passed whole as list, and reads them by
 * company id and by status.
 */
package com.pellatra.mapper;

import com.pellatra.bean.PriceType;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PriceTypeMapper {

    void savePriceType(@Param("list") List<PriceType> priceTypeList);

    void updatePriceType(@Param("list") List<PriceType> priceTypeList);

    List<PriceType> queryPriceTypeList(@Param("companyId") Integer companyId, @Param("status") Integer status);

    List<PriceType> queryPriceTypeId(@Param("companyId") Integer companyId);
}
