package com.pellatra.mapper;

import com.pellatra.bean.LytSms;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 短信发送列表(LytSms)表数据库访问层
 */
public interface LytSmsMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	LytSms queryById(String id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<LytSms> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param sms 实例对象
	 * @return 对象列表
	 */
	List<LytSms> queryAll(LytSms sms);

	/**
	 * 新增数据
	 *
	 * @param sms 实例对象
	 * @return 影响行数
	 */
	int insert(LytSms sms);

	/**
	 * 批量新增数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytSms> 实例对象列表
	 * @return 影响行数
	 */
	int insertBatch(@Param("entities") List<LytSms> entities);

	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytSms> 实例对象列表
	 * @return 影响行数
	 */
	int insertOrUpdateBatch(@Param("entities") List<LytSms> entities);

	/**
	 * 修改数据
	 *
	 * @param sms 实例对象
	 * @return 影响行数
	 */
	int update(LytSms sms);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(String id);

}
