package com.pellatra.mapper;

import com.pellatra.bean.DoubleFieldFile;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (DoubleFieldFile)表数据库访问层
 *
 */
public interface DoubleFieldFileMapper {
    /**
     * 根据ID查询对象信息
     * @param id ID值
     * @return 对象数据及信息
     */
    DoubleFieldFile queryById(Integer id);

    /**
     * 查询所有信息
     * @param doubleFieldFile 查询条件
     * @return 对象列表信息
     */
    List<DoubleFieldFile> queryAll(DoubleFieldFile doubleFieldFile);

    /**
     * 根据实体类对象保存信息
     * @param doubleFieldFile 实体对象
     * @return 影响的条数
     */
    int insert(DoubleFieldFile doubleFieldFile);

     /**
     * 根据实体类对象批量保存信息
     * @param entities 批量插入实体
     * @return 影响的条数
     */
    int insertBatch(@Param("entities") List<DoubleFieldFile> entities);

    /**
     * 根据实体类对象更新信息
     * @param doubleFieldFile 实体对象
     * @return 影响的条数
     */
    int update(DoubleFieldFile doubleFieldFile);

    /**
     * 根据主键删除数据
     * @param id 主键值
     * @return 影响的条数
     */
    int deleteById(Integer id);

    /**
     * offset and limit are primitive ints, so every call must pass both, and there is no unpaged
     * form; the naming differs from start/pageSize elsewhere.
     */
    List<DoubleFieldFile> queryDsFilelist(@Param("phone") String phone, @Param("regionCode") String regionCode, @Param("offset") int offset, @Param("limit") int limit);
}
