package com.pellatra.mapper;

import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.ZnmField;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.resultMap.MessageCenterResultMap;
import com.pellatra.bean.resultMap.RegionResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FieldDoubleStatusMapper {
    /**
     * 查询基础地块信息
     * @param cropTypeData 第几季作物
     * @return
     */
    List<FieldDoubleStatus> queryFieldDoubleStatusInfoByCropSubId(@Param("cropTypeList") List<Integer> cropTypeData);

    /**
     * 查询面积/地块id
     * @param fieldId
     * @Return
     */
    FieldDoubleStatus queryFieldDoubleStatusByFieldId(@Param("fieldId") Integer fieldId);

    /**
     * 查询确权面积
     * @Param phone
     * @Return
     */
    Double queryConfirmFieldDoubleByPhone(@Param("phone") String phone);

    /**
     * 查询 去重面积
     * @param phone
     * @Return
     */
    Double queryDoubleFieldDoubleByPhone(@Param("phone") String phone);


    ZnmField detailFieldIdByZnm(String znmFieldId);

    /**
     * 查询 是否有天气预警
     * @Return
     */
    Integer queryWeatherNotice();


    /**
     * 查询 消息中心数据列表
     * @param start
     * @param pageSize
     * @Return
     */
    List<MessageCenterResultMap> queryMessageCenterList(@Param("start")Integer start,
                                                        @Param("pageSize")Integer pageSize);

    /**
     * 查询集体地块面积列表信息信息
     * @Param phone
     * @Return
     */
    List<FieldDoubleStatus> queryFieldDoubleStatusByPhone(@Param("phone") String phone);

    /**
     * 查询 计数
     * @Param cropSubId
     * @Param search
     * @Param phone
     * @Param mark
     * @param regionCode
     * @Return
     */
    Integer queryFieldCount(@Param("cropSubId") String cropSubId,
                            @Param("search")String search,
                            @Param("phone")String phone,
                            @Param("mark")Integer mark,
                            @Param("regionCode")String regionCode);

    /**
     * 距离排序查询 农田列表 分页
     * @Param xAxis
     * @Param yAxis
     * @Param cropSubId
     * @Param search
     * @Param start
     * @Param pageSize
     * @Param phone
     * @Param mark
     * @param regionCode
     * @Return
     */
    List<FieldDoubleStatus> queryFieldByDistancePage(@Param("xAxis") String xAxis,
                                                     @Param("yAxis") String yAxis,
                                                     @Param("cropSubId") String cropSubId,
                                                     @Param("search") String search,
                                                     @Param("start") Integer start,
                                                     @Param("pageSize") Integer pageSize,
                                                     @Param("phone") String phone,
                                                     @Param("mark") Integer mark,
                                                     @Param("regionCode") String regionCode);

    /**
     * 面积排序 查询农田列表
     * @Param cropSubId
     * @Param search
     * @Param start
     * @Param pageSize
     * @Param phone
     * @Param mark
     * @param regionCode
     * @Return
     */
    List<FieldDoubleStatus> queryFieldByAreaPage(@Param("cropSubId") String cropSubId,
                                                 @Param("start") Integer start,
                                                 @Param("pageSize") Integer pageSize,
                                                 @Param("search") String search,
                                                 @Param("phone") String phone,
                                                 @Param("mark") Integer mark,
                                                 @Param("regionCode") String regionCode);

    /**
     * 查询种植历史
     * @Param fieldId
     * @Return
     */
    List<LabelResultMap> queryFieldPlantHistory(@Param("fieldId") Integer fieldId);

    /**
     * 分级查询 下级区域、地块
     * @param regionCode
     * @return
     */
    List<RegionResultMap> queryAllDownRegions(@Param("regionCode") String regionCode);
}
