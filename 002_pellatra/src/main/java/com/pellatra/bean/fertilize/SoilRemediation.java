/*
 * Holds one soil sampling record with paired before-and-after soil measurements, serving both as a
 * spreadsheet import row and as a JSON API model. Fields with Excel annotations are filled during
 * import by matching the spreadsheet's column headers. The other fields (identity, region, audit
 * and date fields) are not filled by import and must be set elsewhere. Lombok's Data generates the
 * accessors, equals, hashCode and toString, so every field takes part in equality.
 */
package com.pellatra.bean.fertilize;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class SoilRemediation {

    /**
     * No spreadsheet column maps here, so an imported row leaves it null until it is assigned.
     */
    private String id;
    @ApiModelProperty("区域ID")
    private String regionCode;
    @Excel(name = "批次", isImportField = "true")
    @ApiModelProperty("批次")
    private String batch;
    @Excel(name = "采样编码", isImportField = "true")
    @ApiModelProperty("采样编码")
    private String sample;
    @Excel(name = "乡镇", isImportField = "true")
    @ApiModelProperty("乡镇")
    private String townName;
    @Excel(name = "村名", isImportField = "true")
    @ApiModelProperty("村名")
    private String villageName;
    @Excel(name = "作物", isImportField = "true")
    @ApiModelProperty("作物")
    private String crop;
    @Excel(name = "经度", isImportField = "true")
    @ApiModelProperty("经度")
    private String longitude;
    @Excel(name = "纬度", isImportField = "true")
    @ApiModelProperty("纬度")
    private String latitude;
    /**
     * Each measurement is kept as text, so a cell such as 6.5, or a blank one, is stored without
     * numeric parsing or range checks.
     */
    @Excel(name = "pH", isImportField = "true")
    @ApiModelProperty("pH")
    private String beforePh;
    @Excel(name = "有机质（g/kg）", isImportField = "true")
    @ApiModelProperty("有机质（g/kg）")
    private String beforeOrganicMatter;
    @Excel(name = "全氮（g/kg）", isImportField = "true")
    @ApiModelProperty("全氮（g/kg）")
    private String beforeTotalNitrogen;
    @Excel(name = "有效磷（mg/kg)", isImportField = "true")
    @ApiModelProperty("有效磷（mg/kg)")
    private String beforeAvailablePhosphorus;
    @Excel(name = "速效钾（mg/kg)", isImportField = "true")
    @ApiModelProperty("速效钾（mg/kg)")
    private String beforeAvailableK;
    @Excel(name = "缓效钾（mg/kg)", isImportField = "true")
    @ApiModelProperty("缓效钾（mg/kg)")
    private String beforeSlowlyK;
    /**
     * The after-measurement headers repeat the before headers with a 2 appended; if a template
     * header is renamed, that column no longer matches and the field stays null.
     */
    @Excel(name = "pH2", isImportField = "true")
    @ApiModelProperty("pH2")
    private String afterPh;
    @Excel(name = "有机质2（g/kg）", isImportField = "true")
    @ApiModelProperty("有机质2（g/kg）")
    private String afterOrganicMatter;
    @Excel(name = "全氮2（g/kg）", isImportField = "true")
    @ApiModelProperty("全氮2（g/kg）")
    private String afterTotalNitrogen;
    @Excel(name = "有效磷2（mg/kg)", isImportField = "true")
    @ApiModelProperty("有效磷2（mg/kg)")
    private String afterAvailablePhosphorus;
    @Excel(name = "速效钾2（mg/kg)", isImportField = "true")
    @ApiModelProperty("速效钾2（mg/kg)")
    private String afterAvailableK;
    @Excel(name = "缓效钾2（mg/kg)", isImportField = "true")
    @ApiModelProperty("缓效钾2（mg/kg)")
    private String afterSlowlyK;
    /**
     * Request binding and JSON output both use the pattern year-month-day hours:minutes:seconds.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date dealDate;

    private String createdBy;
    /**
     * The spreadsheet's time column is read into this field as text; createdTime is a separate
     * Date that import does not fill.
     */
    @Excel(name = "时间", isImportField = "true")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private String createdTimeStr;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdTime;

    private String updatedBy;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updatedTime;
    /**
     * No Excel mapping, so imported rows leave this null.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sampleTime;
}
