/*
 * Builds one head style and one content style and passes both to HorizontalCellStyleStrategy,
 * which applies them to head cells and content cells. Head cells get a grey solid fill and a bold
 * 11-point font. Both kinds share centred alignment and thin borders.
 */
package com.pellatra.handler;

import com.alibaba.excel.write.metadata.style.WriteCellStyle;
import com.alibaba.excel.write.metadata.style.WriteFont;
import com.alibaba.excel.write.style.HorizontalCellStyleStrategy;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * 表头样式：灰底、加粗、居中、细边框；内容居中
 */
public class ExcelStyleHandler extends HorizontalCellStyleStrategy {

    public ExcelStyleHandler() {
        // The style builders are static because they run as arguments to the superclass
        // constructor, before any instance exists.
        super(headStyle(), contentStyle());
    }

    private static WriteCellStyle headStyle() {
        WriteCellStyle style = new WriteCellStyle();
        // The grey fill shows only with a solid foreground pattern, which the next line sets.
        style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        style.setFillPatternType(FillPatternType.SOLID_FOREGROUND);
        WriteFont font = new WriteFont();
        font.setBold(true);
        font.setFontHeightInPoints((short) 11);
        style.setWriteFont(font);
        border(style);
        return style;
    }

    /**
     * Content cells get no font or fill, so they keep the workbook default.
     */
    private static WriteCellStyle contentStyle() {
        WriteCellStyle style = new WriteCellStyle();
        border(style);
        return style;
    }

    /**
     * Sets centre alignment in both directions as well as thin borders on all four sides. Head and
     * content styles share this method, so a change here alters both.
     */
    private static void border(WriteCellStyle style) {
        style.setHorizontalAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
    }
}
