package com.pellatra.mapper;

import com.pellatra.bean.SubsidyProject;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补贴政策(SubsidyProject)表数据库访问层
 *
 */
public interface SubsidyProjectMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyProject queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<SubsidyProject> queryAllByLimit(@Param("offset")  Integer offset,@Param("limit") Integer limit,@Param("types") List<String> types,@Param("search") String search,@Param("status") Integer status,@Param("years") Integer years);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param subsidyProject 实例对象
     * @return 对象列表
     */
    List<SubsidyProject> queryAll(SubsidyProject subsidyProject);

    /**
     * 新增数据
     *
     * @param subsidyProject 实例对象
     * @return 影响行数
     */
    int insert(SubsidyProject subsidyProject);

    /**
     * 批量新增数据
     *
     * @param entities List<SubsidyProject> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<SubsidyProject> entities);

    /**
     * 批量新增或按主键更新数据
     *
     * @param entities List<SubsidyProject> 实例对象列表
     * @return 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<SubsidyProject> entities);

    /**
     * 修改数据
     *
     * @param subsidyProject 实例对象
     * @return 影响行数
     */
    int update(SubsidyProject subsidyProject);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * Uses the same filters as queryAllByLimit without paging; keep both in step so the total
     * matches the pages. Here types is a list and years a single Integer.
     */
    Integer queryAllCount(@Param("types") List<String> types,@Param("search") String search,@Param("status") Integer status,@Param("years") Integer years);

    /**
     * querySubsidyProjectNameCount takes only name, the same filter without paging.
     */
    List<String> querySubsidyProjectName(@Param("name")String name, @Param("start")Integer start, @Param("pageSize")Integer pageSize);

    Integer querySubsidyProjectNameCount(@Param("name") String name);

    /**
     * Despite the name, this returns rows, not a number. The filters match
     * querySubsidyDataSummaryByPage without paging, and years is a list here.
     */
    List<SubsidyProject> querySubsidyDataSummaryCount(@Param("typeList")List<String> typeList,@Param("name") String name,@Param("years") List<String> years);

    List<SubsidyProject> querySubsidyDataSummaryByPage(@Param("start") Integer start, @Param("pageSize") Integer pageSize,@Param("typeList") List<String> typeList,@Param("name") String name,@Param("years") List<String> years);
}
