package com.pellatra.mapper;

import com.pellatra.bean.SubsidyFertilizerParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 施肥信息(SubsidyFertilizerParam)表数据库访问层
 *
 */
public interface SubsidyFertilizerParamMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFertilizerParam queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<SubsidyFertilizerParam> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The bean is the only parameter, so the statement reads its properties by their own names.
     */
    List<SubsidyFertilizerParam> queryAll(SubsidyFertilizerParam subsidyFertilizerParam);

    /**
     * 新增数据
     *
     * @param subsidyFertilizerParam 实例对象
     * @return 影响行数
     */
    int insert(SubsidyFertilizerParam subsidyFertilizerParam);

    /**
     * 批量新增数据（MyBatis原生foreach方法）
     *
     * @param entities List<SubsidyFertilizerParam> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<SubsidyFertilizerParam> entities);

    /**
     * 批量新增或按主键更新数据（MyBatis原生foreach方法）
     *
     * @param entities List<SubsidyFertilizerParam> 实例对象列表
     * @return 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<SubsidyFertilizerParam> entities);

    /**
     * 修改数据
     *
     * @param subsidyFertilizerParam 实例对象
     * @return 影响行数
     */
    int update(SubsidyFertilizerParam subsidyFertilizerParam);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * No filter or paging is applied. An empty table gives an empty list.
     */
    List<SubsidyFertilizerParam> queryFertilizerParamList();

    /**
     * Same filters as queryFertilizerParamPage, without paging. Keep both in step. The year is
     * passed as a String, not a number.
     */
    Integer queryFertilizerParamCount(@Param("cropName") String cropName, @Param("status") Integer status, @Param("year") String year);

    List<SubsidyFertilizerParam> queryFertilizerParamPage(@Param("cropName") String cropName, @Param("status") Integer status, @Param("year") String year, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * Rows are picked by crop name and second crop name, not by id.
     */
    List<SubsidyFertilizerParam> queryChildParamByCropName(@Param("cropName") String cropName, @Param("secondCropName") String secondCropName);

    /**
     * Matches by crop name and second crop name, so every row sharing both names gets the new
     * status.
     */
    void disableFertilizerParam(@Param("cropName") String cropName, @Param("secondCropName") String secondCropName, @Param("status") Integer status);

    /**
     * Deletes by the same name pair, not by id, so all rows with those names go.
     */
    void deleteFertilizerParam(@Param("cropName") String cropName, @Param("secondCropName") String secondCropName);
}
