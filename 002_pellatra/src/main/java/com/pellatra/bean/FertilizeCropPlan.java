package com.pellatra.bean;

import com.pellatra.bean.fertilize.FertilizePointNew;
import lombok.Data;

import java.util.List;

/**
 * The fertilising plan of a crop at a soil sample point: its yield levels, each with its plans.
 */
@Data
public class FertilizeCropPlan {
    private Integer id;
    private Integer pointId;
    private String cropName;
    private String address;
    private Integer status;
    private String createTime;
    private String updateTime;
    private List<FertilizeYield> fertilizeYieldList;
    private FertilizePointNew fertilizePointNew;
}
