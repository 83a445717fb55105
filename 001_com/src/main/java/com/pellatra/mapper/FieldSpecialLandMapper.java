/*
 * Declares the MyBatis mapper for special-land rows: a region-filtered list and two writes that
 * each take an area amount with region, label, type and date.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FieldSpecialLand;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FieldSpecialLandMapper {

    List<FieldSpecialLand> pagelist(@Param("regionCode") String regionCode, String search);

    void updateFieldAreaAuditPass(@Param("area") Double fieldArea, @Param("regionCode") String regionCode, @Param("label") String label, @Param("type") String type, @Param("date") String date);

    void updateFieldAreaAuditPost(@Param("area") Double fieldArea, @Param("regionCode") String regionCode, @Param("label") String label, @Param("type") String type, @Param("date") String date);

}
