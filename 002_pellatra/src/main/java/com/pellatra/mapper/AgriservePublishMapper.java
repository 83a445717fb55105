/*
 * MyBatis mapper for published posts. Beyond CRUD, it handles paged post listings, per-user stars,
 * paged replies, per-post type codes, keyword search and grouped statistics. Paged reads come in
 * pairs: a list method takes offset and limit, and a count method takes the same filters without
 * paging, so a caller can show a page and its total from matching arguments.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriservePublish;
import com.pellatra.bean.AgriservePublishReply;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 发布信息(AgriservePublish)表数据库访问层
 *
 */
public interface AgriservePublishMapper {

    AgriservePublish queryById(Integer id);

    List<AgriservePublish> queryAll(AgriservePublish agriservePublish);

    int insert(AgriservePublish agriservePublish);

    int insertBatch(@Param("entities") List<AgriservePublish> entities);

    /**
     * Takes its list as entities; whether a row is inserted or updated depends on the statement.
     */
    int insertOrUpdateBatch(@Param("entities") List<AgriservePublish> entities);

    int update(AgriservePublish agriservePublish);

    /**
     * Takes a String id, while queryById and the other id arguments here are Integer.
     */
    int deleteById(String id);

    /**
     * pTypeList and mark filter the list; queryPublishCount must get the same phone, type,
     * pTypeList and mark to give a matching total.
     */
    List<AgriservePublish> queryPublishList(@Param("offset") Integer offset,
                                            @Param("limit") Integer limit,
                                            @Param("phone") String phone,
                                            @Param("type") Integer type,
                                            @Param("pTypeList") List<String> pTypeList,
                                            @Param("mark") Integer mark);

    Integer queryPublishCount(@Param("phone") String phone,
                              @Param("type") Integer type,
                              @Param("pTypeList") List<String> pTypeList,
                              @Param("mark") Integer mark);

    /**
     * Used with the next two methods to manage one star per post and phone: the count shows
     * whether a star exists before inserting or deleting one.
     */
    Integer queryPublishStarByPhone(@Param("id") Integer id,@Param("phone") String phone);

    void insertPublishStarByUser(@Param("id") Integer id,@Param("phone") String phone);

    void deletePublishStarByUser(@Param("id") Integer id,@Param("phone") String phone);

    /**
     * Replies for one post, paged; queryReplyCount gives the total for that post id.
     */
    List<AgriservePublishReply> queryReplyList(@Param("id") Integer id,
                                             @Param("offset") Integer offset,
                                             @Param("limit") Integer limit);

    Integer queryReplyCount(@Param("id") Integer id);

    Integer addReply(AgriservePublishReply reply);

    /**
     * The array of type codes is bound as pTypes for one publish id (MyBatis-Plus takes an insert
     * parameter named list for a java.util.List).
     */
    void insertPTypes(@Param("id") Integer id,@Param("pTypes") String[] list);

    /**
     * Grouped label and value results for the given type ids, bound as list.
     */
    List<LabelResultMap> queryListByTypes(@Param("list") List<Integer> list);

    /**
     * Takes the date as a string and leaves its meaning to the statement.
     */
    Integer queryCount(@Param("date") String date);

    /**
     * Grouped summaries with no filter, or with only a type, for reply and post statistics.
     */
    List<LabelResultMap> queryReplyListGroupType();

    List<LabelResultMap> queryReplyListGroupPType(@Param("type") Integer type);

    List<LabelResultMap> queryListByCrop();

    /**
     * Keyword search paged by offset and limit; querySearchPublishCount takes the same type and
     * search.
     */
    List<AgriservePublish> querySearchPublishList(@Param("type") Integer type,
                                                  @Param("search") String search,
                                                  @Param("offset") Integer offset,
                                                  @Param("limit") Integer limit);

    Integer querySearchPublishCount(@Param("type") Integer type,
                                    @Param("search") String search);

    /**
     * The summary, valid-summary and current-summary statements share the type and list filters,
     * and the first two also take a start and end date string.
     */
    List<LabelResultMap> querySearchPublishSummary(@Param("type") Integer type,
                                                   @Param("startDate") String startDate,
                                                   @Param("endDate") String endDate,
                                                   @Param("list") List<String> list);

    List<LabelResultMap> querySearchPublishValidSummary(@Param("type") Integer type,
                                                        @Param("startDate") String startDate,
                                                        @Param("endDate") String endDate,
                                                        @Param("list") List<String> list);

    List<LabelResultMap> querySearchCurPublishSummary(@Param("type") Integer type,@Param("list") List<String> list);
}
