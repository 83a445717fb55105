package com.pellatra.bean;

import lombok.Data;

/**
 * 土壤施肥量(耕地地力评价施肥调整): per region and year, fertilizer used per mu (kg) by element.
 */
@Data
public class DatavFieldFertilize {
    private Integer id;
    // 区划
    private String regionCode;
    // 年份
    private String recordYear;
    // 氮肥
    private Double nitrogen;
    // 磷肥
    private Double phosphorus;
    // 钾肥
    private Double potassium;
}
