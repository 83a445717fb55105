package com.pellatra.mapper;

import com.pellatra.bean.SubsidyFormBusiness;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补贴表单(SubsidyFormBusiness)表数据库访问层
 *
 */
public interface SubsidyFormBusinessMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormBusiness queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<SubsidyFormBusiness> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param subsidyFormBusiness 实例对象
     * @return 对象列表
     */
    List<SubsidyFormBusiness> queryAll(SubsidyFormBusiness subsidyFormBusiness);

    /**
     * 新增数据
     *
     * @param subsidyFormBusiness 实例对象
     * @return 影响行数
     */
    int insert(SubsidyFormBusiness subsidyFormBusiness);

    /**
     * 批量新增数据
     *
     * @param entities List<SubsidyFormBusiness> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<SubsidyFormBusiness> entities);

    /**
     * 批量新增或按主键更新数据
     *
     * @param entities List<SubsidyFormBusiness> 实例对象列表
     * @return 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<SubsidyFormBusiness> entities);

    /**
     * 修改数据
     *
     * @param subsidyFormBusiness 实例对象
     * @return 影响行数
     */
    int update(SubsidyFormBusiness subsidyFormBusiness);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

}
