package com.pellatra.mapper;

import com.pellatra.bean.FertilizePoint;
import com.pellatra.bean.FertilizePointImport;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 测土配方施肥规划 mapper
 *
 */
public interface FertilizePointMapper {

    /**
     * 新增测土配方施肥采样点
     * @param fertilizePoint
     */
    void insert(FertilizePoint fertilizePoint);

    /**
     * 编辑测土配方施肥采样点
     * @param fertilizePoint
     */
    void update(FertilizePoint fertilizePoint);

    /**
     * 查询测土配方施肥采样点详情
     * @param id
     * @return
     */
    FertilizePoint queryFertilizePointDetail(@Param("id") Integer id);

    /**
     * 删除测土配方施肥采样点
     * @param id
     */
    void deleteFertilizePoint(@Param("id") Integer id);

    /**
     * 禁用测土配方施肥采样点
     * @param id
     * @param status
     */
    void disableFertilizePoint(@Param("id") Integer id,@Param("status") Integer status);

    /**
     * 查询条件 查询测土配方施肥采样点总数
     * @param regionCodeList
     * @return
     */
    Integer queryFertilizePointCount(@Param("regionCodeList") List<String> regionCodeList);

    /**
     * 条件查询 测土配方施肥采样点分页列表
     * @param regionCodeList
     * @param start
     * @param pageSize
     * @return
     */
    List<FertilizePoint> queryFertilizePointPage(@Param("regionCodeList") List<String> regionCodeList,
                                                 @Param("start") Integer start,
                                                 @Param("pageSize") Integer pageSize);

    /**
     * 批量新增 测土配方施肥采样点
     * @param fertilizePointImportList
     */
    void batchInsert(@Param("fertilizePointImportList") List<FertilizePointImport> fertilizePointImportList);

    /**
     * 查询测土配方施肥采样点列表
     * @return
     */
    List<FertilizePoint> queryFertilizePointList();

    /**
     * 根据行政区划查询测土配方施肥采样点数量
     * @return
     */
    List<LabelResultMap> queryFertilizePointCountByRegionCode();
}
