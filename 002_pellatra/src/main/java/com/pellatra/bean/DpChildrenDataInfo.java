/*
 * Lombok @Data supplies accessors; the data payload and both times are carried as plain strings.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 大屏数据集的一条子数据(dp_children_data)
 */
@Data
public class DpChildrenDataInfo {

    private Integer id;

    private String uuId;

    private Integer parentId;

    private String data;

    private String time;

    private String createTime;
}
