/*
 * Row bean for an EasyExcel export of land-transfer statistics. The two integer codes are kept out
 * of the sheet, and changeFieldTypeAndTransferType fills the matching name columns from them
 * before the row is written.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

/**
 * @PackageName:com.pellatra.bean
 * @Description: 地块流转流转中信息面积等
 */
@Data
public class TransferLandStatistics {

    /**
     * Land-class code from 0 to 3, read only by changeFieldTypeAndTransferType; the sheet shows
     * fieldTypeName instead.
     */
    @ExcelIgnore
    private Integer fieldType;

    @ExcelIgnore
    private Integer transferType;

    @ExcelProperty(value = "土地分类")
    private String fieldTypeName;

    @ExcelProperty(value = "流转类型")
    private String transferTypeName;

    /**
     * The headers give area in mu and money in ten-thousand-yuan units; values are written as
     * stored, with no conversion here.
     */
    @ExcelProperty(value = "流转中面积(亩)")
    private Double transferArea;

    @ExcelProperty(value = "流转中金额(万元)")
    private Double transferMoney;

    @ExcelProperty(value = "信息个数")
    private Integer transferLandCount;

    @ExcelProperty(value = "总浏览人数")
    private Integer readTime;

    @ExcelProperty(value = "已成交面积(亩)")
    private Double dealArea;

    @ExcelProperty(value = "已成交金额(万元)")
    private Double dealMoney;


    /**
     * Works on its argument, not on this, so callers pass the row to update. Both codes must be
     * non-null, because switching on a null Integer throws NullPointerException. A code outside 0
     * to 3 matches no case and leaves that name as it was: fieldType 5 keeps fieldTypeName null on
     * a fresh row.
     */
    public void changeFieldTypeAndTransferType(TransferLandStatistics transferLandStatistics){
        switch(transferLandStatistics.getFieldType()) {
            case 0 : transferLandStatistics.setFieldTypeName("水地"); break;
            case 1 : transferLandStatistics.setFieldTypeName("水浇地"); break;
            case 2 : transferLandStatistics.setFieldTypeName("旱地"); break;
            case 3 : transferLandStatistics.setFieldTypeName("其他耕地"); break;
        }
        switch(transferLandStatistics.getTransferType()) {
            case 0 : transferLandStatistics.setTransferTypeName("出租"); break;
            case 1 : transferLandStatistics.setTransferTypeName("转包"); break;
            case 2 : transferLandStatistics.setTransferTypeName("入股"); break;
            case 3 : transferLandStatistics.setTransferTypeName("不限"); break;
        }
    }
}
