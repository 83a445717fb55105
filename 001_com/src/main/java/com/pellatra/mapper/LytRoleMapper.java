/*
 * Declares MyBatis access to roles, where each @Param name is the key the mapped SQL uses for that
 * argument. Besides single-row role queries it handles role-user links, role-permission links,
 * role regions and paged role listings, several scoped by a code string. Paged lookups come as a
 * list taking begin and pageSize plus a count taking the same filters without paging, so the pair
 * agrees only when both get the same filter values.
 */
package com.pellatra.mapper;

import com.pellatra.bean.BaseRoleInfoBean;
import com.pellatra.bean.BaseUserImport;
import com.pellatra.bean.LytRole;
import com.pellatra.bean.LytRoleUser;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.PermissionBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 角色表(LytRole)表数据库访问层
 */
public interface LytRoleMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	LytRole queryById(Integer id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<LytRole> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param role 实例对象
	 * @return 对象列表
	 */
	List<LytRole> queryAll(LytRole role);


	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytRole> 实例对象列表
	 * @return 影响行数
	 */
	int insertOrUpdateBatch(@Param("entities") List<LytRole> entities, @Param("code") String code);

	/**
	 * 修改数据
	 *
	 * @param role 实例对象
	 * @return 影响行数
	 */
	int update(LytRole role);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(Integer id);

	List<String> queryRoleUserGteList(@Param("code") String code);

	/**
	 * Writes the given role-user links in one call under the same code that scopes
	 * queryRoleUserGteList and queryRoleUserGt0List.
	 */
	void upSertRoleUserBatch(@Param("list") List<LytRoleUser> list, @Param("code") String code);

	List<LytRole> queryRoleUserGt0List(@Param("code") String code);

	List<LytRole> queryAllByUserId(@Param("userId") String userId);

	List<String> queryUserIdListByRole();

	/**
	 * The first argument is bound as roleName, so the SQL sees the same key as in
	 * queryRoleInfoByOrgCount; begin and pageSize page the rows that count totals.
	 */
	List<BaseRoleInfoBean> queryRoleInfoByOrg(@Param("roleName")String rolePName,@Param("begin")Integer begin,@Param("pageSize")Integer pageSize,@Param("userId") String userId,@Param("rolePid") String rolePid);

	Integer queryRoleInfoByOrgCount(@Param("roleName")String roleName, @Param("userId") String userId, @Param("rolePid") String rolePid);

	List<PermissionBean> queryParentInfo();

	List<PermissionBean> queryChildList(@Param("id")Integer id);

    void deleteByUserId(@Param("userId") String userId);

	/**
	 * Links one role to each id string in list in a single statement.
	 */
	void addUserPermission(@Param("roleId")Integer roleId, @Param("list")List<String> list);

    void deleteRolePermissionByRoleId(@Param("roleId") Integer roleId);

	/**
	 * Updates name, parent and group of the role picked by roleId.
	 */
	void updateRole(@Param("roleName")String roleName,@Param("rolePid")Integer rolePid,@Param("group")Integer group,@Param("roleId")Integer roleId);

	/**
	 * This and the three deletes below each take only a roleId, so removing a role with its
	 * permissions, regions and users takes all four calls.
	 */
	void delRolePermission(@Param("roleId") Integer roleId);

    void delRoleRegions(@Param("roleId") Integer roleId);

	void delRoleUser(@Param("roleId")Integer roleId);

	void delRole(@Param("roleId")Integer roleId);

	/**
	 * Takes the whole LytRole instead of named parameters, so the SQL reads its fields directly.
	 */
	Integer addRole(LytRole role);

	List<LytUser> queryUserListByRoleId(@Param("roleId")Integer roleId);

	List<BaseRoleInfoBean> queryRoleChildList(@Param("roleId")Integer roleId);

	String queryPermissionIdStr(@Param("permissionId")String permissionId);

	Integer queryAreaNumByRoleId(@Param("roleId") Integer roleId);

	int importRoleUserBatch(@Param("list")List<BaseUserImport> userList,@Param("code")String code);
}
