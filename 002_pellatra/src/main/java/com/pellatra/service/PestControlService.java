package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestControlInfo;

import java.util.List;

/**
 * 虫情 ，病情
 */
public interface PestControlService {

    /*** 新增病虫害数据*/
    void insert(PestControlInfo pestControlInfo);

    /*** 编辑病虫害数据*/
    void update(PestControlInfo pestControlInfo);

    /*** 获取病虫害库详情*/
    PestControlInfo queryPestLibraryDetail(Integer id);

    /*** 分页获取病虫害库*/
    JSONObject queryPestLibraryPage(String name, Integer status, Integer type, List<String> cropIdList, Integer remindId, Integer dangerLevel, String startTime, String endTime, Integer start, Integer pageSize);

    /*** 删除/禁用/置顶病虫害数据*/
    void delDisableTopPestLibrary(Integer id, Integer type, Integer top, Integer status);

    /*** 病虫害汇总*/
    JSONObject queryPestSummary(String name, Integer type, List<String> cropIdList, String startTime, String endTime, Integer start, Integer pageSize);

    /*** 提交病虫害识别信息*/
    JSONObject insertPestIdentify(JSONObject result, String cropType, String imageUrl, String cameraAngle, String userId);

    /*** 保存病害详情*/
    void insertDiseaseDetail(JSONArray diseaseDetails);

    /*** 保存病害详情*/
    JSONObject insertDiseaseDetailNew(JSONObject diseaseDetail, String cropId);
}
