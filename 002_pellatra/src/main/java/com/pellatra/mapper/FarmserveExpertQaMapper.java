/*
 * MyBatis mapper for expert question-and-answer messages, which link to each other through parent
 * and root ids to form threads. It covers CRUD, per-expert reply listings, hot-question search, a
 * user's message-centre reads, reporting, pinning and admin paging. Most listings come as a count
 * method and a list method with matching filter parameters, paged by offset and limit or by start
 * and pageSize.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FarmserveExpertQa;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FarmserveExpertQaMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    FarmserveExpertQa queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<FarmserveExpertQa> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * 查询多条数据
     *
     * @return 对象列表
     */
    List<FarmserveExpertQa> queryAll(FarmserveExpertQa farmserveExpertQa);

    /**
     * 新增数据
     *
     * @param farmserveExpertQa 实例对象
     * @return 影响行数
     */
    int insert(FarmserveExpertQa farmserveExpertQa);

    /**
     * 修改数据
     *
     * @param farmserveExpertQa 实例对象
     * @return 影响行数
     */
    int update(FarmserveExpertQa farmserveExpertQa);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(@Param("id") Integer id);

    int deleteSelfAndSub(@Param("id") Integer id);

    List<FarmserveExpertQa> queryReplyList(@Param("expertId") Integer expertId, @Param("offset") Integer offset, @Param("limit") Integer limit);

    Integer queryReplyCount(@Param("expertId") Integer expertId);

    void tipOffExpertQa(@Param("id") Integer id);

    /**
     * The Java parameter userId is bound as expertId, as in queryExpertAnswerList.
     */
    FarmserveExpertQa queryExpertAnswer(@Param("id") Integer id, @Param("expertId") Integer userId);

    /**
     * Receives the whole list of entries, bound as list, for a single batched statement.
     */
    void updateQaLookTimes(@Param("list") List<FarmserveExpertQa> list);

    List<FarmserveExpertQa> queryOtherAnswerList(@Param("id") Integer id, @Param("expertId") Integer expertId, @Param("offset") Integer offset, @Param("limit") Integer limit);

    List<FarmserveExpertQa> queryExpertAnswerList(@Param("id") Integer id, @Param("expertId") Integer userId);

    /**
     * labelIdList is bound as list, name as search, startTime as beginDate and endTime as endDate.
     * queryHotQaList uses the same four bindings plus offset and limit.
     */
    Integer queryHotQaCount(@Param("list") List<String> labelIdList, @Param("search") String name, @Param("beginDate") String startTime, @Param("endDate") String endTime);

    List<FarmserveExpertQa> queryHotQaList(@Param("list") List<String> labelIdList, @Param("search") String name, @Param("beginDate") String startTime, @Param("endDate") String endTime, @Param("offset") Integer offset, @Param("limit") Integer limit);

    List<Integer> queryAskMsgIdListByUserId(@Param("userId") String userId);

    /**
     * isHide is bound as type.
     */
    List<Integer> queryReplyMsgListByMsgIdAndUserId(@Param("msgId") Integer id, @Param("userId") String userId, @Param("type") Integer isHide);

    /**
     * Here the id is bound as parentId, whereas queryReplyMsgByMsgIdAndUserId binds its parentId
     * argument as id. Keep the bindings straight when editing either statement.
     */
    List<Integer> queryReplyMsgByUserIdAndParentId(@Param("parentId") Integer id, @Param("userId") String userId);

    FarmserveExpertQa queryReplyMsgByMsgIdAndUserId(@Param("id") Integer parentId, @Param("userId") String userId);

    FarmserveExpertQa queryAskMsg(@Param("msgId") Integer id, @Param("userId") String userId);

    List<FarmserveExpertQa> queryReplyMsgList(@Param("userId") String userId, @Param("offset") Integer offset, @Param("limit") Integer limit);

    void readMsg(@Param("id") Integer id);

    /**
     * isTop is bound as top.
     */
    void topExpertQa(@Param("id") Integer id, @Param("top") Integer isTop);

    Integer queryExpertQaTopCount();

    /**
     * flag is bound as tipOff. queryExpertQaPage uses the same binding and maps offset and limit
     * to start and pageSize.
     */
    Integer queryExpertQaCount(@Param("tipOff") Integer flag, @Param("search") String search);

    List<FarmserveExpertQa> queryExpertQaPage(@Param("tipOff") Integer flag, @Param("search") String search, @Param("start") Integer offset, @Param("pageSize") Integer limit);

    /**
     * Returns a list of integers rather than one count. With a single un-annotated argument,
     * MyBatis lets the statement refer to it by any name.
     */
    List<Integer> querySubListCountByQaId(Integer id);

    /**
     * The id list is bound as subIdList.
     */
    Integer queryAnswerSubListCountBySubIdList(@Param("subIdList") List<Integer> idList);

    /**
     * Returns a single Integer, not a list.
     */
    Integer queryListByRootParentId(@Param("id") Integer id);
}
