package com.pellatra.mapper;

import com.pellatra.bean.RegionStatusArea;
import com.pellatra.bean.resultMap.FieldDSMapPlus;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 地区作业状态汇总表(RegionStatusArea)表数据库访问层
 */
public interface RegionStatusAreaMapper {

	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
	 * @return 实例对象
	 */
	RegionStatusArea queryById(Integer id);

	/**
	 * 查询指定行数据
	 *
	 * @param offset 查询起始位置
	 * @param limit  查询条数
	 * @return 对象列表
	 */
	List<RegionStatusArea> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @param regionStatusArea 实例对象
	 * @return 对象列表
	 */
	List<RegionStatusArea> queryAll(RegionStatusArea regionStatusArea);

	/**
	 * 新增数据
	 *
	 * @param regionStatusArea 实例对象
	 * @return 影响行数
	 */
	int insert(RegionStatusArea regionStatusArea);

	/**
	 * 批量新增数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<RegionStatusArea> 实例对象列表
	 * @return 影响行数
	 */
	int insertBatch(@Param("entities") List<RegionStatusArea> entities);

	/**
	 * 批量新增或按主键更新数据（MyBatis原生foreach方法）
	 *
	 * @param entities List<RegionStatusArea> 实例对象列表
	 * @return 影响行数
	 */
	int insertOrUpdateBatch(@Param("entities") List<RegionStatusArea> entities);

	/**
	 * 修改数据
	 *
	 * @param regionStatusArea 实例对象
	 * @return 影响行数
	 */
	int update(RegionStatusArea regionStatusArea);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(Integer id);

	/**
	 * date is a string and is compared in whatever format the SQL expects.
	 */
	List<RegionStatusArea> queryAllByRegionCode(@Param("regionCode") String regionCode, @Param("date") String date);

	List<RegionStatusArea> queryInfoByRegionCodeList(@Param("list") List<String> regionList, @Param("date") String date);

	/**
	 * Each row comes back as a map keyed by column name or alias, so renaming a column in the SQL
	 * changes the keys callers read.
	 */
	List<Map<String,Object>> queryInfoByRegionList(@Param("list")List<String> regionList);

	/**
	 * Like queryInfoByRegionList, callers read the map keys, so changing a column alias changes
	 * what they see.
	 */
	List<Map<String,Object>> queryVillageDataByRegionList(@Param("list")List<String> regionList);

	/**
	 * This takes the same filters as querySummaryGroupStatus except date. lengths is a primitive
	 * int and must always be given.
	 */
	List<RegionStatusArea> querySummaryGroupStatusInTime(@Param("regionCode") String regionCode,@Param("lengths")int lengths, @Param("areaType")String areaType, @Param("statusType")String statusType);

	/**
	 * areaType and statusType are Strings here. The Integer areaType in
	 * queryAllSumByStatusAreaType cannot be passed through directly.
	 */
	List<RegionStatusArea> querySummaryGroupStatus(@Param("regionCode") String regionCode,@Param("date")String date,@Param("lengths")int lengths, @Param("areaType")String areaType,  @Param("statusType")String statusType);

	/**
	 * roleId is a String here, while the user queries take it as an Integer.
	 */
	List<FieldDSMapPlus> queryGridLeaderList(@Param("regionCode") String regionCode,@Param("roleId")String roleId);

	List<FieldDSMapPlus> queryGridLeaderMsgList();

	List<String> queryGridLeaderListByRegionCode(@Param("regionCode") String regionCode,@Param("roleId")String roleId);

	List<String> queryGridUser(@Param("regionCode") String regionCode);

	/**
	 * areaType is an Integer here, unlike the String used in the summary queries.
	 */
	List<RegionStatusArea> queryAllSumByStatusAreaType(@Param("date") String date, @Param("areaType")Integer areaType);
}
