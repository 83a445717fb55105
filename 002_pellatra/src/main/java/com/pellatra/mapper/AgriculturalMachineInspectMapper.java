/*
 * MyBatis mapper for machine annual-inspection records. Each method name matches a mapped
 * statement, and each @Param name is how that statement refers to its argument. readAll and
 * readAllCount take the same filters plus start and pageSize, so a paged list and its total can be
 * built from one set of arguments. update writes one set of voucher, flag, image and company
 * values to every id in the list.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveMachineInspect;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 农机车辆年检表(AgriserveMachineInspect)表数据库访问层
 *
 */
@Mapper
public interface AgriculturalMachineInspectMapper {

    /**
     * 查询农机车辆年检信息
     */
    List<AgriserveMachineInspect> readAll(@Param("engineNumber") String engineNumber,
                                          @Param("frameNumber") String frameNumber,
                                          @Param("searchWord") String searchWord,
                                          @Param("status")Integer status,
                                          @Param("state")Integer state,
                                          @Param("type")Integer type,
                                          @Param("start")Integer start,
                                          @Param("pageSize")Integer pageSize);

    /**
     * 查询总条数
     */
    long readAllCount(@Param("engineNumber") String engineNumber,
                      @Param("frameNumber") String frameNumber,
                      @Param("searchWord") String searchWord,
                      @Param("status")Integer status,
                      @Param("state")Integer state,
                      @Param("type")Integer type,
                      @Param("start")Integer start,
                      @Param("pageSize")Integer pageSize);

    /**
     * 修改农机车辆年检信息
     */
    void update(@Param("ids") List<Integer> ids,
                @Param("voucher")String voucher,
                @Param("isInspect")Integer isInspect,
                @Param("isSign")Integer isSign,
                @Param("machineImages")String machineImages,
                @Param("nameplateImages")String nameplateImages,
                @Param("inspectCompany")String inspectCompany,
                @Param("inspection")String inspection);

    /**
     * Returns a count as a String, filtered by machine type, search word and type.
     */
    String readCount(@Param("machineType") Integer machineType, @Param("searchWord") String searchWord,@Param("type") Integer type);

    /**
     * Expects at most one row per machine id, since MyBatis throws when a single-result method
     * gets several rows and returns null when it gets none.
     */
    AgriserveMachineInspect getByMachineId(@Param("machineId") Integer machineId);

    /**
     * The record is bound as entity, so the statement reads its fields as entity-prefixed
     * properties.
     */
    void updateInfo(@Param("entity") AgriserveMachineInspect entity);
}
