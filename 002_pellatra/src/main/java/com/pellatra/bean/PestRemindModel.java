/*
 * A plain value with a no-argument constructor and an all-fields constructor whose parameters run
 * phone, fieldId, pestInfoId.
 */
package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 病虫害提醒的生成项：田块负责人电话、田块 id、逗号分隔的病虫害 id
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PestRemindModel {

    private String phone;

    private Integer fieldId;

    private String pestInfoId;
}
