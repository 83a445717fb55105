/*
 * Serializable mutable holder of integer ids and string dates, name, message and phone, with
 * Lombok getters and setters but no generated equals or toString.
 */
package com.pellatra.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FieldGridRecord implements Serializable {
    private static final long serialVersionUID = -97313604188090582L;
    private Integer id;
    private Integer statusId;
    private Integer historyId;
    private String noticeDate;
    private String endDate;
    private String gridLeader;
    private String msg;
    private String phone;

}
