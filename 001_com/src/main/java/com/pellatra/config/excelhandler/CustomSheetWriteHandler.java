/*
 * Adds drop-down lists to a sheet written by EasyExcel. The constructor turns JSON items, each
 * holding a column index and a value array, into a map. After the sheet is created, each map entry
 * gets its own hidden sheet holding the values, a workbook name pointing at them, and a list
 * validation on that column. One more hidden sheet is added at the end. The index field is per
 * instance, so it keeps counting across every sheet this handler sees.
 */
package com.pellatra.config.excelhandler;

import com.alibaba.excel.write.handler.SheetWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteWorkbookHolder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description: 自定义sheet处理
 * @ClassName:CustomSheetWriteHandler
 * */
@Component
public class CustomSheetWriteHandler implements SheetWriteHandler {
  private static final Logger log = LoggerFactory.getLogger(CustomSheetWriteHandler.class);
  private Map<Integer, List<String>> map = new HashMap<>();
  /**
   * Position of the last hidden sheet; it is pre-incremented before each setSheetHidden. If the
   * written sheet is the only one at first, two list columns hide positions 1 and 2, and sheet999
   * gets 3.
   */
  private int index = 0;

  private CustomSheetWriteHandler(){} //无参构造方法私有

  //有参构造方法
  public CustomSheetWriteHandler(List<JSONObject> list) {
    // 初始化下拉框列表
    list.forEach(item -> {
      Integer index = item.getInteger("index");
      JSONArray array = item.getJSONArray("datas");
      List<String> datas = null;
      // Items with a missing or empty datas array are skipped, so their column gets no drop-down.
      // A repeated index keeps the last non-empty array.
      if (array != null && !array.isEmpty()) {
        // Round-trips through JSON text to get every element as a String.
        datas = JSON.parseArray(JSONObject.toJSONString(array), String.class);
        map.put(index, datas);
      }
    });
  }

  @Override
  public void beforeSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {

  }

  @Override
  public void afterSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {
    DataValidationHelper helper = writeSheetHolder.getSheet().getDataValidationHelper();
    //为每个下拉列创建数据sheet并填充数据
    map.forEach((k, v) -> {
      Workbook workbook1 = writeWorkbookHolder.getWorkbook();
      String sheetName1 = "sheet_" + k;
      Sheet proviceSheet1 = workbook1.createSheet(sheetName1);
      //隐藏下拉数据sheet
      workbook1.setSheetHidden(++index, true);
      int length = v.size();
      for (int i = 0; i < length; i++) {
        proviceSheet1.createRow(i)
                .createCell(0)
                .setCellValue(v.get(i));
      }
      Name category1Name = workbook1.createName();
      category1Name.setNameName(sheetName1);
      // Covers column A from row 1 to the value count. For example, three values for column 2 give
      // sheet_2!$A$1:$A$3.
      category1Name.setRefersToFormula(sheetName1 + "!$A$1:$A$" + v.size());
      // 设置参考位置
      CellRangeAddressList addressList = new CellRangeAddressList(1, 65535, k, k);
      // 设置下拉框数据
      DataValidationConstraint constraint8 = helper.createFormulaListConstraint(sheetName1);
      DataValidation dataValidation3 = helper.createValidation(constraint8, addressList);
      // The STOP style rejects typed values that are not in the list.
      dataValidation3.setErrorStyle(DataValidation.ErrorStyle.STOP);
      dataValidation3.setShowErrorBox(true);
      dataValidation3.setSuppressDropDownArrow(true);
      dataValidation3.createErrorBox("提示", "此值与单元格定义格式不一致");
      writeSheetHolder.getSheet().addValidationData(dataValidation3);
    });

    //创建一个额外的sheet并将其隐藏
    Workbook workbook = writeWorkbookHolder.getWorkbook();
    String sheetName = "sheet999";
    workbook.createSheet(sheetName);
    workbook.setSheetHidden(++index, true);
  }
}
