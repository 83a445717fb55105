/*
 * Adds drop-down cell validation to the sheet being written. The constructor turns a list of JSON
 * items into a map from column number to its allowed values. When the sheet is created, each entry
 * gets its own hidden sheet that holds those values, plus a workbook name over that range. A list
 * validation in that column of the written sheet then refers to the name. The index counter is
 * shared across calls and gives the position of each hidden sheet, so the written sheet must sit
 * at position 0 and each new sheet must be appended after it.
 */
package com.pellatra.config;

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

@Component
public class CustomSheetWriteHandler implements SheetWriteHandler {

    private static final Logger log = LoggerFactory.getLogger(CustomSheetWriteHandler.class);

    /**
     * Maps column number to its drop-down values; it is filled once by the constructor and read in
     * afterSheetCreate.
     */
    private Map<Integer, List<String>> map = new HashMap<>();

    /**
     * Position of the last hidden sheet created; it is never reset, so a second afterSheetCreate
     * call continues counting from the first.
     */
    private int index;

    private CustomSheetWriteHandler() {
    }

    /**
     * Each item needs an "index" (the target column) and a "datas" array; items whose array is
     * missing or empty are skipped, and a repeated index replaces the earlier values.
     */
    public CustomSheetWriteHandler(List<JSONObject> list) {
        this.index = 0;
        list.forEach((item) -> {
            Integer sheetIndex = item.getInteger("index");
            JSONArray array = item.getJSONArray("datas");
            List<String> datas = null;
            if(array != null && !array.isEmpty() ){
                // Round-trips the array through a JSON string so that every element becomes a
                // String.
                datas = JSON.parseArray(JSONObject.toJSONString(array), String.class);
                map.put(sheetIndex, datas);
            }
        });
    }

    @Override
    public void beforeSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {

    }

    @Override
    public void afterSheetCreate(WriteWorkbookHolder writeWorkbookHolder, WriteSheetHolder writeSheetHolder) {
        //设置下拉列表
        DataValidationHelper helper = writeSheetHolder.getSheet().getDataValidationHelper();
        // Example: key 2 with three values creates hidden sheet "sheet_2" with A1..A3 filled, and
        // validates column C from the second row down.
        map.forEach((k,v) -> {
            Workbook workbook = writeWorkbookHolder.getWorkbook();
            String sheetName = "sheet_" + k;
            //创建分类信息的sheet，隐藏该页
            Sheet provinceSheet = workbook.createSheet(sheetName);
            // Pre-increment: the first hidden sheet goes to position 1, after the written sheet at
            // 0.
            workbook.setSheetHidden(++this.index, true);
            int length = v.size();
            for (int i = 0; i < length; i++) {
                //填充数据,从第0行开始设置值,每次得到行,并创建之后设置该行第一列的值
                provinceSheet.createRow(i).createCell(0).setCellValue(v.get(i));
            }

            Name categoryName = workbook.createName();
            //该处的nameName必须与下拉列表约束中引用的名称保持一致
            categoryName.setNameName(sheetName);
            //设置从第0行到最大条数行的第0列数据为下拉列表的数据源
            categoryName.setRefersToFormula(sheetName + "!$A$1:$A$"+v.size());
            //设置在第1行到第65535行的第k列设置下拉列表
            CellRangeAddressList addressList = new CellRangeAddressList(1, 65535, k, k);

            //加载数据
            //引用上面定义的名称作为下拉列表数据源
            DataValidationConstraint constraint = helper.createFormulaListConstraint(sheetName);
            DataValidation dataValidation = helper.createValidation(constraint, addressList);
            //输入不符时阻止
            dataValidation.setErrorStyle(DataValidation.ErrorStyle.STOP);
            //是否显示错误框
            dataValidation.setShowErrorBox(true);
            //设置下拉箭头
            dataValidation.setSuppressDropDownArrow(true);
            dataValidation.createErrorBox("提示", "此值与单元格定义格式不一致");
            //把该条件放入sheet中
            writeSheetHolder.getSheet().addValidationData(dataValidation);
        });
        //设置隐藏sheet,不显示多余页签
        Workbook workbook = writeWorkbookHolder.getWorkbook();
        // One more hidden sheet is appended after all the list sheets; the same counter gives its
        // position.
        String sheetName = "sheet999";
        //创建分类信息的sheet，隐藏该页
        workbook.createSheet(sheetName);
        workbook.setSheetHidden(++this.index, true);
    }

}
