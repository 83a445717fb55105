/*
 * Streams an Excel template bundled on the classpath to the HTTP response as a download. Before
 * anything is written it answers 400 for a bad name or 404 for a missing file instead of a file.
 */
package com.pellatra.service.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

/**
 * 下载本地 excel 模版：模版随服务发布在 classpath 的 template/ 下，fileName 为模版名（可不带 .xlsx），
 * 如 fertilizationPlan（/excel/importExcel 的 type）
 */
@Service
public class DownloadService {

    public void downInChargeOfTemplate(HttpServletResponse response, String fileName) {
        try {
            // Null, empty, or any name holding / or \ gets a 400 and nothing else is written.
            if (fileName == null || fileName.isEmpty() || fileName.contains("/") || fileName.contains("\\")) {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, "模版名不正确");
                return;
            }
            // Example: fertilizationPlan becomes fertilizationPlan.xlsx, while a name already
            // ending in .xlsx is used as is.
            String name = fileName.endsWith(".xlsx") ? fileName : fileName + ".xlsx";
            ClassPathResource resource = new ClassPathResource("template/" + name);
            if (!resource.exists()) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "模版不存在：" + name);
                return;
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("utf-8");
            // The name is URL-encoded as UTF-8 so non-ASCII names fit in the header; URLEncoder
            // turns spaces into +.
            response.setHeader("Content-disposition", "attachment;filename=" + URLEncoder.encode(name, "UTF-8"));
            try (InputStream in = resource.getInputStream(); OutputStream out = response.getOutputStream()) {
                IOUtils.copy(in, out);
            }
        } catch (IOException e) {
            // Any I/O failure, including one from sendError, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
