package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

/**
 * A machine with its latest yearly inspection; also the row of the "农机信息" sheet.
 */
@Data
public class MachineExportInfo {

    @ExcelIgnore
    private Integer id;

    /**
     * "0" 拖拉机, "1" 插秧机, "2" 收割机, "3" 烘干机, "4" 无人机 (the label after handle)
     */
    @ExcelProperty("农机类型")
    private String type;

    @ExcelProperty("机主")
    private String name;

    @ExcelProperty("联系电话")
    private String phone;

    @ExcelProperty("号牌号码")
    private String carNumber;

    @ExcelProperty("发动机号")
    private String engineNumber;

    @ExcelProperty("机架号")
    private String frameNumber;

    @ExcelProperty("年检日期")
    private String inspection;

    @ExcelProperty("是否年检")
    private String isInspect;

    /**
     * The rows to write: those whose inspection date starts with date (all when date is empty),
     * with the type code and the inspection flag as labels.
     */
    public static List<MachineExportInfo> handle(List<MachineExportInfo> list, String date) {
        return list.stream()
                .filter(info -> date == null || date.isEmpty() || (info.getInspection() != null && info.getInspection().startsWith(date)))
                .peek(info -> {
                    info.setType("0".equals(info.getType()) ? "拖拉机" : "1".equals(info.getType()) ? "插秧机"
                            : "2".equals(info.getType()) ? "收割机" : "3".equals(info.getType()) ? "烘干机" : "无人机");
                    info.setIsInspect("1".equals(info.getIsInspect()) ? "是" : "否");
                })
                .collect(Collectors.toList());
    }
}
