/*
 * Wraps EasyExcel reading and writing in static helpers; extending EasyExcelFactory lets the code
 * call read, write and writerSheet unqualified. importExcel feeds the first sheet of a stream to a
 * caller's listener. The exportExcel overloads funnel into baseExportExcel, which names the
 * download with a timestamp prefix and writes one sheet, while exportExcels and createSheet let a
 * caller write several sheets through one writer.
 */
package com.pellatra.util;

import com.alibaba.excel.EasyExcelFactory;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.read.listener.ReadListener;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.pellatra.handler.ExcelColumnWidthHandler;
import com.pellatra.handler.ExcelSheetWriteHandler;
import com.pellatra.handler.ExcelStyleHandler;

import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class ExportUtil2 extends EasyExcelFactory {
    /**
     * 导入Excel
     * @param inputStream 文件流
     * @param head 导入的对象类
     * @param readListener Excel读处理器
     */
    public static void importExcel(InputStream inputStream,Class<?> head,ReadListener readListener) {
        // sheet() with no argument selects the first sheet; rows go to readListener and nothing is
        // returned, so results must be collected by the listener.
        read(inputStream,head,readListener).sheet().doRead();
    }

    /**
     * 导出Excel
     * @param response 响应
     * @param clazz 导出对象类
     * @param fileName 文件名
     * @param list 导出数据
     */
    public static void exportExcel(HttpServletResponse response, Class<?> clazz, String fileName, List<?> list){
        // An empty list of excluded names means every field of clazz is exported.
        baseExportExcel(response,clazz,fileName,list,new ArrayList<>());
    }

    /**
     * 导出Excel
     * @param response 响应
     * @param clazz 导出对象类
     * @param fileName 文件名
     * @param list 导出数据
     * @param excludeColumns 排除字段
     */
    public static void exportExcel(HttpServletResponse response, Class<?> clazz, String fileName, List<?> list, List<String> excludeColumns){
        baseExportExcel(response,clazz,fileName,list,excludeColumns);
    }

    /**
     * 导出Excel
     * @param response 响应
     * @param clazz 导出对象类
     * @param fileName 文件名
     * @param list 导出数据
     * @param excludeColumns 排除字段
     */
    public static void baseExportExcel(HttpServletResponse response, Class<?> clazz, String fileName, List<?> list, List<String> excludeColumns){
        try{
            // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; the
            // 14-digit timestamp goes before fileName, and the whole name with ".xlsx" is
            // URL-encoded.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String name = format.format(new Date());
            String filename = URLEncoder.encode(name+fileName + ".xlsx", "UTF-8");
            response.setCharacterEncoding("utf-8");
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-disposition", "attachment;filename=" + filename);
            ExcelWriter excelWriter = write(response.getOutputStream())
                    //列宽自适应
                    .registerWriteHandler(new ExcelColumnWidthHandler())
                    //sheet自适应
                    .registerWriteHandler(new ExcelSheetWriteHandler())
                    //表头样式
                    .registerWriteHandler(new ExcelStyleHandler())
                    .excludeColumnFieldNames(excludeColumns)
                    .build();
            // The sheet takes index 0, is named after fileName and gets its header from clazz;
            // fields named in excludeColumns were already dropped at writer level.
            WriteSheet writeSheet = writerSheet(0,fileName).head(clazz).build();
            excelWriter.write(list, writeSheet);
            // finish completes the file; any exception on the way is replaced by a
            // RuntimeException whose message carries only the file name.
            excelWriter.finish();
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException("导出"+fileName+"失败");
        }
    }
    /**
     * 导出多个sheet
     * @param response 响应对象
     * @param fileName 文件名称
     * @return 返回excel写操作对象
    */
    public static ExcelWriter exportExcels(HttpServletResponse response, String fileName) {
        // The writer is returned unfinished: the caller writes its sheets, for example ones built
        // by createSheet, and must call finish itself to complete the file.
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String name = format.format(new Date());
            String filename = URLEncoder.encode(name+fileName + ".xlsx", "UTF-8");
            response.setCharacterEncoding("utf-8");
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-disposition", "attachment;filename=" + filename);
            //创建excel写入对象
            return write(response.getOutputStream())
                    //列宽自适应
                    .registerWriteHandler(new ExcelColumnWidthHandler())
                    //sheet自适应
                    .registerWriteHandler(new ExcelSheetWriteHandler())
                    //表头样式
                    .registerWriteHandler(new ExcelStyleHandler())
                    .build();
        }catch (Exception e){
            throw new RuntimeException("导出"+fileName+"失败");
        }
    }

    /**
     * 创建sheet
     * @param sheetNo sheet顺序
     * @param sheetName sheet名称
     * @param clazz 表头对象类
     * @return 返回sheet写操作对象
     */
    public static WriteSheet createSheet(Integer sheetNo, String sheetName,Class<?> clazz) {
        // Sheets with different sheetNo values become separate sheets of the file, each with a
        // header from clazz.
        return writerSheet(sheetNo, sheetName).head(clazz).build();
    }
}
