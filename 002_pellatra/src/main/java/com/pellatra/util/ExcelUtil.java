/*
 * Reads and writes Excel workbooks for the servlet layer. importExcelByInputStream maps a sheet to
 * POJOs through easypoi. exportListData fills the first sheet of a classpath template with data
 * and streams the result as an .xlsx download. For the export, model/<modelFile>.xlsx is loaded,
 * copied through an XSSFWorkbook into memory, and those bytes become EasyExcel's fill template.
 */
package com.pellatra.util;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.hutool.core.io.IoUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtil {

	/**
	 *
	 * @param inputStream 文件流
	 * @param titleRows 标题行数
	 * @param headerRows 表头行数
	 * @param pojoClass 类类型
	 * @param <T> 泛型自适应
	 * @return
	 * @throws Exception
	 */
	public static <T> List<T> importExcelByInputStream(InputStream inputStream, Integer titleRows, Integer headerRows, Class<T> pojoClass) throws Exception{
		// A null stream returns null rather than an empty list, so callers must handle both.
		if (inputStream == null){
			return null;
		}
		ImportParams params = new ImportParams();
		// These counts tell easypoi how many title and header rows sit above the data rows it maps
		// to pojoClass.
		params.setTitleRows(titleRows);
		params.setHeadRows(headerRows);
		List<T> list = null;
		try{
			list = ExcelImportUtil.importExcel(inputStream,pojoClass,params);
		}catch (Exception e){
			throw e;
		}

		return list;
	}

	/**
	 * 导出数据
	 * @param request
	 * @param response
	 * @param data
	 * @param exportFileName
	 * @param modelFile
	 */
	public static void exportListData(HttpServletRequest request, HttpServletResponse response, Object data, String exportFileName,String modelFile) {
		OutputStream out              = null;
		InputStream fileInputStream  = null;
		InputStream is      = null;
		ByteArrayOutputStream bos  = null;
		XSSFWorkbook workbook = null;
		try {
			out = response.getOutputStream();
			response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			response.setCharacterEncoding("utf-8");
			LocalDateTime time = LocalDateTime.now();
			// The name and its .xlsx suffix are URL-encoded together so non-ASCII names survive in
			// the header; URLEncoder also turns spaces into '+'.
			response.setHeader("Content-disposition", "attachment;filename=" + URLEncoder.encode(exportFileName +".xlsx", "UTF-8"));
			fileInputStream  = Thread.currentThread().getContextClassLoader().getResourceAsStream("model/" + modelFile + ".xlsx");
			bos  = new ByteArrayOutputStream();
			workbook =  new XSSFWorkbook(fileInputStream);
			workbook.write(bos);
			byte[] bArray = bos.toByteArray();
			is = new ByteArrayInputStream(bArray);
			ExcelWriter excelWriter  = EasyExcel.write(out).withTemplate(is).build();
			WriteSheet  writeSheet   = EasyExcel.writerSheet(0).build();
			// finish() sits in a finally block so the writer completes its output and releases
			// resources even when fill throws; the exception still reaches the outer catch.
			try {
				excelWriter.fill(data, writeSheet);
			} finally {
				excelWriter.finish();
			}
			out.flush();

		} catch (Exception e) {
			// Failures are printed, not rethrown. While the response is not yet committed the
			// client gets status 500; otherwise it may receive a partial body.
			e.printStackTrace();
			if (!response.isCommitted()) {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}finally {
			// Hutool's IoUtil.close skips nulls and swallows close errors, so this cleanup runs
			// whichever step failed; closing out also closes the response stream.
			IoUtil.close(fileInputStream);
			IoUtil.close(is);
			IoUtil.close(bos);
			IoUtil.close(out);
			IoUtil.close(workbook);
		}
	}


}
