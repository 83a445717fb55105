package com.pellatra.util;

import com.alibaba.excel.EasyExcel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * @ClassName EasyExcelUtil
 * @Description easyExcel工具类
 **/
public class EasyExcelUtil {

    /**
     * @description: 固定表头
     * @param response
     * @param fileName 生成的文件名(excel名字)
     * @param tClass pojo类
     * @param sheet
     * @param list
     * @return: void
     */
    public static void generateFixedHeadFile(HttpServletResponse response, String fileName, Class<?> tClass,
        String sheet, List<?> list) throws IOException {
        // Headers must be set before anything is written to the output stream, because once the
        // body starts they can no longer change.
        generateResponse(response, fileName);
        EasyExcel.write(response.getOutputStream(), tClass)
            .registerWriteHandler(new CustomCellWriteHandler())
            .sheet(sheet)
            .doWrite(list);
    }

    /**
     * @description: 动态表头
     * @param response
     * @param fileName 生成的文件名(excel名字)
     * @param head
     * @param sheet
     * @param list
     * @return: void
     */
    public static void generateDynamicHeadFile(HttpServletResponse response, String fileName, List<List<String>> head,
        String sheet, List<?> list) throws IOException {
        generateResponse(response,fileName);
        // With no pojo class, column titles come only from head. Each inner list is one column,
        // and the rows of list are written in that column order.
        EasyExcel.write(response.getOutputStream())
            .head(head)
            .registerWriteHandler(new CustomCellWriteHandler())
            .sheet(sheet)
            .doWrite(list);
    }

    /**
     * @description: 生成响应的值
     * @param response
     * @param fileName
     * @return: void
     */
    private static void generateResponse(HttpServletResponse response, String fileName) throws UnsupportedEncodingException {
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        // Callers pass fileName without an extension, because ".xlsx" is appended after encoding.
        response.setHeader("Content-disposition",
            "attachment;filename=" + (URLEncoder.encode(fileName, "UTF-8") + ".xlsx"));
    }
}
