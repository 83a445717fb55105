/*
 * Flattens a soil remediation record into one spreadsheet row for export, pairing each sample's
 * soil measurements before and after improvement. The static factory copies every field from a
 * SoilRemediation into a new instance, and the @ExcelProperty titles become the column headers.
 * Lombok's @Data supplies the getters and setters that the factory calls.
 */
package com.pellatra.bean.fertilize;

import com.alibaba.excel.annotation.ExcelProperty;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Measurements are kept as strings, so values reach the sheet exactly as stored, with no rounding
 * or unit conversion. The after-improvement headers carry a "2" so they stay distinct from the
 * matching before-improvement headers, for example "pH" and "pH2".
 */
@Data
public class SoilRemediationMap {

    /**
     * 批次
     */
    @ExcelProperty("批次")
    private String batch;

    /**
     * 采样编码
     */
    @ExcelProperty("采样编码")
    private String sample;

    /**
     * 乡镇
     */
    @ExcelProperty("乡镇")
    private String townName;

    /**
     * 村名
     */
    @ExcelProperty("村名")
    private String villageName;

    /**
     * 作物
     */
    @ExcelProperty("作物")
    private String crop;

    /**
     * 经度
     */
    @ExcelProperty("经度")
    private String longitude;

    /**
     * 纬度
     */
    @ExcelProperty("纬度")
    private String latitude;

    /**
     * 改良前土壤-pH
     */
    @ExcelProperty("pH")
    private String beforePh;

    /**
     * 改良前土壤-有机质（g/kg）
     */
    @ExcelProperty("有机质（g/kg）")
    private String beforeOrganicMatter;

    /**
     * 改良前土壤-全氮（g/kg）
     */
    @ExcelProperty("全氮（g/kg）")
    private String beforeTotalNitrogen;

    /**
     * 改良前土壤-有效磷（mg/kg)
     */
    @ExcelProperty("有效磷（mg/kg)")
    private String beforeAvailablePhosphorus;

    /**
     * 改良前土壤-速效钾（mg/kg)
     */
    @ExcelProperty("速效钾（mg/kg)")
    private String beforeAvailableK;

    /**
     * 改良前土壤-缓效钾（mg/kg)
     */
    @ExcelProperty("缓效钾（mg/kg)")
    private String beforeSlowlyK;

    /**
     * 改良后土壤-pH
     */
    @ExcelProperty("pH2")
    private String afterPh;

    /**
     * 改良后土壤-有机质（g/kg）
     */
    @ExcelProperty("有机质2（g/kg）")
    private String afterOrganicMatter;

    /**
     * 改良后土壤-全氮（g/kg）
     */
    @ExcelProperty("全氮2（g/kg）")
    private String afterTotalNitrogen;

    /**
     * 改良后土壤-有效磷（mg/kg)
     */
    @ExcelProperty("有效磷2（mg/kg)")
    private String afterAvailablePhosphorus;

    /**
     * 改良后土壤-速效钾（mg/kg)
     */
    @ExcelProperty("速效钾2（mg/kg)")
    private String afterAvailableK;

    /**
     * 改良后土壤-缓效钾（mg/kg)
     */
    @ExcelProperty("缓效钾2（mg/kg)")
    private String afterSlowlyK;


    /**
     * 创建时间
     */
    @ExcelProperty("时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdTime;

    /**
     * Builds the row by plain one-to-one assignment, with no checks or conversion. A null argument
     * throws NullPointerException at the first getter call, and null fields in the source stay
     * null in the row.
     */
    public static SoilRemediationMap generateExportMap(SoilRemediation soilRemediation){
        SoilRemediationMap soilRemediationMap = new SoilRemediationMap();

        soilRemediationMap.setBatch(soilRemediation.getBatch());

        soilRemediationMap.setSample(soilRemediation.getSample());

        soilRemediationMap.setTownName(soilRemediation.getTownName());

        soilRemediationMap.setVillageName(soilRemediation.getVillageName());

        soilRemediationMap.setCrop(soilRemediation.getCrop());

        soilRemediationMap.setLongitude(soilRemediation.getLongitude());

        soilRemediationMap.setLatitude(soilRemediation.getLatitude());

        // The six before-improvement values map to the columns whose headers have no suffix.
        soilRemediationMap.setBeforePh(soilRemediation.getBeforePh());

        soilRemediationMap.setBeforeOrganicMatter(soilRemediation.getBeforeOrganicMatter());

        soilRemediationMap.setBeforeTotalNitrogen(soilRemediation.getBeforeTotalNitrogen());

        soilRemediationMap.setBeforeAvailablePhosphorus(soilRemediation.getBeforeAvailablePhosphorus());

        soilRemediationMap.setBeforeAvailableK(soilRemediation.getBeforeAvailableK());

        soilRemediationMap.setBeforeSlowlyK(soilRemediation.getBeforeSlowlyK());

        // The six after-improvement values fill the "2"-suffixed columns; swapping a before and an
        // after setter here would silently put values under the wrong header.
        soilRemediationMap.setAfterPh(soilRemediation.getAfterPh());

        soilRemediationMap.setAfterOrganicMatter(soilRemediation.getAfterOrganicMatter());

        soilRemediationMap.setAfterTotalNitrogen(soilRemediation.getAfterTotalNitrogen());

        soilRemediationMap.setAfterAvailablePhosphorus(soilRemediation.getAfterAvailablePhosphorus());

        soilRemediationMap.setAfterAvailableK(soilRemediation.getAfterAvailableK());

        soilRemediationMap.setAfterSlowlyK(soilRemediation.getAfterSlowlyK());

        // createdTime is the only field that is not a string; its pattern annotations make Spring
        // binding and Jackson JSON use the form yyyy-MM-dd HH:mm:ss.
        soilRemediationMap.setCreatedTime(soilRemediation.getCreatedTime());


        return soilRemediationMap;
    }
}
