package com.pellatra.mapper;

import com.pellatra.bean.GrainNews;
import com.pellatra.bean.GrainOverview;
import com.pellatra.bean.GrainOverviewMap;
import com.pellatra.bean.GrainPurchaseCondition;
import com.pellatra.bean.Warning;
import com.pellatra.bean.vo.GrainPurchaseConditionVo;
import com.pellatra.bean.vo.GrainStorageWarnVo;
import com.pellatra.bean.vo.WarnDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 粮情监测 mapper
 */
public interface GrainStorageMapper {

    /**
     * 查询 查询粮温表
     * @return
     */
    List<GrainOverviewMap> queryGrainStorageStatisticsMap();

    /**
     * 新增 粮温表
     * @param grainOverviewMap
     */
    void insertGrainStorageStatisticsMap(GrainOverviewMap grainOverviewMap);

    /**
     * 编辑 粮温表
     * @param grainOverviewMap
     */
    void updateGrainStorageStatisticsMap(GrainOverviewMap grainOverviewMap);

    /**
     * 查询优质粮食 数据
     * @param type
     * @return
     */
    List<GrainOverview> queryGrainOverview(@Param("type") Integer type);

    /**
     * 新增 优质粮食数据
     * @param grainOverview
     */
    void insertGrainOverview(GrainOverview grainOverview);

    /**
     * 编辑 优质粮食数据
     * @param grainOverview
     */
    void updateGrainOverview(GrainOverview grainOverview);

    /**
     * 新增 粮食收购情况
     * @param grainPurchaseCondition
     */
    void insertGrainPurchaseCondition(GrainPurchaseCondition grainPurchaseCondition);

    /**
     * 编辑 粮食收购情况
     * @param grainPurchaseCondition
     */
    void updateGrainPurchaseCondition(GrainPurchaseCondition grainPurchaseCondition);

    /**
     * 查询 按 年份 粮食收购情况 数据总数
     * @param year
     * @return
     */
    Integer queryGrainPurchaseConditionCount(@Param("year") Integer year);

    /**
     * 分页 按 年份 查询粮食收购情况
     * @param year
     * @param start
     * @param pageSize
     * @Return
     */
    List<GrainPurchaseCondition> queryGrainPurchaseConditionPage(@Param("year") Integer year,
                                                                 @Param("start") Integer start,
                                                                 @Param("pageSize") Integer pageSize);

    /**
     * 新增 要闻简报
     * @param grainNews
     */
    void insertGrainNotice(GrainNews grainNews);

    /**
     * 编辑 要闻简报
     * @param grainNews
     */
    void updateGrainNotice(GrainNews grainNews);

    /**
     * 查询 要闻简报详情
     * @param id
     * @Return
     */
    GrainNews queryGrainNoticeDetail(@Param("id") Integer id);

    /**
     * 删除 要闻简报
     * @param id
     */
    void deleteGrainNotice(@Param("id") Integer id);

    /**
     * 置顶
     * @param id
     * @param top
     */
    void topGrainNotice(@Param("id") Integer id,@Param("top") Integer top);

    /**
     * 禁用 要闻简报
     * @param id
     * @param status
     */
    void disableGrainNotice(@Param("id") Integer id,@Param("status") Integer status);

    /**
     * 查询 要闻简报总数
     * @param title
     * @param status
     * @param type
     * @param startTime
     * @param endTime
     * @param apiType
     * @Return
     */
    Integer queryGrainNoticeCount(@Param("title") String title,
                                  @Param("status") Integer status,
                                  @Param("type") String type,
                                  @Param("startTime") String startTime,
                                  @Param("endTime") String endTime,
                                  @Param("apiType") Integer apiType);

    /**
     * 分页 查询要闻简报
     * @param title
     * @param status
     * @param type
     * @param startTime
     * @param endTime
     * @param isTop
     * @param start
     * @param pageSize
     * @param apiType
     * @Return
     */
    List<GrainNews> queryGrainNoticePage(@Param("title")String title,
                                         @Param("status")Integer status,
                                         @Param("type")String type,
                                         @Param("startTime")String startTime,
                                         @Param("endTime")String endTime,
                                         @Param("isTop")Integer isTop,
                                         @Param("start")Integer start,
                                         @Param("pageSize")Integer pageSize,
                                         @Param("apiType")Integer apiType);

    /**
     * 查询 要闻简报 最新
     * @Return
     */
    List<GrainNews> queryGrainNoticeNew(@Param("startTime")String startTime, @Param("endTime")String endTime);

    /**
     * 查询今日要闻条数
     * @Return
     */
    Integer queryNoticeToday();

    /**
     * 批量新增 要闻简报
     * @param result
     */
    void insertGrainNoticeBatch(@Param("result") List<GrainNews> result);

    /**
     * 按类型汇总数量
     * @param type
     * @return
     */
    public Double sumYieldOrSaleNumber(@Param("type")Integer type);

    /**
     * 新增 预警
     */
    void addWarning(Warning warning);

    /**
     * 查询 划拨成果 列表 分页
     * @param regionCode
     * @param dateType
     * @param date
     * @param start
     * @param pageSize
     * @return
     */
    List<GrainPurchaseConditionVo> queryNoticeList(@Param("regionCode") Long regionCode,
                                                   @Param("dateType") Integer dateType,
                                                   @Param("date") String date,
                                                   @Param("start") Integer start,
                                                   @Param("pageSize") Integer pageSize);

    /**
     * 查询 划拨成果 总数
     * @param regionCode
     * @param dateType
     * @param date
     * @return
     */
    Integer queryNoticeListCount(@Param("regionCode") Long regionCode,
                                 @Param("dateType") Integer dateType,
                                 @Param("date") String date);

    /**
     * 列表 台账-预警
     * @param roleId
     * @return
     */
    List<GrainStorageWarnVo> waringList(@Param("roleId") String roleId,
                                        @Param("status") Integer status,
                                        @Param("phone") String phone,
                                        @Param("idCode") String idCode,
                                        @Param("username") String username,
                                        @Param("start") Integer start,
                                        @Param("pageSize") Integer pageSize);

    /**
     * @param roleId
     * @param status
     * @param phone
     * @param idCode
     * @param username
     * @return
     */
    Integer waringListCount(@Param("roleId") String roleId,
                            @Param("status") Integer status,
                            @Param("phone") String phone,
                            @Param("idCode") String idCode,
                            @Param("username") String username);

    /**
     * 新增 核实
     * @param id
     * @param relUnit
     * @param solution
     * @param userId
     */
    Integer verify(@Param("id") Integer id,
                @Param("relUnit") Integer relUnit,
                @Param("solution") String solution,
                @Param("userId") String userId);

    /**
     * 查询 台账-预警-日志 总数
     * @param id
     * @return
     */
    Integer queryWaringLogCount(@Param("id") Integer id);

    /**
     * @param count
     * @param id
     */
    void updateWarningStatus(@Param("count") Integer count, @Param("id") Integer id);

    /**
     * 查询预警详情
     * @param id
     * @param relUnit
     * @return
     */
    WarnDetailVo warnDetail(@Param("id") Integer id,
                            @Param("relUnit") Integer relUnit);

    /**
     * 删除数据
     * @param id
     */
    void delData(@Param("id") Integer id);

    /**
     * 更新核实记录
     * @param id
     * @param relUnit
     * @param solution
     * @param userId
     */
    void updateVerify(@Param("id") Integer id,
                   @Param("relUnit") Integer relUnit,
                   @Param("solution") String solution,
                   @Param("userId") String userId);

    /**
     * @param id
     */
    void countPlus(@Param("id") Integer id);
}
