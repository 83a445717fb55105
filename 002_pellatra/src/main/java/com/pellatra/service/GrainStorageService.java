package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.GrainNews;
import com.pellatra.bean.GrainOverview;
import com.pellatra.bean.GrainOverviewMap;
import com.pellatra.bean.GrainPurchaseCondition;
import com.pellatra.bean.vo.WarnDetailVo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 粮情接口
 */
public interface GrainStorageService {

    /*** 获取粮情统计-地图列表*/
    List<GrainOverviewMap> queryGrainStorageStatisticsMap();

    /*** 新增/编辑粮情统计-地图列表*/
    void upsertGrainStorageStatisticsMap(List<GrainOverviewMap> statisticsMapList);

    /*** 获取粮油概况数据列表*/
    List<GrainOverview> queryGrainOverview(Integer year);

    /*** 新增/编辑粮油概况数据列表*/
    void upsertGrainOverview(List<GrainOverview> grainOverviewList);

    /*** 新增/编辑收购条件历史数据列表*/
    void upsertGrainPurchaseCondition(List<GrainPurchaseCondition> purchaseConditionList);

    /*** 分页获取收购条件数据列表*/
    JSONObject queryGrainPurchaseCondition(Integer type, Integer year, Integer pageNum);

    /*** 新增/编辑粮情动态信息*/
    void upsertGrainNotice(GrainNews grainNews);

    /*** 获取粮情动态详情*/
    GrainNews queryGrainNoticeDetail(Integer type, String id);

    /*** 删除粮情动态*/
    void deleteGrainNotice(Integer id);

    /*** 动态信息置顶和禁用*/
    void disableGrainNotice(Integer id, Integer top, Integer status);

    /*** 分页获取粮情动态列表*/
    JSONObject queryGrainNoticePage(String orgName, Integer status, String createTime, String createEndTime, String pointName, Integer warningType,
                                    Integer top, Integer pageNum, Integer pageSize);

    /*** 获取最新粮情动态*/
    List<GrainNews> queryGrainNoticeNew(String startTime, String endTime);

    /**
     * Takes no input and returns nothing, so its effect can only be seen through later queries.
     * Note that the id types differ in this interface: queryGrainNoticeDetail takes a String id,
     * while deleteGrainNotice and disableGrainNotice take an Integer.
     */
    void generateNew();

    /*** 从文件导入数据*/
    JSONObject importFileData(MultipartFile file);

    /*** 通知管理列表*/
    JSONObject noticeList(Long roleId, Integer topFlag, String relationId, Integer status, Integer pageNum);

    /*** 获取仓点管理列表*/
    JSONObject list(String name, Integer status, String createTime, String createEndTime, String orgId, Integer pageNum, Integer pageSize);

    /*** 审批仓点信息*/
    Integer verify(Integer id, Integer status, String auditor, String remark);

    /*** 获取预警详情*/
    WarnDetailVo warnDetail(Integer id, Integer grainWareHouseType);

    /*** 删除数据*/
    int delData(Integer id);

    /*** 计数+1*/
    void countPlus(Integer typeId);

}
