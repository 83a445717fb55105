/*
 * Saves, renames or flags, and queries CropManage rows by company, parent id, name or a CropCase
 * bean. When a bean is the only argument, the statement reads its properties directly. Single
 * values come back as a boxed Integer or a String, so they are null when the statement returns no
 * row.
 */
package com.pellatra.mapper;

import com.pellatra.bean.CropCase;
import com.pellatra.bean.CropManage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CropManageMapper {
    int saveCropManage(CropManage cropManage);

    /**
     * If no row comes back, this returns null, and unboxing it to int without a check throws
     * NullPointerException.
     */
    Integer queryNumByParentId(@Param("parentId") Integer parentId, @Param("companyId")Integer companyId);

    List<CropManage> queryCropManageList(CropCase cropCase);

    List<CropManage> queryCropManageByParentId(@Param("companyId") Integer companyId, @Param("id")Integer id);

    Integer updateCropManage(@Param("name") String name, @Param("isDelete") Integer isDelete, @Param("id") Integer id);

    String queryCropManageParentName(@Param("id")Integer id);

    Integer queryNodeCountById(@Param("id")Integer id);

    Integer queryCompanyCropNumCount(@Param("companyCropNum") String companyCropNum);

    List<CropManage> queryCropManageListAll(CropCase cropCase);

    /**
     * cropName reaches the statement as name. If more than one row comes back, MyBatis throws
     * TooManyResultsException.
     */
    Integer queryCropId(@Param("name") String cropName, @Param("companyId") Integer companyId);

}
