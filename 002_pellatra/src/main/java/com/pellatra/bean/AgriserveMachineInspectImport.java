/*
 * Maps one spreadsheet row of machine inspection data to an object, with each `@ExcelProperty`
 * field bound to the sheet column whose header matches its text. The `@ExcelIgnore` fields are
 * never read from the sheet, so they stay null after import unless other code sets them: `id`,
 * `type`, `voucher`, the two image fields and `inspectCompany`. The `@NotBlank` checks act only
 * when a `javax.validation` validator is run on the instance, and parsing the sheet does not
 * trigger them. `color`, `destructionDate` and `energyType` have no such check and may be blank.
 * Dates and times are kept as raw strings, so their format is not checked at this stage.
 */
package com.pellatra.bean;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * Lombok generates getters, setters, `equals`, `hashCode` and `toString` over every field,
 * including the ignored ones, so two rows with equal cell values but different ids are unequal.
 */
@Data
public class AgriserveMachineInspectImport {

    /**
     * 主键
     */
    @ExcelIgnore
    private Integer id;

    /**
     * 登记证书编号
     */
    @NotBlank(message = "登记证书编号不能为空")
    @ExcelProperty("登记证书编号")
    private String registrationNumber;

    /**
     * 车牌号码
     */
    @NotBlank(message = "车牌号码不能为空")
    @ExcelProperty("车牌号码")
    private String carNumber;

    /**
     * 姓名
     */
    @NotBlank(message = "姓名不能为空")
    @ExcelProperty("姓名")
    private String name;

    /**
     * 身份证号码
     */
    @NotBlank(message = "身份证号码不能为空")
    @ExcelProperty("身份证号码")
    private String idNumber;

    /**
     * 电话
     */
    @NotBlank(message = "电话不能为空")
    @ExcelProperty("电话")
    private String phone;

    /**
     * 地址
     */
    @NotBlank(message = "地址不能为空")
    @ExcelProperty("地址")
    private String address;

    /**
     * 年检时间
     */
    @NotBlank(message = "年检时间不能为空")
    @ExcelProperty("年检时间")
    private String inspection;

    /**
     * 车辆类型
     */
    @NotBlank(message = "车辆类型不能为空")
    @ExcelProperty("车辆类型")
    private String carType;

    /**
     * 车辆品牌
     */
    @NotBlank(message = "车辆品牌不能为空")
    @ExcelProperty("车辆品牌")
    private String brand;

    /**
     * 厂家名称
     */
    @NotBlank(message = "厂家名称不能为空")
    @ExcelProperty("厂家名称")
    private String manufactor;

    /**
     * 车辆型号
     */
    @NotBlank(message = "车辆型号不能为空")
    @ExcelProperty("车辆型号")
    private String model;

    /**
     * 机身颜色
     */
    @ExcelProperty("机身颜色")
    private String color;

    /**
     * 发动机号码
     */
    @NotBlank(message = "发动机号码不能为空")
    @ExcelProperty("发动机号码")
    private String engineNumber;

    /**
     * 底盘机架号
     */
    @NotBlank(message = "底盘机架号不能为空")
    @ExcelProperty("底盘机架号")
    private String frameNumber;

    /**
     * 注册登记时间
     */
    @NotBlank(message = "注册登记时间不能为空")
    @ExcelProperty("注册登记时间")
    private String registerDate;

    /**
     * 状态
     */
    @NotBlank(message = "状态不能为空")
    @ExcelProperty("状态")
    private String state;

    /**
     * 报废时间
     */
    @ExcelProperty("报废时间")
    private String destructionDate;

    /**
     * 类型
     */
    @ExcelIgnore
    private Integer type;

    /**
     * 能源类型
     */
    @ExcelProperty("能源类型")
    private String energyType;

    /**
     * 凭证
     */
    @ExcelIgnore
    private String voucher;

    /**
     * 机械图片
     */
    @ExcelIgnore
    private String machineImages;

    /**
     * 铭牌图片
     */
    @ExcelIgnore
    private String nameplateImages;

    /**
     * 年检机构
     */
    @ExcelIgnore
    private String inspectCompany;

}
