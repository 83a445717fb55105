package com.pellatra.mapper;

import com.pellatra.bean.InsectStatisticsInfo;
import com.pellatra.bean.MedicationRecord;
import com.pellatra.bean.insect.InsectArticle;
import com.pellatra.bean.insect.InsectArticleDetail;
import com.pellatra.bean.insect.InsectArticleDetailDis;
import com.pellatra.bean.insect.InsectArticleFormula;
import com.pellatra.bean.insect.InsectArticlePrevention;
import com.pellatra.bean.resultMap.DeviceCropDiscernResultMap;
import com.pellatra.bean.resultMap.InsectArticleDetailDisResultMap;
import com.pellatra.bean.resultMap.InsectArticleDetailResultMap;
import com.pellatra.bean.resultMap.InsectCountDataResultMap;
import com.pellatra.bean.resultMap.InsectDetailResultMap;
import com.pellatra.bean.resultMap.InsectDeviceInfoResultMap;
import com.pellatra.bean.resultMap.InsectInfoResultMap;
import com.pellatra.bean.resultMap.InsectTrapperDataResultMap;
import com.pellatra.dto.InsectAvgReq;
import com.pellatra.dto.InsectAvgRes;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface InsectMapper {
    /**
     * 查询使用中的虫害设备
     * @param deviceType
     * @return
     */
    List<String> queryDeviceByType(Integer deviceType);

    /**
     * 编辑害虫表信息 不为空字段更新
     * @param article
     * @return
     */
    int updateArticleSelective(InsectArticle article);

    /**
     * 批量 更新或者插入 害虫-防治措施表
     * @param preventionList
     * @return
     */
    int insertOrUpAtPrevention(List<InsectArticlePrevention> preventionList);

    /**
     * 批量删除 害虫-防治措施表数据
     * @param idList
     * @return
     */
    int deleteAtPreventionByIds(@Param("list") List<String> idList);

    /**
     * 批量 更新或者插入 害虫-施肥方案表
     * @param formulaList
     * @return
     */
    int insertOrUpFormula(List<InsectArticleFormula> formulaList);

    /**
     * 批量删除 害虫-施肥方案表数据
     * @param idList
     * @return
     */
    int deleteFormulaByIds(@Param("list") List<String> idList);

    /**
     * 批量 更新或者插入 害虫-详情-果树苗龄表信息
     * @param detailDisList
     * @return
     */
    int insertOrUpAtDetailDis(@Param("list") List<InsectArticleDetailDis> detailDisList);

    /**
     *
     * 单个新增或者更新害虫信息
     * @param article
     * @return
     */
    int insertOrUpArticle(InsectArticle article);

    /**
     *
     * 单个新增或者更新害虫-详情信息
     * @param articleDetail
     * @return
     */
    int insertOrUpArticleDetail(InsectArticleDetail articleDetail);

    /**
     * 删除害虫-详情-果树苗龄信息
     * @param idList
     * @return
     */
    int deleteAtDetailDisById(@Param("list") List<String> idList);

    /**
     * 批量删除害虫
     * @param idList
     * @return
     */
    int deleteArticleByIds(@Param("list") List<String> idList);

    /**
     * 批量删除 害虫-详情信息
     * @param idList
     * @return
     */
    int deleteArticleDetailByIds(@Param("list") List<String> idList);

    /**
     * 批量插入 作物识别设备绑定的可识别害虫信息
     * @param list
     */
    void insertInsectInfo(@Param("list") List<InsectInfoResultMap> list);

    /**
     * 批量插入 虫情测报设备计数信息
     * @param list
     */
    void insertInsectCountData(@Param("list") List<InsectCountDataResultMap> list);

    /**
     * 批量插入 虫情测报设备套虫板信息
     * @param list
     */
    void insertInsectTrapperData(@Param("list") List<InsectTrapperDataResultMap> list);

    /**
     * 查询所有 害虫标签库
     * @return
     */
    List<InsectArticle> queryAllInsectArticle();

    /**
     * 查询所有 虫情测报设备信息
     * @return
     */
    List<InsectDeviceInfoResultMap> queryAllDevice();

    /**
     * 查询所有 害虫标签库列表
     * @return
     */
    List<InsectInfoResultMap> queryAllInsectInfo();

    /**
     * 查询所有 虫情测报设备计数信息列表
     * @param insectType
     * @param deviceId
     * @param startTime
     * @param endTime
     * @return
     */
    List<InsectCountDataResultMap> queryInsectCountData(@Param("insectType") Integer insectType,
                                                        @Param("deviceId") Integer deviceId,
                                                        @Param("startTime") String startTime,
                                                        @Param("endTime") String endTime);

    /**
     * 查询所有 虫情测报设备计数信息均值列表
     * @return
     */
    List<InsectAvgRes> queryInsectAvgCountData(InsectAvgReq req);

    /**
     * 查询所有 虫情测报设备套虫板信息列表
     * @param deviceId
     * @param startTime
     * @param endTime
     * @return
     */
    List<InsectTrapperDataResultMap> queryInsectTrapperData(@Param("deviceId") Integer deviceId,
                                                            @Param("startTime") String startTime,
                                                            @Param("endTime") String endTime);

    /**
     * 查询所有 虫情测报设备套虫板信息均值列表
     * @param req
     * @return
     */
    List<InsectAvgRes> queryInsectAvgTrapperData(InsectAvgReq req);

    /**
     * 查询所有 害虫资料 信息列表
     * @return
     */
    List<InsectArticleDetailResultMap> queryInsectByDate();

    /**
     * 根据 害虫资料 详情主键 查询 果树苗龄列表
     * @param articleId
     * @return
     */
    List<InsectArticleDetailDisResultMap> queryInsectArticleDetailDisByArticleId(@Param("articleId") Integer articleId);

    /**
     * 根据 设备id 查询 作物识别设备绑定的可识别害虫信息
     * @param deviceId
     */
    DeviceCropDiscernResultMap queryDeviceCropDiscernByDeviceId(@Param("deviceId") Integer deviceId);

    /**
     * 查询 首页数据vo——害虫列表
     * @return
     */
    List<InsectDetailResultMap> queryInsectDatav();

    /**
     * 根据 害虫资料 主键 查询虫危等级
     * @param articleId
     * @return
     */
    List<Map<String,Object>> queryInsectLevel(Integer articleId);

    /**
     * 根据 害虫资料 主键 查询防治措施
     * @param articleId
     * @return
     */
    List<Map<String,Object>> queryInsectPrevention(Integer articleId);

    /**
     * 根据 害虫资料 主键 查询施肥方案
     * @param articleId
     * @return
     */
    List<Map<String,Object>> queryInsectFormula(Integer articleId);

    /**
     * 根据 虫数类型 查询 虫情测报设备计数信息列表
     * @param insectType
     * @param startTime
     * @param endTime
     * @return
     */
    List<InsectCountDataResultMap> listInsectCountGroupDay(@Param("insectType") Integer insectType,
                                                           @Param("startTime") String startTime,
                                                           @Param("endTime") String endTime);

    /**
     * 虫情测报设备 按年统计 天
     * @param deviceType
     * @return
     */
    List<InsectCountDataResultMap> listMachine1SumDataByYear(@Param("deviceType") Integer deviceType,
                                                             @Param("deviceId") Integer deviceId,
                                                             @Param("startDate") String startDate,
                                                             @Param("endDate") String endDate);

    /**
     * 查询所有机器2的所有数据统计
     *
     * @param deviceType
     * @param deviceId
     * @param startDate
     * @param endDate
     * @return
     */
    List<InsectCountDataResultMap> listMachine2SumDataByYear(@Param("deviceType") Integer deviceType,
                                                             @Param("deviceId") Integer deviceId,
                                                             @Param("startDate") String startDate,
                                                             @Param("endDate") String endDate);

    /**
     * 虫情测报设备 按日统计 月
     * @param deviceType
     * @param deviceId
     * @param startDate
     * @param endDate
     * @return
     */
    List<InsectCountDataResultMap> listMachine1SumDataByMonth(@Param("deviceType") Integer deviceType,
                                                             @Param("deviceId") Integer deviceId,
                                                             @Param("startDate") String startDate,
                                                             @Param("endDate") String endDate);
    /**
     * 查询所有机器2的所有数据统计
     *
     * @param deviceType
     * @param deviceId
     * @param startDate
     * @param endDate
     * @return
     */
    List<InsectCountDataResultMap> listMachine2SumDataByMonth(@Param("deviceType") Integer deviceType,
                                                             @Param("deviceId") Integer deviceId,
                                                             @Param("startDate") String startDate,
                                                             @Param("endDate") String endDate);

    /**
     * deviceIdList reaches the SQL under the name list, not its Java name.
     */
    List<InsectCountDataResultMap> listInsectCount2GroupDay(@Param("list") List<Integer> deviceIdList,
                                                            @Param("startTime") String startTime,
                                                            @Param("endTime") String endTime);

    /**
     * The SQL sees dateString as date, so renaming the Java parameter changes nothing in the
     * statement.
     */
    List<InsectCountDataResultMap> queryDataHistoryToday(@Param("deviceId") Integer deviceId,
                                                         @Param("date") String dateString);

    /**
     * Same binding as queryDataHistoryToday: dateString is exposed as date.
     */
    List<InsectCountDataResultMap> queryData2HistoryToday(@Param("deviceId") Integer deviceId,
                                                          @Param("date") String dateString);

    /**
     * 查询 虫情测报设备详情概述信息
     * @param deviceId
     * @return
     */
    InsectDeviceInfoResultMap queryDeviceInfoByDeviceId(@Param("deviceId") Integer deviceId);

    /**
     * Returns one String per row the statement yields.
     */
    List<String> queryType();

    List<String> queryAddress();

    void insertRecord(@Param("record") MedicationRecord medicationRecord);

    /**
     * As with insertRecord, fields are addressed through the record prefix.
     */
    void updateRecord(@Param("record") MedicationRecord record);

    /**
     * start and pageSize bound the page. The other four arguments are the filters.
     */
    List<MedicationRecord> queryAllRecords(@Param("type") String type, @Param("operate") String operate,
                                           @Param("startTime") String startTime, @Param("endTime") String endTime,
                                           @Param("start") Integer start, @Param("pageSize") Integer pageSize);


    /**
     * deviceType reaches the SQL as type. Each row comes back as a column-name-to-String map.
     */
    List<Map<String, String>> getStatistics(@Param("type") Integer deviceType);

    /**
     * A single-object return: null when no row matches, TooManyResultsException on several.
     */
    InsectStatisticsInfo getResult(@Param("dateType") Integer dateType,@Param("date") String date);
}
