package com.pellatra.mapper;

import com.pellatra.bean.LytDistrict;
import com.pellatra.bean.resultMap.RegionResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 行政划分表(LytDistrict)表数据库访问层
 */
public interface LytDistrictMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	LytDistrict queryById(Integer id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<LytDistrict> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param lytDistrict 实例对象
	 * @return 对象列表
	 */
	List<LytDistrict> queryAll(LytDistrict lytDistrict);

	/**
	 * 新增数据
	 *
	 * @param lytDistrict 实例对象
	 * @return 影响行数
	 */
	int insert(LytDistrict lytDistrict);

	/**
	 * 批量新增数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytDistrict> 实例对象列表
	 * @return 影响行数
	 */
	int insertBatch(@Param("entities") List<LytDistrict> entities);

	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<LytDistrict> 实例对象列表
	 * @return 影响行数
	 */
	int insertOrUpdateBatch(@Param("entities") List<LytDistrict> entities);

	/**
	 * 修改数据
	 *
	 * @param district 实例对象
	 * @return 影响行数
	 */
	int update(LytDistrict district);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(Integer id);

	/**
	 * Both user-area upserts bind the list as list and the user as userId. Only the element type
	 * differs: Integer here, String in the next method.
	 */
	void insertOrUpdateUserArea(@Param("list") List<Integer> areaList, @Param("userId") String userId);


	void insertOrUpdateUserAreaOfStr(@Param("list") List<String> areaList, @Param("userId") String userId);


	List<String> queryUserRegionList(@Param("userId") String userId);


	/**
	 * The argument is named province but is bound as regionCode, so the SQL must refer to
	 * regionCode.
	 */
	List<RegionResultMap> queryAllDownRegions(@Param("regionCode")String province);

	/**
	 * MyBatis returns null for a single-value select that finds no row.
	 */
	String queryRegionName(@Param("regionCode")String regionCode);

	/**
	 * The String codes go in as list and come back as Integer ids, one per matching row.
	 */
	List<Integer> queryAdmIdList(@Param("list")List<String> areaList);

	void deleteUserId(@Param("userId")String userId);

	void deleteGridByPhone(@Param("phone")String phone);


}
