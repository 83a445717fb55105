/*
 * Builds one spreadsheet row of stock movement from a DepotStorage record. EasyExcel's
 * @ExcelProperty gives each column its header, and @Data supplies the accessors the writer reads.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

@Data
public class DepotStorageDetailExport {

    @ExcelProperty("序号")
    private Integer index;

    @ExcelProperty("时间")
    private String time;

    @ExcelProperty("入库量")
    private Double inStorage;

    @ExcelProperty("出库量")
    private Double outStorage;

    @ExcelProperty("剩余库存量")
    private Double overStorage;

    /**
     * The caller supplies the row number. The time comes from updateTime.
     */
    public static DepotStorageDetailExport generate(DepotStorage depotStorage, Integer index){
        DepotStorageDetailExport depotStorageDetailExport = new DepotStorageDetailExport();
        depotStorageDetailExport.setIndex(index);
        depotStorageDetailExport.setTime(depotStorage.getUpdateTime());
        // type 1 is an inbound record, anything else outbound
        if (depotStorage.getType() == 1){
            // For type 1 with amount 5.0, inStorage becomes 5.0 and outStorage stays null.
            // getType() is unboxed for the comparison, so a null type throws NullPointerException.
            depotStorageDetailExport.setInStorage(depotStorage.getAmount());
        }else {
            depotStorageDetailExport.setOutStorage(depotStorage.getAmount());
        }
        // Remaining stock is read from capacity as stored, not computed from amount.
        depotStorageDetailExport.setOverStorage(depotStorage.getCapacity());
        return depotStorageDetailExport;
    }
}
