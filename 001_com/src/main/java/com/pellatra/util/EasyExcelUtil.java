/*
 * Static helpers that stream an .xlsx download straight into a servlet response with EasyExcel.
 * Each public method first sets the download headers through generateResponse, then writes one
 * sheet to the response output stream; they differ in where the header comes from and which write
 * handler is registered.
 */
package com.pellatra.util;

import com.alibaba.excel.EasyExcel;
import com.pellatra.bean.excel.CustomSheetWriteHandler;
import com.pellatra.handler.ExcelColumnWidthHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class EasyExcelUtil {
    //固定表头
    public static void generateFixedHeadFile(HttpServletResponse response, String fileName, Class<?> tClass, String sheet, List<?> list) throws IOException {
        generateResponse(response, fileName);
        // Column headers come from the annotations on tClass, and ExcelColumnWidthHandler is
        // registered for the single sheet named by sheet.
        EasyExcel.write(response.getOutputStream(), tClass)
                .registerWriteHandler(new ExcelColumnWidthHandler())
                .sheet(sheet)
                .doWrite(list);
    }

    //动态表头
    public static void generateDynamicHeadFile(HttpServletResponse response, String fileName, List<List<String>> head, String sheet, List<?> list) throws IOException {
        generateResponse(response, fileName);
        // No model class is given, so the header comes only from head, where each inner list holds
        // one column's header cells.
        EasyExcel.write(response.getOutputStream())
                .head(head)
                .registerWriteHandler(new ExcelColumnWidthHandler())
                .sheet(sheet)
                .doWrite(list);
    }

    private static void generateResponse(HttpServletResponse response, String fileName) throws UnsupportedEncodingException {
        // Headers must be set before anything is written, since they cannot change once the
        // response is committed; only fileName is URL-encoded, and ".xlsx" is appended after
        // encoding.
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        response.setHeader("Content-disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
    }

    public static void createFixedHeadFile(HttpServletResponse response,
                                           String fileName,
                                           Class<?> tClass,
                                           String sheet,
                                           List<?> list) throws IOException {
        generateResponse(response, fileName);
        // relativeHeadRowIndex(1) starts the header one row lower, leaving a row above it, and
        // unlike the other two methods no width handler is registered.
        EasyExcel.write(response.getOutputStream(), tClass)
                .sheet(sheet)
                .relativeHeadRowIndex(1)
                .registerWriteHandler(new CustomSheetWriteHandler())
                .doWrite(list);
    }
}
