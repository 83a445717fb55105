/*
 * Holds one fertilization plan's N, P and K amounts, linked by yieldId, with its cards; Lombok
 * generates the accessors.
 */
package com.pellatra.bean;

import lombok.Data;

import java.util.List;

/**
 * 施肥方案
 **/
@Data
public class FertilizePlan {

    private Integer id;

    private Integer yieldId;

    private Double N;

    private Double P;

    private Double K;

    private String createTime;

    private String updateTime;

    private List<FertilizeCard> fertilizeCardList;

}
