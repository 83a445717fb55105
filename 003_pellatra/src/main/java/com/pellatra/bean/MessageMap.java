/*
 * The request body for confirming reminders: one user id and its reminder ids held as a single
 * text.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 确认提醒的请求：用户和以逗号分隔的提醒id
 */
@Data
public class MessageMap {
    private String userId;

    private String messageIdList;
}
