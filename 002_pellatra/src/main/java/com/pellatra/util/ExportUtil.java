/*
 * Shared export routine that fills the first sheet of a classpath Excel template with JSON rows
 * and streams it to the client as an .xlsx attachment. The template is copied through an
 * XSSFWorkbook into an in-memory byte array, which EasyExcel then uses as its fill template. When
 * selectValue is non-empty, a CustomSheetWriteHandler built from it is also registered on the
 * writer. Unlike the static helpers beside it, exportExport is an instance method, so callers need
 * an ExportUtil object.
 */
package com.pellatra.util;

import cn.hutool.core.io.IoUtil;
import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.config.CustomSheetWriteHandler;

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

/**
 * 抽出导出公用的类避免多次重写
 */
public class ExportUtil {

    private static final Logger log = LoggerFactory.getLogger(ExportUtil.class);

    /**
     *
     * @param response
     * @param list 数据和变量配合使用（填入橘色变量 {} 或者使用 {.} 表示使用当前list 的
     * @param chinaName 自定义文件名，格式如同橘色标签内的变量字符
     * @param keyName 模板名称
     * @param selectValue 下拉框获取内容
     */
    public void exportExport(HttpServletResponse response, JSONArray list, String chinaName, String keyName, List<JSONObject> selectValue) {
        OutputStream out              = null;
        InputStream fileInputStream  = null;
        InputStream is      = null;
        ByteArrayOutputStream bos  = null;
        try {
            out = response.getOutputStream();
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("utf-8");
            // Appending LocalDateTime.now().toString() gives each download a distinct name; its
            // colons and any non-ASCII characters are percent-encoded by URLEncoder below.
            String fileNam = chinaName + LocalDateTime.now().toString();
            response.setHeader("Content-disposition",
                    "attachment;filename=" + URLEncoder.encode(fileNam + ".xlsx", "UTF-8"));
            // 当前线程的上下文加载器去加载excel导出模板
            // 这里需要自定义导出模板的名称
            fileInputStream  = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                    "model/" + keyName + ".xlsx");
            bos  = new ByteArrayOutputStream();
            XSSFWorkbook workbook = new XSSFWorkbook(fileInputStream);
            workbook.write(bos);
            byte[] bArray = bos.toByteArray();
            is = new ByteArrayInputStream(bArray);
            ExcelWriter excelWriter;
            // The handler is registered only for a non-null, non-empty selectValue, so passing
            // null is accepted and just yields a plain fill.
            if (selectValue != null && selectValue.size() > 0) {
                excelWriter = EasyExcel.write(out).registerWriteHandler(new CustomSheetWriteHandler(selectValue)).withTemplate(is).build();
            }else {
                excelWriter = EasyExcel.write(out).withTemplate(is).build();
            }
            // 填充模板的第一张sheet
            WriteSheet  writeSheet   = EasyExcel.writerSheet(0).build();
            // finish() in finally makes the writer complete its output even if fill throws; the
            // exception then reaches the outer catch.
            try {
                excelWriter.fill(list, writeSheet);
            } finally {
                excelWriter.finish();
            }
            out.flush();
        } catch (Exception e) {
            // Errors are logged and, while the response is not yet committed, answered with 500.
            log.error("数据导出错误", e);
            e.printStackTrace();
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }finally {
            // IoUtil.close ignores nulls, so this cleanup also works when getOutputStream failed
            // before the other streams were opened.
            IoUtil.close(fileInputStream);
            IoUtil.close(is);
            IoUtil.close(bos);
            IoUtil.close(out);
        }
    }

}
