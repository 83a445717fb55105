/*
 * Turns one stock movement record into a spreadsheet row for export. Each field's ExcelProperty
 * label becomes its column header, and generate copies the record across, turning the numeric type
 * into a readable word.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 出入库记录导出
 */
@Data
public class DepotStorageExport {
    /**
     * generate never sets index, so the row number stays null unless the caller sets it before
     * writing.
     */
    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("果库名称")
    private String depotName;

    @ExcelProperty("类型")
    private String type;

    @ExcelProperty("数量")
    private Double amount;

    @ExcelProperty("农产品品种")
    private String variety;

    @ExcelProperty("产品规格")
    private String productSpecification;

    @ExcelProperty("包装种类")
    private String packageType;

    @ExcelProperty("销售去向")
    private String sellToWhere;

    @ExcelProperty("联系方式")
    private String phone;

    @ExcelProperty("出入库时间")
    private String storageTime;

    /**
     * Builds a new row from one record, which must not be null. Every field except index is
     * copied.
     */
    public static DepotStorageExport generate(DepotStorage depotStorage) {
        DepotStorageExport depotStorageExport = new DepotStorageExport();
        depotStorageExport.setDepotName(depotStorage.getDepotName());
        // A type of 1 becomes the inbound label, and any other value becomes the outbound label.
        depotStorageExport.setType(depotStorage.getType() == 1 ? "入库" : "出库");
        depotStorageExport.setAmount(depotStorage.getAmount());
        depotStorageExport.setVariety(depotStorage.getVariety());
        depotStorageExport.setProductSpecification(depotStorage.getProductSpecification());
        depotStorageExport.setPackageType(depotStorage.getPackageType());
        depotStorageExport.setSellToWhere(depotStorage.getSellToWhere());
        depotStorageExport.setPhone(depotStorage.getPhone());
        depotStorageExport.setStorageTime(depotStorage.getStorageTime());
        return depotStorageExport;
    }
}
