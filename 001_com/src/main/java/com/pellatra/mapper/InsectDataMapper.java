package com.pellatra.mapper;

import com.pellatra.bean.InsectData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InsectDataMapper {

    /**
     * 根据日期查询昆虫数据
     * @param type 查询类型
     * @param start 起始日期
     * @param end 结束日期
     */
    List<InsectData> selectDayData(@Param("type") Integer type, @Param("start") String start, @Param("end") String end);

}
