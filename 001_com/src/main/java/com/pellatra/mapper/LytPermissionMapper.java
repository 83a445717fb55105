package com.pellatra.mapper;

import com.pellatra.bean.LytPermission;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 权限表(LytPermission)表数据库访问层
 *
 */
public interface LytPermissionMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	LytPermission queryById(Integer id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<LytPermission> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param permission 实例对象
	 * @return 对象列表
	 */
	List<LytPermission> queryAll(LytPermission permission);

	/**
	 * 新增数据
	 *
	 * @param permission 实例对象
	 * @return 影响行数
	 */
	int insert(LytPermission permission);

	/**
	 * 批量新增数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytPermission> 实例对象列表
	 * @return 影响行数
	 */
	int insertBatch(@Param("entities") List<LytPermission> entities);

	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytPermission> 实例对象列表
	 * @return 影响行数
	 */
	int insertOrUpdateBatch(@Param("entities") List<LytPermission> entities);

	/**
	 * 修改数据
	 *
	 * @param permission 实例对象
	 * @return 影响行数
	 */
	int update(LytPermission permission);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(Integer id);

	/**
	 * type is an Integer and may be passed as null. The SQL reads it as type.
	 */
	List<LytPermission> queryAllByUserId(@Param("userId") String userId,@Param("type")Integer type);

	List<LytPermission> queryAllPermissionList();

	List<LytPermission> queryPcSubPermission(@Param("userId")String userId,@Param("id")Integer id);

	/**
	 * Returns null when no row is found.
	 */
	Integer queryPermissionId();

    /**
     * The entity is the only parameter, so the SQL reads its properties by name.
     */
    void insertTemp(LytPermission permission);

	List<Integer> queryRolePermissionListById(@Param("id")Integer id);

	/**
	 * Pairs one permission id with many role ids. The roleIds list is bound as roleIdList.
	 */
	void insertRolePermission(@Param("roleIdList")List<Integer> roleIds,@Param("id")Integer id);

	/**
	 * Returns an empty list, not null, when the parent has no children.
	 */
	List<Integer> queryChildListByParentId(@Param("id")Integer id);
}
