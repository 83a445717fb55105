package com.pellatra.mapper;

import com.pellatra.bean.ZnmField;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 地块信息表(ZnmField)表数据库访问层
 *
 */
public interface ZnmFieldMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	ZnmField queryById(Integer id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<ZnmField> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param znmField 实例对象
	 * @return 对象列表
	 */
	List<ZnmField> queryAll(ZnmField znmField);

	/**
	 * 新增数据
	 *
	 * @param znmField 实例对象
	 * @return 影响行数
	 */
	Integer insert(ZnmField znmField);

	/**
	 * 批量新增数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<ZnmField> 实例对象列表
	 * @return 影响行数
	 */
	Integer insertBatch(@Param("entities") List<ZnmField> entities);

	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<ZnmField> 实例对象列表
	 * @return 影响行数
	 */
	Integer insertOrUpdateBatch(@Param("entities") List<ZnmField> entities);

	/**
	 * 修改数据
	 *
	 * @param znmField 实例对象
	 * @return 影响行数
	 */
	Integer update(ZnmField znmField);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	Integer deleteById(Integer id);

}
