/*
 * Sets column widths as EasyExcel writes cells. For each head cell, and each data cell with data,
 * it estimates a width from the text. It keeps the widest value per sheet and column in cache. It
 * resizes the POI column only when a cell needs more room than any cell before it.
 */
package com.pellatra.handler;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.style.column.AbstractColumnWidthStyleStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 列宽自适应：按每列最长内容（中文按两个字符）设置列宽，最宽 255
 */
public class ExcelColumnWidthHandler extends AbstractColumnWidthStyleStrategy {

    private static final int MAX_COLUMN_WIDTH = 255;

    /**
     * Maps sheet number to column index to the widest width so far; a reused handler keeps widths
     * from earlier writes that used the same sheet numbers.
     */
    private final Map<Integer, Map<Integer, Integer>> cache = new HashMap<>();

    @Override
    protected void setColumnWidth(WriteSheetHolder writeSheetHolder, List<WriteCellData<?>> cellDataList, Cell cell,
                                  Head head, Integer relativeRowIndex, Boolean isHead) {
        // Head cells are always measured, but data cells only when they carry cell data.
        boolean needSetWidth = isHead || (cellDataList != null && !cellDataList.isEmpty());
        if (!needSetWidth) {
            return;
        }
        Map<Integer, Integer> maxWidth = cache.computeIfAbsent(writeSheetHolder.getSheetNo(), k -> new HashMap<>());
        int width = dataLength(cellDataList, cell, isHead);
        if (width < 0) {
            return;
        }
        // Adds two characters of padding and caps the result at 255; for example, 6 ASCII bytes
        // give length 5, then width 7.
        width = Math.min(width + 2, MAX_COLUMN_WIDTH);
        Integer max = maxWidth.get(cell.getColumnIndex());
        // Widths only grow, so a narrower later cell leaves the column as it is.
        if (max == null || width > max) {
            maxWidth.put(cell.getColumnIndex(), width);
            // POI measures width in 1/256 of a character, so a width of 7 becomes 1792.
            writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), width * 256);
        }
    }

    private int dataLength(List<WriteCellData<?>> cellDataList, Cell cell, Boolean isHead) {
        if (isHead) {
            return length(cell.getStringCellValue());
        }
        // Only the first cell data item is measured.
        WriteCellData<?> cellData = cellDataList.get(0);
        CellDataTypeEnum type = cellData.getType();
        if (type == null) {
            // Returning -1 makes setColumnWidth leave the width alone.
            return -1;
        }
        switch (type) {
            case STRING:
                return length(cellData.getStringValue());
            case BOOLEAN:
                return length(String.valueOf(cellData.getBooleanValue()));
            case NUMBER:
                return length(String.valueOf(cellData.getNumberValue()));
            default:
                return -1;
        }
    }

    private static int length(String s) {
        // Takes UTF-8 bytes times 2/3, plus one, so a 3-byte Chinese character counts as 2. For
        // example, 姓名 is 6 bytes, giving 5; null gives 0.
        return s == null ? 0 : s.getBytes(java.nio.charset.StandardCharsets.UTF_8).length * 2 / 3 + 1;
    }
}
