package com.pellatra.mapper;

import com.pellatra.bean.FarmCropRecord;
import com.pellatra.bean.FarmInfoRecord;
import com.pellatra.bean.FarmResourceClassify;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FarmCropRecordMapper {

    /**
     * Binds the batch as "list". insertCropRecordBatch takes the same element type but binds it as
     * "farmCropRecordList".
     */
    int insertBatch(@Param("list") List<FarmCropRecord> farmCropRecordList);

    void insert(FarmCropRecord farmCropRecord);

    /**
     * Binds the list as "farmInfoRecordList".
     */
    void insertInfoRecordBatch(@Param("farmInfoRecordList") List<FarmInfoRecord> farmInfoRecordList);

    void update(FarmCropRecord farmCropRecord);

    /**
     * typeValue is bound as "type".
     */
    List<FarmCropRecord> queryCropRecordListByFieldId(@Param("fieldId") Integer fieldId,@Param("type") Integer typeValue);

    void deleteCropRecordById(@Param("recordId") Integer recordId);

    FarmCropRecord queryCropRecordDetail(@Param("id") Integer recordId);

    /**
     * Info records go through their own statement, keyed by recordId, separate from
     * deleteCropRecordById.
     */
    void deleteInfoRecordList(@Param("recordId") Integer recordId);

    List<FarmInfoRecord> queryInfoRecordListByRecordId(@Param("recordId") Integer recordId);

    /**
     * Ids arrive as Strings and are bound as "recordIdList"; queryCropRecordById uses the same
     * binding.
     */
    void useCropRecord(@Param("recordIdList") List<String> idList);

    List<FarmCropRecord> queryCropRecordById(@Param("recordIdList")List<String> idList);

    void insertCropRecordBatch(@Param("farmCropRecordList") List<FarmCropRecord> farmCropRecordList);

    void deleteCropRecordByFieldId(@Param("fieldId") Integer fieldId);

    /**
     * Despite the name, the only bound argument is fieldId.
     */
    void updateCropRecordByPlanId(@Param("fieldId") Integer fieldId);

    void deleteInfoRecordByFieldId(@Param("fieldId") Integer fieldId);

    /**
     * 根据地块和日期分页查询农事记录
     * @param fieldId  地块id
     * @param offset 起始位置
     * @param limit 查询条数
     * @param date 查询日期
     * @param farmType 农事类型
     * @return
     */
    List<FarmCropRecord> queryRecordListByFieldIdDate(@Param("fieldId") Integer fieldId,@Param("offset") Integer offset,@Param("limit") Integer limit,@Param("date") String date,@Param("farmType") Integer farmType);


    /**
     * 根据地块和日期范围获取农事记录
     * @param fieldId  地块id
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @return
     */
    List<FarmCropRecord> queryFieldRecordCalendar(@Param("fieldId") Integer fieldId, @Param("beginDate") String beginDate, @Param("endDate") String endDate);


    /**
     * 查询对应一天具体农事ITEM
     * @param fieldId 地块id
     * @param offset 起始位置
     * @param limit 查询条数
     * @param date 查询日期
     * @param farmType 农事类型
     * @return
     */
    List<FarmCropRecord> queryRecordListByByDate(@Param("fieldId") Integer fieldId, @Param("offset") Integer offset, @Param("limit") Integer limit, @Param("date") String date, @Param("farmType") Integer farmType);

    /**
     * 缩小日期查询范围
     * @param fieldId
     * @param offset
     * @param limit
     * @param date
     * @param farmType
     * @param beginDate
     * @return
     */
    List<FarmCropRecord> queryRecordListByYearMonth(@Param("fieldId") Integer fieldId, @Param("offset") Integer offset, @Param("limit") Integer limit, @Param("date") String date, @Param("farmType") Integer farmType, @Param("beginDate") String beginDate);

    /**
     * 根据手机号查询当天的农事记录
     * @param phone
     * @return
     */
    Integer queryFarmCropRecordByPhoneAndTodayCount(@Param("phone") String phone);

    /**
     * 根据手机号查询当天的农事记录
     * @param phone
     * @return
     */
    List<FarmCropRecord> queryFarmCropRecordByPhoneAndToday(@Param("phone") String phone, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 首页 --> 资源利用率排行
     * @return
     */
    List<FarmResourceClassify> queryResourceClassifyList();

    /**
     * 资源利用率 --> 分类使用率 和 各种农事类型占比
     * @param id
     * @param startTime
     * @param endTime
     * @return
     */
    List<LabelResultMap> queryClassifyUseRatio(@Param("classifyId") Integer id, @Param("startTime") String startTime,@Param("endTime") String endTime);

    /**
     * 资源利用率 --> 农事类型的比较
     * @param startTime
     * @param endTime
     * @return
     */
    List<LabelResultMap> queryFarmTypeUseRatio(@Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * 应用数据统计 --> 总应用数量
     * @return
     */
    List<LabelResultMap> queryFarmCountByYear();

    /**
     * 应用数据统计 --> 对应月的农事记录
     * @param startTime
     * @return
     */
    Integer queryFarmCountByMouth(@Param("mouth") String startTime);

    /**
     * startTime is bound as "time". The argument order is time then id, the reverse of
     * queryClassifyUseRatio, which takes id then time.
     */
    List<LabelResultMap> queryFarmClassifyUseOrder(@Param("time") String startTime, @Param("classifyId") Integer id);

}
