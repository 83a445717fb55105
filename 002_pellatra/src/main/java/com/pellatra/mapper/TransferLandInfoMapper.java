/*
 * Declares the MyBatis data access for land transfer listings: single-row work keyed by an Integer
 * id, custom field rows and trade detail rows tied to a listing id, paged filter queries each
 * paired with a count, and period statistics. Each method binds to a mapped statement by its name,
 * and each @Param name is the name that statement reads, so renaming one breaks the binding. Paged
 * lists take offset and limit, or start and pageSize, next to the same filters their count takes.
 * Passing identical filters to both keeps the total consistent with the pages shown.
 */
package com.pellatra.mapper;

import com.pellatra.bean.TransferLandInfo;
import com.pellatra.bean.TransferLandStatistics;
import com.pellatra.bean.TransferLandTrade;
import com.pellatra.bean.resultMap.FieldResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (TransferLandInfo)表数据库访问层
 *
 */
public interface TransferLandInfoMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    TransferLandInfo queryById(Integer id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<TransferLandInfo> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("userId") String userId);

    /**
     * 通过entity示例在实体中非空项为作为条件查询数据。
     *
     * @param transferLandInfo 实例对象
     * @return 对象列表
     */
    List<TransferLandInfo> queryAll(TransferLandInfo transferLandInfo);

    /**
     * 新增数据
     *
     * @param transferLandInfo 实例对象
     * @return 影响行数
     */
    int insert(TransferLandInfo transferLandInfo);

    /**
     * 更新数据
     *
     * @param transferLandInfo 实例对象
     * @return 影响行数
     */
    int update(TransferLandInfo transferLandInfo);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * 批量插入自定义字段
     *
     * @param list
     */
    void insertBatchField(@Param("list") List<FieldResultMap> list, @Param("id") Integer id);

    /**
     * 插入详情
     *
     * @param transferLandTrade
     */
    void insertLandTrade(TransferLandTrade transferLandTrade);

    /**
     * 通过id查询自定义字段
     *
     * @param id
     */
    List<FieldResultMap> queryFieldListById(@Param("id") Integer id);

    /**
     * 通过id查询详情
     *
     * @param id
     * @return
     */
    TransferLandTrade queryTradeInfo(@Param("id") Integer id);

    /**
     * 通过用户查询数据
     *
     * @param userId
     * @return
     */
    Integer queryUserCount(@Param("userId") String userId);

    /**
     * Counts the rows that queryTransferList0 pages over, taking the same ten filters without
     * offset and limit. The price bounds, areaTypes and yearTypes all arrive as Strings, so the
     * bound statement alone decides how they are compared. When a filter is added or removed,
     * change this signature and queryTransferList0 together, or totals and pages will disagree.
     */
    Integer queryTransferCount0(@Param("regionList") List<String> regionList, @Param("fieldTypeList") List<String> fieldTypeList,
                                @Param("transferTypeList") List<String> transferTypeList, @Param("areaTypes") String areaTypes,
                                @Param("yearTypes") String yearTypes, @Param("lowPrice") String lowPrice, @Param("highPrice") String highPrice,
                                @Param("search") String search, @Param("platform") Integer platform, @Param("statusType") Integer statusType);

    /**
     * Paged list for the filters of queryTransferCount0, with offset as start row and limit as row
     * count placed first. After those two, the filters follow the count's order, so callers can
     * reuse the same values in the same positions. For example, offset 20 and limit 10 fetch the
     * third page of ten.
     */
    List<TransferLandInfo> queryTransferList0(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("regionList") List<String> regionList,
                                              @Param("fieldTypeList") List<String> fieldTypeList, @Param("transferTypeList") List<String> transferTypeList,
                                              @Param("areaTypes") String areaTypes, @Param("yearTypes") String yearTypes, @Param("lowPrice") String lowPrice,
                                              @Param("highPrice") String highPrice, @Param("search") String search, @Param("platform") Integer platform,
                                              @Param("statusType") Integer statusType);

    /**
     * Unlike queryTransferList0, this variant has no areaTypes, lowPrice or highPrice filter. It
     * also places transferTypeList last rather than after fieldTypeList, so argument lists copied
     * from the other variant would land in the wrong slots. Its matching total comes from
     * queryTransferCount1.
     */
    List<TransferLandInfo> queryTransferList1(@Param("offset") Integer offset, @Param("limit") Integer limit, @Param("regionList") List<String> regionList,
                                              @Param("fieldTypeList") List<String> fieldTypeList, @Param("yearTypes") String yearTypes,
                                              @Param("search") String search, @Param("platform") Integer platform,
                                              @Param("statusType") Integer statusType, @Param("transferTypeList") List<String> transferTypeList);

    /**
     * Count paired with queryTransferList1: the same seven filters in the same order, with
     * transferTypeList last, and no offset or limit.
     */
    Integer queryTransferCount1(@Param("regionList") List<String> regionList, @Param("fieldTypeList") List<String> fieldTypeList,
                               @Param("yearTypes") String yearTypes, @Param("search") String search,
                               @Param("platform") Integer platform, @Param("statusType") Integer statusType,
                               @Param("transferTypeList") List<String> transferTypeList);
    /**
     * 删除字段
     *
     * @param id
     */
    void delBatchField(@Param("id") Integer id);

    /**
     * 查询数量
     *
     * @param fieldTypeList
     * @param transferTypeList
     * @param transferYearList
     * @param regionCodeList
     * @param startTime
     * @param endTime
     * @return
     */
    Integer queryTransferLandCountByType(@Param("fieldTypeList") List<String> fieldTypeList,
                                         @Param("transferTypeList") List<String> transferTypeList,
                                         @Param("transferYearList") List<String> transferYearList,
                                         @Param("regionCodeList") List<String> regionCodeList,
                                         @Param("startTime") String startTime,
                                         @Param("endTime") String endTime);

    /**
     * 查询数据
     *
     * @param fieldTypeList
     * @param transferTypeList
     * @param transferYearList
     * @param regionCodeList
     * @param startTime
     * @param endTime
     * @param start
     * @param pageSize
     * @return
     */
    List<TransferLandStatistics> queryTransferLandInfoByType(@Param("fieldTypeList") List<String> fieldTypeList,
                                                             @Param("transferTypeList") List<String> transferTypeList,
                                                             @Param("transferYearList") List<String> transferYearList,
                                                             @Param("regionCodeList") List<String> regionCodeList,
                                                             @Param("startTime") String startTime,
                                                             @Param("endTime") String endTime, @Param("start") Integer start,
                                                             @Param("pageSize") Integer pageSize);

    /**
     * 查询转让
     *
     * @param fieldType
     * @param transferType
     * @param transferYearList
     * @param regionCodeList
     * @param startTime
     * @param endTime
     * @return
     */
    TransferLandStatistics queryTransferInfo(@Param("fieldType") Integer fieldType,
                                             @Param("transferType") Integer transferType,
                                             @Param("transferYearList") List<String> transferYearList,
                                             @Param("regionCodeList") List<String> regionCodeList,
                                             @Param("startTime") String startTime,
                                             @Param("endTime") String endTime);

    /**
     * 查询成交
     *
     * @param fieldType
     * @param transferType
     * @param transferYearList
     * @param regionCodeList
     * @param startTime
     * @param endTime
     * @return
     */
    TransferLandStatistics queryDealInfo(@Param("fieldType") Integer fieldType,
                                         @Param("transferType") Integer transferType,
                                         @Param("transferYearList") List<String> transferYearList,
                                         @Param("regionCodeList") List<String> regionCodeList,
                                         @Param("startTime") String startTime,
                                         @Param("endTime") String endTime);

    /**
     * Paged trade list filtered by fieldTypeList, search and transferTypeList, where the two lists
     * sit on either side of search, so positional mix-ups between them still compile.
     */
    List<TransferLandInfo> queryTradeList(@Param("offset") Integer offset, @Param("limit") Integer limit,@Param("fieldTypeList") List<String> fieldTypeList,@Param("search") String search, @Param("transferTypeList") List<String> transferTypeList);

    /**
     * Count paired with queryTradeList, taking its three filters in the same order without offset
     * and limit.
     */
    Integer queryTradeCount(@Param("fieldTypeList") List<String> fieldTypeList,@Param("search") String search, @Param("transferTypeList") List<String> transferTypeList);

    /**
     * Returns a boxed Double, so the result can be null when the statement yields no row; check it
     * before unboxing.
     */
    Double queryTransferLandArea(@Param("regionCode") String regionCode);

    /**
     * Takes the listing id under the name id, like queryTradeInfo and delBatchField. The void
     * return gives no affected-row count, unlike deleteById, so a caller cannot tell whether
     * anything was removed.
     */
    void deleteTradeByMainId(@Param("id") Integer id);

    /**
     * Returns just one String for a listing id, rather than loading the whole TransferLandInfo
     * through queryById.
     */
    String queryTransferInfoAddressById(@Param("id") Integer id);

}
