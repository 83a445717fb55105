package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.GrainNews;
import com.pellatra.bean.resultMap.MessageCenterResultMap;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.MessageMapper;
import com.pellatra.service.MessageService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Agriservemessage)表服务实现类
 *
 */
@Service("messageService")
public class MessageServiceImpl  implements MessageService {
    @Autowired
    private MessageMapper messageMapper;

    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Override
    public JSONObject queryMessageUnreadNumByUserId(String userId) {
        JSONObject jsonObject = new JSONObject();
        // 气象信息
        List<MessageCenterResultMap> messageCenterResultMapList = messageMapper.queryAllWeatherMsgList("2022-07-01");
        List<Integer> weatherMsgIdList = messageCenterResultMapList.stream().map(MessageCenterResultMap::getId).collect(Collectors.toList());
        List<Integer> weatherMsgReadIdList = messageMapper.queryMessageReadNumByUserIdAndType(userId, 0);

        // List.contains is linear, so the cost grows with the number of messages times the number
        // of read ids.
        jsonObject.put("weatherNum", weatherMsgIdList.stream().filter(msgId -> !weatherMsgReadIdList.contains(msgId)).count());
        // get(0) requires at least one weather message; an empty result throws
        // IndexOutOfBoundsException. The same applies to the notice list below.
        jsonObject.put("weatherMsg", messageMapper.queryAllWeatherMsgList("").get(0));
        // 系统公告
        List<GrainNews> grainNewsList = messageMapper.queryAllNoticeList("2022-07-01");
        List<Integer> noticeMsgIdList = grainNewsList.stream().map(GrainNews::getId).collect(Collectors.toList());
        List<Integer> noticeMsgReadIdList = messageMapper.queryMessageReadNumByUserIdAndType(userId, 1);

        jsonObject.put("noticeNum", noticeMsgIdList.stream().filter(msgId -> !noticeMsgReadIdList.contains(msgId)).count());
        jsonObject.put("noticeMsg", messageMapper.queryAllNoticeList("").get(0));

        return jsonObject;
    }

    @Override
    public JSONObject queryMessageList(String userId, Integer type, String phone,
                                       String noticeTypes, String title, String startTime, String endTime, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // type is unboxed, so null throws. 0 selects weather, and any other value selects notices.
        if (type ==0) {
            // 1.标记气象消息已读
            this.readMessageByUserId(userId);

            //2.查询天气信息
            Integer count = messageMapper.queryAllWeatherMsgCount();
            List<MessageCenterResultMap> weatherMsgResult = messageMapper.queryAllWeatherMsgPage(start, pageSize);
            List<FieldDoubleStatus> fieldDoubleStatusList = fieldDoubleStatusMapper.queryFieldDoubleStatusByPhone(phone);
            weatherMsgResult.forEach(messageCenterResultMap -> {
                messageCenterResultMap.setFieldDoubleStatusList(fieldDoubleStatusList);
            });

            jsonObject.put("count", count);
            jsonObject.put("list", weatherMsgResult);
        } else {
            // 1.查询消息
            List<GrainNews> grainNewsList = messageMapper.queryAllNoticeList("2022-07-01");
            List<Integer> noticeMsgIdList = grainNewsList.stream().map(GrainNews::getId).collect(Collectors.toList());
            List<Integer> noticeMsgReadIdList = messageMapper.queryMessageReadNumByUserIdAndType(userId, 1);
            // 2.查询公告信息
            Integer count = messageMapper.queryAllNoticeCount(noticeTypes, title, startTime, endTime);
            List<GrainNews> allNoticeList = messageMapper.queryAllNoticePage(noticeTypes, title, startTime, endTime, start, pageSize);
            allNoticeList.forEach(item -> {
                // A notice shows as read if it is outside the filtered set or if the user has read
                // it. Unlike weather, notices are not marked read by listing them.
                if (!noticeMsgIdList.contains(item.getId()) || noticeMsgReadIdList.contains(item.getId())) {
                    item.setReadStatus(1);
                } else {
                    item.setReadStatus(0);
                }
            });
            jsonObject.put("count", count);
            jsonObject.put("list", allNoticeList);
        }
        return jsonObject;
    }



    private void readMessageByUserId(String userId) {
        // 1.查询消息
        List<MessageCenterResultMap> messageCenterResultMapList = messageMapper.queryAllWeatherMsgList("2022-07-01");
        List<Integer> weatherMsgIdList = messageCenterResultMapList.stream().map(MessageCenterResultMap::getId).collect(Collectors.toList());
        List<Integer> weatherMsgReadIdList = messageMapper.queryMessageReadNumByUserIdAndType(userId, 0);

        // Only ids not yet read are inserted, so calling this again does not add duplicate read
        // rows.
        weatherMsgIdList.forEach(itemId -> {
            if (!weatherMsgReadIdList.contains(itemId)) {
                messageMapper.insertMsgReadByUserId(userId, itemId,0);
            }
        });
    }
}
