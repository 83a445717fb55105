/*
 * Holds one village-wide farmland protection application under a project, tied to a region code
 * and name, with its farmer rows in formProtectHistoryList.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * 耕地地力保护补贴申报表单（村统一申报）
 */
@Data
public class SubsidyFormProtect {
    private Integer id;
    private Integer projectId;
    private String userId;
    private String regionCode;
    private String regionName;
    private String createTime;
    /**
     * 农户明细
     */
    private List<SubsidyFormProtectHistory> formProtectHistoryList;
}
