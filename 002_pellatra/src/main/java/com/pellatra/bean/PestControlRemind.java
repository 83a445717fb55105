/*
 * Each reminder row keeps its ids as comma-separated strings, next to two list fields that can
 * hold the matching PestControlInfo and FieldDoubleStatus objects.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * 病虫害提醒 pest_control_remind：推给用户的病虫害（pestInfoId）与其田块（fieldId），均为逗号分隔的 id
 */
@Data
public class PestControlRemind {

    private Integer id;

    private String userId;

    private String pestInfoId;

    private String fieldId;

    private String createTime;

    private List<PestControlInfo> pestControlInfoList;

    private List<FieldDoubleStatus> fieldDoubleStatusList;
}
