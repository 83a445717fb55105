/*
 * Gives the first COLUMN columns of each newly created sheet a default cell style with a fixed
 * data format, so cells written there pick up that format.
 */
package com.pellatra.handler;

import com.alibaba.excel.write.handler.SheetWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteWorkbookHolder;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.streaming.SXSSFSheet;

/**
 * 单元格处理
 *
 */
public class ExcelSheetWriteHandler implements SheetWriteHandler {

    /**
     * Number of leading columns, indices 0 to 999, that receive the style.
     */
    private static final Integer COLUMN = 1000;

    @Override
    public void beforeSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {

    }

    @Override
    public void afterSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {
        // The cast requires a streaming SXSSFSheet, and any other sheet type throws
        // ClassCastException. A separate CellStyle is created for each column.
        for (int i = 0; i < COLUMN; i++) {
            //获取导出sheet对象
            SXSSFSheet sxssfSheet = (SXSSFSheet) writeSheetHolder.getSheet();
            //创建单元格样式
            CellStyle cellStyle = writeWorkbookHolder.getCachedWorkbook().createCellStyle();
            /**
             * 设置单元数据格式（此处为文本格式）
             */
            cellStyle.setDataFormat((short) 49);
            //给指定列设置格式
            sxssfSheet.setDefaultColumnStyle(i, cellStyle);
        }
    }
}
