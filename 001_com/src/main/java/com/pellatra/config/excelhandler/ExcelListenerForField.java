/*
 * Collects rows read by EasyExcel into a list of JSON objects whose keys are exactly the declared
 * fields of the class passed to the constructor. Each row is converted to JSON and copied field by
 * field into a fresh copy of a template where every field is an empty string. Absent values
 * therefore become "", and decimals are rounded to at most two places.
 */
package com.pellatra.config.excelhandler;

import cn.hutool.core.lang.Validator;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description:excel数据读取
 * @ClassName:ExcelListenerForField
 * */
@Component
public class ExcelListenerForField<T> extends AnalysisEventListener<T> {
  private static final Logger log = LoggerFactory.getLogger(ExcelListenerForField.class);
  public List<JSONObject> list = new ArrayList<>();
  private Class toClass;
  private List<String> fieldList = new ArrayList<>();
  /**
   * Template with each declared field mapped to ""; it is re-parsed for every row so that rows
   * never share one object.
   */
  private JSONObject modelObject = new JSONObject();

  public List<String> getFieldList() {
    return fieldList;
  }

  private void init() {
    Field[] fields = this.toClass.getDeclaredFields();
    for (Field field : fields) {
      fieldList.add(field.getName());
      modelObject.put(field.getName(), "");
    }
  }

  private ExcelListenerForField(){}//无参构造全部私有

  public ExcelListenerForField(Class c) {
    this.toClass = c;
    init();
  }

  @Override
  public void invoke(T data, AnalysisContext context) {
    JSONObject object = JSONObject.parseObject(JSON.toJSONString(data));
    // 创建一个 DecimalFormat 实例，并设置模式为 "0.##"，表示最多保留两位小数
    DecimalFormat df = new DecimalFormat("0.##");
    JSONObject newJson = JSONObject.parseObject(modelObject.toJSONString());
    this.fieldList.forEach(f -> {
      // 使用 hutool 的 Validator.isNumber() 方法来判断 get(f) 是否为数字
      if (!Objects.isNull(object.get(f)) && Validator.isNumber(object.get(f).toString())
          && !object.get(f).toString().matches("\\d+")) {
        newJson.put(f, object.get(f) == null ? "" : df.format(Double.parseDouble(object.get(f).toString())));
      } else {
        newJson.put(f, object.get(f) == null ? "" : object.get(f).toString());
      }
    });
    log.info("解析到一条数据:{}", newJson.toJSONString());
    // Rows build up in the public list for the caller to read. The list is never cleared, so
    // reusing an instance keeps earlier rows.
    list.add(newJson);
  }

  /**
   * 所有数据解析完成了 都会来调用
   *
   * @param context
   */
  @Override
  public void doAfterAllAnalysed(AnalysisContext context) {
    log.info("所有数据解析完成！");
  }
}
