package com.pellatra.mapper;

import com.pellatra.bean.GrainNews;
import com.pellatra.bean.resultMap.MessageCenterResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Each Count method and its Page counterpart take the same filters, so keep them in step or the
 * total and the listed rows disagree. noticeList is a single String bound as noticeTypes, not a
 * collection. Read state is keyed by userId, msgId and type together: insertMsgReadByUserId writes
 * it and queryNoticeReadByUserId checks it. The createTime arguments are Strings, so their format
 * must suit the SQL comparison.
 */
public interface MessageMapper {
    /**
     * 查询 各个模块短信未读数
     * @param userId
     * @return
     */
    List<Integer> queryMessageReadNumByUserIdAndType(@Param("userId") String userId,
                                                     @Param("type") Integer type);


    /**
     * 查询 天气预警列表
     * @return
     * @param createTime
     */
    List<MessageCenterResultMap> queryAllWeatherMsgList(@Param("createTime") String createTime);

    /**
     * 查询 信息公告列表
     * @return
     * @param createTime
     */
    List<GrainNews> queryAllNoticeList(@Param("createTime") String createTime);

    /**
     * 查询最新的天气预警 未定时前调用更新
     * @return
     */
    MessageCenterResultMap queryWeatherMsgNewest();

    /**
     * 批量新增天气预警数据
     * @param msgList
     */
    void insertWeatherMsgBatch(@Param("list") List<MessageCenterResultMap> msgList);

    /**
     * 标记消息
     * @param userId
     * @param msgId
     * @param type
     */
    void insertMsgReadByUserId(@Param("userId") String userId,
                               @Param("msgId") Integer msgId,
                               @Param("type") Integer type);

    /**
     * 查询所有天气消息总数
     * @return
     */
    Integer queryAllWeatherMsgCount();

    /**
     * 分页查询天气消息
     * @param start 起始
     * @param pageSize 条数
     * @return
     */
    List<MessageCenterResultMap> queryAllWeatherMsgPage(@Param("start") Integer start,
                                                        @Param("pageSize") Integer pageSize);

    /**
     * 查询所有信息公告数量
     * @param noticeList
     * @param title
     * @param startTime
     * @param endTime
     * @return
     */
    Integer queryAllNoticeCount(@Param("noticeTypes") String noticeList,
                                @Param("title")String title,
                                @Param("startTime")String startTime,
                                @Param("endTime")String endTime);

    /**
     * 分页 查询所有信息公告
     * @param noticeList
     * @param title
     * @param startTime
     * @param endTime
     * @param start
     * @param pageSize
     * @return
     */
    List<GrainNews> queryAllNoticePage(@Param("noticeTypes") String noticeList,
                                       @Param("title")String title,
                                       @Param("startTime")String startTime,
                                       @Param("endTime")String endTime,
                                       @Param("start")Integer start,
                                       @Param("pageSize")Integer pageSize);

    /**
     * 查询某个用户的消息是否读过
     * @param msgId
     * @param userId
     * @param type
     * @return>0读过 =0未读过
     */
    Integer queryNoticeReadByUserId(@Param("msgId") Integer msgId,
                                    @Param("userId") String userId,
                                    @Param("type") Integer type);
}
