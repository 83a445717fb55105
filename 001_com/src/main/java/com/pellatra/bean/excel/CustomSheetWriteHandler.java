/*
 * Runs once for each sheet, after EasyExcel creates it and before rows are written. It puts the
 * sheet name into cell A1 in a bold, centred 14-point style. It then merges row 0 across as many
 * columns as the head map holds.
 */
package com.pellatra.bean.excel;

import com.alibaba.excel.write.handler.SheetWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteWorkbookHolder;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Writes the sheet name as a title into row 0, over all head columns, above a head written one row
 * down (relativeHeadRowIndex(1)).
 */
public class CustomSheetWriteHandler implements SheetWriteHandler {

    @Override
    public void afterSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {
        Sheet sheet = writeSheetHolder.getSheet();
        // The column count equals the number of head entries; for example, four @ExcelProperty
        // fields give 4, and the merge then spans columns 0 to 3.
        int columns = writeSheetHolder.excelWriteHeadProperty().getHeadMap().size();
        Row row = sheet.createRow(0);
        Cell cell = row.createCell(0);
        cell.setCellValue(writeSheetHolder.getSheetName());
        // A new style and a new font are created on each call, so each sheet adds one of each to
        // the workbook.
        CellStyle style = writeWorkbookHolder.getWorkbook().createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        Font font = writeWorkbookHolder.getWorkbook().createFont();
        font.setBold(true);
        font.setFontHeightInPoints((short) 14);
        style.setFont(font);
        cell.setCellStyle(style);
        // With zero or one column, no merge is added.
        if (columns > 1) {
            // The unsafe variant skips POI's checks for overlapping regions.
            sheet.addMergedRegionUnsafe(new CellRangeAddress(0, 0, 0, columns - 1));
        }
    }
}
