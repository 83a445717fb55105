/*
 * Carries one field's live-status row for export: name, address, area, town, village, grid member,
 * owner and phone. It also holds the create, confirm and fix dates, the status, the crop and the
 * area type.
 */
package com.pellatra.bean.resultMap;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 田块实时状态导出行；字段顺序即导出列顺序
 */
@Data
public class FieldDSExcelResultMap {
    @ExcelProperty("田名称")
    private String name;
    @ExcelProperty("田块地址")
    private String address;
    @ExcelProperty("亩数")
    private Double area;
    @ExcelProperty("所属镇")
    private String town;
    @ExcelProperty("所属村")
    private String hamlet;
    @ExcelProperty("网格员")
    private String gridUserName;
    @ExcelProperty("确权农户")
    private String ownerName;
    @ExcelProperty("农户手机号")
    private String phone;
    @ExcelProperty("创建日期")
    private String createDate;
    @ExcelProperty("确认日期")
    private String idenDate;
    @ExcelProperty("整改日期")
    private String fixDate;
    @ExcelProperty("当前状态")
    private String status;
    @ExcelProperty("当前种植作物")
    private String cropName;
    @ExcelProperty("田块所属区域")
    private String areaType;
    /**
     * It stays on the row but is written to no column.
     */
    @ExcelIgnore
    private String regionCode;
}
