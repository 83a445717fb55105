/*
 * Declares two MyBatis lookups returning one Integer each, keyed by date or type.
 */
package com.pellatra.mapper;

import org.apache.ibatis.annotations.Param;

public interface SNFWMapper {

    /**
     * 根据日期查询跨区作业面积
     */
    Integer queryTransferLandGroupByDate(@Param("date")String date);

    /**
     * 根据类型查询订单量
     */
    Integer queryTransferLandGroupByType(Integer type);
}
