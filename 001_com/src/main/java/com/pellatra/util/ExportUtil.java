/*
 * Fills an .xlsx template from the classpath with JSON rows and streams the result as a download.
 * The template "model/<keyName>.xlsx" is loaded through POI, handed to an EasyExcel writer as its
 * template, and sheet 0 is filled from list. A CustomSheetWriteHandler built from selectValue is
 * added only when selectValue has entries. Failures are logged and become status 500 if the
 * response is not yet committed, and the streams, the response's included, are closed at the end.
 */
package com.pellatra.util;

import cn.hutool.core.io.IoUtil;
import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.config.excelhandler.CustomSheetWriteHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportUtil {
    private static final Logger log = LoggerFactory.getLogger(ExportUtil.class);

    //导出模板
    public void exportExport(HttpServletResponse response, JSONArray list, String chinaName, String keyName, List<JSONObject> selectValue) {

        OutputStream out = null;
        InputStream fileInputStream = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            //Excel的web端传输
            out = response.getOutputStream();
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("utf-8");
            //文件名加上当前时间
            String fileNam = chinaName+ LocalDateTime.now().toString();
            //Content-disposition响应头表示收到的响应数据会被当做一个可以下载的文件处理
            response.setHeader("Content-disposition", "attachment;filename=" +
                    URLEncoder.encode(fileNam + ".xlsx", "UTF-8"));
            //获取模板文件
            fileInputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("model/" + keyName + ".xlsx");
            //将模板读入工作簿再写成字节数据
            bos = new ByteArrayOutputStream();
            // The template is loaded through POI and rewritten to bytes, so EasyExcel gets an
            // in-memory stream. A missing template makes this throw, and the error is logged and reported.
            XSSFWorkbook workbook = new XSSFWorkbook(fileInputStream);
            workbook.write(bos);
            byte[] bArray = bos.toByteArray();

            is = new ByteArrayInputStream(bArray);

            //有下拉选项时注册对应的处理器
            ExcelWriter excelWriter;
            // A null or empty selectValue skips the handler, so the template is filled without it.
            if(selectValue != null && selectValue.size()>0){
                excelWriter = EasyExcel.write(out).registerWriteHandler(new CustomSheetWriteHandler(selectValue)).withTemplate(is).build();
            }else{
                excelWriter =  EasyExcel.write(out).withTemplate(is).build();
            }


            //每一个WriteSheet对应excel中的每一个sheet
            WriteSheet writeSheet = EasyExcel.writerSheet(0).build();

            //这里excelWriter填充写入
            try {
                // fill writes list into sheet 0 of the template; finish sits in the inner finally
                // so the writer is finished even when filling throws, and the outer catch still
                // receives the error.
                excelWriter.fill(list, writeSheet);
            } finally {
                //记得要调用finish()方法，否则导出的文件格式打不开
                excelWriter.finish();
            }
            out.flush();
        } catch (Exception e) {
            log.error("数据导出错误", e);
            e.printStackTrace();
            // Once bytes have reached the client the status can no longer change, so the 500 is
            // set only on an uncommitted response.
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } finally {
            IoUtil.close(fileInputStream);
            IoUtil.close(is);
            IoUtil.close(bos);
            // The response output stream is closed here too, so nothing more can be written to it
            // after this method returns.
            IoUtil.close(out);
        }

    }
}
