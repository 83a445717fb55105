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
    void upsertGrainStorageStatisticsMap(List<GrainOverviewMap> grainOverviewMapList);

    /*** 获取粮油概况数据列表*/
    List<GrainOverview> queryGrainOverview(Integer type);

    /*** 新增/编辑粮油概况数据列表*/
    void upsertGrainOverview(List<GrainOverview> grainOverviewList);

    /*** 新增/编辑收购条件历史数据列表*/
    void upsertGrainPurchaseCondition(List<GrainPurchaseCondition> grainPurchaseConditionList);

    /*** 分页获取收购条件数据列表*/
    JSONObject queryGrainPurchaseCondition(Integer year, Integer start, Integer pageSize);

    /*** 新增/编辑粮情动态信息*/
    void upsertGrainNotice(GrainNews grainNews);

    /*** 获取粮情动态详情*/
    GrainNews queryGrainNoticeDetail(Integer id, String userId);

    /*** 删除粮情动态*/
    void deleteGrainNotice(Integer id);

    /*** 动态信息置顶和禁用*/
    void disableGrainNotice(Integer id, Integer top, Integer status);

    /*** 分页获取粮情动态列表*/
    JSONObject queryGrainNoticePage(String title, Integer status, String type, String startTime, String endTime, Integer isTop,
                                    Integer start, Integer pageSize, Integer apiType);

    /*** 获取最新粮情动态*/
    List<GrainNews> queryGrainNoticeNew(String startTime, String endTime);

    /*** 生成新闻*/
    void generateNew();

    /*** 从文件导入数据*/
    JSONObject importFileData(MultipartFile file);

    /*** 通知管理列表*/
    JSONObject noticeList(Long regionCode, Integer dateType, String date, Integer pageNum, Integer pageSize);

    /*** 获取仓点管理列表*/
    JSONObject list(String roleId, Integer status, String phone, String idCode, String username, Integer pageNum, Integer pageSize);

    /*** 审批仓点信息*/
    Integer verify(Integer id, Integer relUnit, String solution, String userId);

    /*** 获取预警详情*/
    WarnDetailVo warnDetail(Integer id, Integer relUnit);

    /*** 删除数据*/
    int delData(Integer id);

    /*** 计数+1*/
    void countPlus(Integer id);

}
