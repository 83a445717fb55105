/*
 * One room of a depot, linked to it by depotId, with a name and creation time held as text.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 果库功能仓（房间）
 */
@Data
public class DepotRoomInfo {
    private Integer id;

    private Integer depotId;

    private String name;

    private String createTime;
}
