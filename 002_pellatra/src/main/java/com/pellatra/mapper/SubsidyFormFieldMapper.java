package com.pellatra.mapper;

import com.pellatra.bean.SubsidyFormField;
import com.pellatra.bean.resultMap.FieldResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 补贴表单地块表数据库访问层
 *
 */
public interface SubsidyFormFieldMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyFormField queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<SubsidyFormField> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 通过实体作为筛选条件查询
     *
     * @param subsidyFormField 实例对象
     * @return 对象列表
     */
    List<SubsidyFormField> queryAll(SubsidyFormField subsidyFormField);

    /**
     * 新增数据
     *
     * @param subsidyFormField 实例对象
     * @return 影响行数
     */
    int insert(SubsidyFormField subsidyFormField);

    /**
     * 批量新增数据
     *
     * @param entities List<SubsidyFormField> 实例对象列表
     * @return 影响行数
     */
    int insertBatch(@Param("entities") List<SubsidyFormField> entities);

    /**
     * 批量新增或按主键更新数据
     *
     * @param entities List<SubsidyFormField> 实例对象列表
     * @return 影响行数
     */
    int insertOrUpdateBatch(@Param("entities") List<SubsidyFormField> entities);

    /**
     * 修改数据
     *
     * @param subsidyFormField 实例对象
     * @return 影响行数
     */
    int update(SubsidyFormField subsidyFormField);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * Links each field in fieldList to form formId. The statement sees the list under the name
     * list.
     */
    void insertFormFieldField(@Param("formId") Integer formId,@Param("list") List<FieldResultMap> fieldList);

    /**
     * The bound name is id, although by the method name it holds a form id, not a field id.
     */
    void deleteFieldByFormId(@Param("id") Integer id);
}
