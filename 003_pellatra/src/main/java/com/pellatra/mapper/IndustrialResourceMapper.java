/*
 * Reads all IndustrialResource rows, or one by id. The single read returns null when nothing
 * matches.
 */
package com.pellatra.mapper;

import com.pellatra.bean.IndustrialResource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndustrialResourceMapper {

    List<IndustrialResource> queryIndustrialResourceList();

    IndustrialResource queryIndustrialResourceDetail(@Param("id") Integer id);

}
