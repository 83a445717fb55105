/*
 * Looks up and records which messages a user has confirmed. confirmMessage converts the incoming
 * user id, drops the message ids already recorded for that user, and passes only the remaining ids
 * to the mapper.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.MessageMap;
import com.pellatra.mapper.MessageMapper;
import com.pellatra.service.MessageService;
import com.pellatra.util.ParamAESUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("messageService")
public class MessageServiceImpl implements MessageService {

    @Autowired
    private MessageMapper messageMapper;

    @Override
    public List<Integer> queryMessageIdListByUserId(String userId) {
        return messageMapper.queryMessageIdListByUserId(userId);
    }

    @Override
    public void confirmMessage(MessageMap messageMap) {
        // The user id is passed through ParamAESUtil.dealStr with mode 2 and written back onto
        // messageMap, so the lookup, the insert and the caller all see the converted value.
        messageMap.setUserId(ParamAESUtil.dealStr(messageMap.getUserId(), 2));
        // With no message ids there is nothing to confirm, but the user id on messageMap has
        // already been converted.
        if (messageMap.getMessageIdList() == null || messageMap.getMessageIdList().equals("")) {
            return;
        }
        List<Integer> messageIdList = messageMapper.queryMessageIdListByUserId(messageMap.getUserId());
        // Confirmed ids are removed by string match. A request of "1,2,3" with 2 already recorded
        // confirms 1 and 3. remove drops one occurrence per recorded id, so a repeated id such as
        // "1,1" keeps one copy.
        List<String> tempList = new ArrayList<>(Arrays.asList(messageMap.getMessageIdList().split(",")));
        if (messageIdList.size() > 0) {
            messageIdList.forEach(id -> {
                tempList.remove(id + "");
            });
        }
        if (tempList.size() > 0) {
            messageMapper.confirmMessage(messageMap.getUserId(), tempList);
        }

    }


}
