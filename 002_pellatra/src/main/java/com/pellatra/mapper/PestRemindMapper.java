package com.pellatra.mapper;

import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.PestControlRemind;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 病虫害订阅
 */
public interface PestRemindMapper {

    /**
     * 查询病虫害订阅总数
     */
    Integer queryPestRemindCount(@Param("userId") String userId);

    /**
     * 查询病虫害订阅列表
     */
    List<PestControlRemind> queryPestRemindPage(@Param("userId") String userId, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 查询田地列表
     */
    List<FieldDoubleStatus> queryFieldListByIdList(@Param("fieldIdList") List<String> fieldIdList);

    /**
     * 查询病虫害推送详情
     */
    PestControlRemind queryPestRemindDetail(@Param("id") Integer id);

    /**
     * 查询用户id
     */
    String queryUserIdByPhone(@Param("phone") String phone);

    /**
     * 插入病虫害推送
     */
    void insertRemind(@Param("userId") String userId, @Param("pestInfoId") String pestInfoId, @Param("fieldId") String fieldId);

    /**
     * 根据用户id，找到对应的病虫害订阅
     */
    PestControlRemind queryRemindByUserIdAndPestInfoId(@Param("userId") String userId, @Param("pestInfoId") String pestInfoId, @Param("fieldId") String fieldId);
}
