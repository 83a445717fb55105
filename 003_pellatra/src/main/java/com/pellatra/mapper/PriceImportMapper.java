/*
 * Reads all Region rows, and the CropManagerAllIm rows for one company, whose id is passed as a
 * String.
 */
package com.pellatra.mapper;

import com.pellatra.bean.CropManagerAllIm;
import com.pellatra.bean.Region;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PriceImportMapper {

    List<Region> listAllRegions();

    List<CropManagerAllIm> listAllCompanyCrop(@Param("companyId") String companyId);
}
