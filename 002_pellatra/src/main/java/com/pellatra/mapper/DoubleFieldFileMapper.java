package com.pellatra.mapper;

import com.pellatra.bean.resultMap.FieldAddInfoResultMap;
import com.pellatra.bean.resultMap.FieldInfoResultMap;
import com.pellatra.bean.resultMap.InsectArticleResultMap;
import com.pellatra.bean.resultMap.InsectDeviceInfoResultMap;
import com.pellatra.bean.resultMap.MessageCenterResultMap;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 双控
 */
public interface DoubleFieldFileMapper {

    //封装查询结果集
    FieldAddInfoResultMap queryFieldAddInfoById(Integer id);

    //封装查询结果集
    FieldInfoResultMap queryFieldDoubleStatusInfoById(@Param("fieldDoubleStatusId")Integer id, @Param("phone")String phone);

    //插入地块双控状态表
    void insertFieldDoubleStatus(FieldInfoResultMap fieldInfoResultMap);

    /**
     * Takes the same FieldInfoResultMap as insertFieldDoubleStatus, so one object feeds both the
     * status row and the add-info row.
     */
    void insertFieldAddInfo(FieldInfoResultMap fieldInfoResultMap);

    /**
     * Paired with updateFieldAddInfo. Both read the same FieldInfoResultMap, so changing its
     * fields affects both statements.
     */
    void updateFieldDoubleStatus(FieldInfoResultMap fieldInfoResultMap);

    void updateFieldAddInfo(FieldInfoResultMap fieldInfoResultMap);

    /**
     * 插入植保资讯列表
     * @param list
     */
    void insertInsectArticleList(@Param("list") List<InsectArticleResultMap> list);

    /**
     * 查询植保资讯列表
     * @param query
     * @return
     */
    Integer queryInsectListCount(@Param("cropSubId")String query);

    /**
     * 查询植保资讯列表
     * @param begin
     * @param pageSize
     * @param query
     * @return
     */
    List<InsectArticleResultMap> queryInsectList(@Param("begin") Integer begin, @Param("pageSize") Integer pageSize, @Param("cropSubId")String query);

    /**
     * 查询植保详情数据
     * @param id
     * @return
     */
    InsectArticleResultMap queryInsectDetail(Integer id);

    /**
     * 插入虫情设备信息列表
     */
    void insertInsectDeviceInfoList(@Param("list") List<InsectDeviceInfoResultMap> infoResultMapList);

    /**
     * Count for queryMessageCenterList. It uses the same phone, date, typeList and
     * fieldDoubleStatusId filters but no begin or pageSize. Keep the filters of the two statements
     * in step, or the page totals will not match the rows returned.
     */
    Integer queryMessageCenterCount(@Param("phone") String phone,@Param("date") String date,
                                    @Param("typeList") List<String> typeList,@Param("fieldDoubleStatusId") String fieldDoubleStatusId);

    /**
     * 查询消息中心
     * @param phone
     * @param begin
     * @param pageSize
     * @param typeList
     * @return
     */
    List<MessageCenterResultMap> queryMessageCenterList(@Param("phone") String phone,@Param("date") String date,
                                                        @Param("begin") Integer begin, @Param("pageSize") Integer pageSize,
                                                        @Param("typeList") List<String> typeList,@Param("fieldDoubleStatusId") String fieldDoubleStatusId);

    /**
     * Each row comes back as a Map. The String value type is erased at run time, so MyBatis may
     * put non-String values in it, and casting them to String can fail.
     */
    List<Map<String,String>> queryDisasterWeatherCount(@Param("year") Integer year);

    /**
     * 查询地块土壤类型
     * @param soilTypeId
     * @param phone
     * @return
     */
    String queryFieldSoilInfo(@Param("fieldDoubleStatusId") Integer soilTypeId,@Param("phone")String phone);

    /**
     * 根据地块的id查询
     * @param phone
     * @param fieldDoubleStatusId
     */
    Integer queryInsectListByFieldIdCount(@Param("phone") String phone,@Param("fieldDoubleStatusId")String fieldDoubleStatusId);

    /**
     * 根据地块的id查询
     * @param phone
     * @param begin
     * @param pageSize
     * @param fieldDoubleStatusId
     */
    List<InsectArticleResultMap> queryInsectListByFieldId(@Param("phone") String phone,@Param("fieldDoubleStatusId")String fieldDoubleStatusId,
                                                          @Param("begin") Integer begin, @Param("pageSize") Integer pageSize);

    /**
     * 查询其拥有的双控账户
     * @param id
     * @return
     */
    String queryFieldPhone(@Param("id")Integer id);

    /**
     * 根据地块id查询地块信息
     * @param id
     * @return
     */
    FieldInfoResultMap queryFieldInfo(@Param("id") Integer id);

    /**
     * 根据地块id更新其双控信息
     * @param id
     */
    void updateFieldPhone(@Param("id") Integer id,String phone);

    /**
     * 根据地块id删除地块
     * @param id
     */
    void deleteField(@Param("id") Integer id);

    /**
     * 插入灾害天气
     * @param label
     * @param count
     */
    void insertDisasterWeatherCount(@Param("label") String label, @Param("count") Integer count, @Param("year") Integer year);

    /**
     * 更新灾害天气
     * @param label
     * @param count
     */
    void updateDisasterWeatherCount(@Param("label") String label, @Param("count") Integer count, @Param("year") Integer year);

    /**
     * 根据年份查询灾害天气
     * @param label
     * @param year
     * @return
     */
    Map<String,String> queryDisasterWeatherCountByLabelAndYear(@Param("label") String label, @Param("year") Integer year);

}
