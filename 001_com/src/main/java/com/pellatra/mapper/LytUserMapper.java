/*
 * Declares MyBatis access to users, including batch upserts, paged organisation and grid-user
 * listings, phone-based lookups and bulk import. Paged lists take begin or limit with pageSize,
 * and a matching count method takes the same filters without paging so totals agree with the
 * pages.
 */
package com.pellatra.mapper;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.BaseUserImport;
import com.pellatra.bean.BaseUserInfoBean;
import com.pellatra.bean.GridUserInfo;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.resultMap.UserSmsResultMap;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * 用户表(LytUser)表数据库访问层
 */
public interface LytUserMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	LytUser queryById(String id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<LytUser> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param lytUser 实例对象
	 * @return 对象列表
	 */
	List<LytUser> queryAll(LytUser lytUser);

	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytUser> 实例对象列表
	 * @return 影响行数
	 */
	int insertOrUpdateBatch(@Param("entities") List<LytUser> entities);

	/**
	 * The user is bound as entity, so the mapped SQL must read its fields through that prefix.
	 */
	Integer insertOrUpdate(@Param("entity") LytUser lytUser);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(String id);

	/**
	 * Counts the rows for a lessee code that queryEmptySxUserIdList pages through with limit and
	 * pageSize; updateSxUserId then writes back the list it returns.
	 */
	Integer queryAllEmptyUserIdCount(@Param("lesseeCode") String code);

	List<LytUser> queryEmptySxUserIdList(@Param("lesseeCode") String code, @Param("limit") Integer limit,@Param("pageSize") int pageSize);

	void updateSxUserId(@Param("list") List<LytUser> updateList);

	/**
	 * ids and search are shared with queryuserListByOrgIdCount, which must get the same set and
	 * search text to total these pages.
	 */
	List<BaseUserInfoBean> queryuserListByOrgId(@Param("ids") Set<String> ids,@Param("begin") Integer begin,@Param("pageSize") Integer pageSize,@Param("search") String search);

	List<JSONObject> queryUserAndOrgBySearch(@Param("search") String search);

	Integer queryuserListByOrgIdCount(@Param("ids") Set<String> ids,@Param("search") String search);

	Integer queryGridUserCount(@Param("regionCode")String regionCode);

	/**
	 * begin is bound as start, so the SQL pages with start and pageSize; queryGridUserCount takes
	 * the same region code to give the total.
	 */
	List<GridUserInfo> queryGridUserList(@Param("regionCode") String regionCode,@Param("start") Integer begin,@Param("pageSize")Integer pageSize);

	void insertGridUser(GridUserInfo user);

	void updateGridUser(GridUserInfo user);

	GridUserInfo queryGridUserByPhone(@Param("phone") String phone);

	List<UserSmsResultMap> queryGridUserMsgList();

	LytUser queryByPhone(@Param("phone") String phone);

	/**
	 * Looks up a phone by tenant and account pair; upSertZzdUserPhone writes that same pair with a
	 * phone.
	 */
	String queryUserPhoneByZzd(@Param("tenantId")String tenantId,@Param("accountId")String accountId);

	List<String> queryUserPhoneByUserName(@Param("nickName") String username);

	void upSertZzdUserPhone(@Param("tenantId")String tenantId,@Param("accountId") String accountId,@Param("phone") String phone);

	AgriserveLandlord queryLandlordByPhone(@Param("phone")String phone);

	List<LytUser> queryHeadUserListByFieldStatusId(@Param("regionCode")String regionCode,@Param("roleId")Integer roleId);

	List<LytUser> queryHeadUserListByRoleId(@Param("regionCode")String regionCode, @Param("roleId")Integer roleId);

	void insertUserCenter(@Param("userId")String loginName, @Param("card")String card);

	/**
	 * Receives the import rows as list and returns rows matched by phone, so callers can set them
	 * apart before insertBatch stores the list.
	 */
	List<BaseUserImport> queryListByPhone(@Param("list")List<BaseUserImport> importList);

	int insertBatch(@Param("list")List<BaseUserImport> list);
}
