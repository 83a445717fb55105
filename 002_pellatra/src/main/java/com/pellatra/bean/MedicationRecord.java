/*
 * Lombok @Data bean that carries one record's fields and, in delList, several ids at once; del is
 * an Integer flag and all times are strings.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * 性诱剂上药记录：一次施药（类型、操作、地址、时间），del=1 为已删除；delList 为批量软删除的 id
 */
@Data
public class MedicationRecord {

    private Integer id;

    /**
     * 性诱剂类型
     */
    private String type;

    /**
     * 操作
     */
    private String operate;

    /**
     * 设备地址
     */
    private String address;

    /**
     * 操作人
     */
    private String operator;

    /**
     * 施药时间
     */
    private String recordTime;

    private Integer del;

    private List<Integer> delList;

    private String createTime;
}
