/*
 * Declares the CropManage operations: save an entry, list by a CropCase filter or by company and
 * parent id, update name and delete flag, and fetch parent names.
 */
package com.pellatra.service;

import com.pellatra.bean.CropCase;
import com.pellatra.bean.CropManage;

import java.util.List;

import net.sf.json.JSONObject;

public interface CropManageService {

    Integer saveCropManage(CropManage cropManage);

    List<CropManage> queryCropManageList(CropCase cropCase);

    List<CropManage> queryCropManageByParentId(Integer companyId,Integer id);

    Integer updateCropManage(String name,Integer isDelete,Integer id);

    JSONObject queryCropManageParentName(Integer id);
}
