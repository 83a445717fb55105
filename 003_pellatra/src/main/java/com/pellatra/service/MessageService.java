/*
 * Declares a lookup of message ids by user id and a message confirmation.
 */
package com.pellatra.service;

import com.pellatra.bean.MessageMap;

import java.util.List;

public interface MessageService {
    List<Integer> queryMessageIdListByUserId(String userId);

    void confirmMessage(MessageMap messageMap);
}
