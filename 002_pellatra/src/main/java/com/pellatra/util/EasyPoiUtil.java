/*
 * Fills a .docx template from a map with easypoi and streams the result to the servlet response as
 * a download.
 */
package com.pellatra.util;

import cn.afterturn.easypoi.word.WordExportUtil;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Word 模板导出（easypoi）
 */
public class EasyPoiUtil {

    /**
     * 用 map 填充 classpath 下的 docx 模板，并以 fileName 写入响应
     */
    public static void WordTemplateExport(Map<String, Object> map, String templatePath, String fileName, HttpServletResponse response) throws Exception {
        // The template is filled before any header is set, so a failure here leaves the response
        // untouched.
        XWPFDocument document = WordExportUtil.exportWord07(templatePath, map);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        // ".docx" is appended after encoding, so callers pass fileName without an extension.
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".docx");
        try (OutputStream out = response.getOutputStream()) {
            document.write(out);
            out.flush();
        }
    }
}
