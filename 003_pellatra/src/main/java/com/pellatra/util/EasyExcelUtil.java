package com.pellatra.util;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayOutputStream;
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
        generateResponse(response, fileName);
        EasyExcel.write(response.getOutputStream(), tClass)
            .sheet(sheet)
            .doWrite(list);
    }

    /**
     * @description: 写入输出流（用于邮件附件）
     * @param outputStream
     * @param tClass pojo类
     * @param sheet
     * @param list
     * @return: void
     */
    public static void sendEmail(ByteArrayOutputStream outputStream, Class<?> tClass, String sheet, List<?> list) {
        EasyExcel.write(outputStream, tClass)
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
        response.setHeader("Content-disposition",
            "attachment;filename=" + (URLEncoder.encode(fileName, "UTF-8") + ".xlsx"));
    }
}
