/*
 * Collects each row of an EasyExcel read as a JSONObject keyed by the declared field names of a
 * target class, taking values by matching key names instead of column position. The class-taking
 * constructor runs init to record the fields and an empty template. For each row, invoke copies
 * the template, fills it, tidies decimal numbers and appends it to the public list for callers to
 * read after the read finishes.
 */
package com.pellatra.config;

import cn.hutool.core.lang.Validator;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
public class ExcelListenerForField<T> extends AnalysisEventListener<T> {


    /**
     * Never cleared, so it accumulates every row passed to this listener instance.
     */
    public List<JSONObject> list = new ArrayList<>();
    private Class toClass;
    private List<String> fieldList = new ArrayList<>();
    private JSONObject modelObject = new JSONObject();

    public List<String> getFieldList() {
        return fieldList;
    }

    private void init() {
        // Only fields declared directly on the target class become keys. Row values under any
        // other name are dropped.
        Field[] fields = toClass.getDeclaredFields();
        for (Field field : fields) {
            fieldList.add(field.getName());
            modelObject.put(field.getName(), "");
        }
    }

    private ExcelListenerForField() {

    }

    public ExcelListenerForField(Class c) {
        this.toClass = c;
        init();
    }

    @Override
    public void invoke(T data, AnalysisContext context) {

        // The row is round-tripped through JSON so that its values can be looked up by property
        // name.
        JSONObject object = JSONObject.parseObject(JSON.toJSONString(data));
        // Pattern "0.##" keeps at most two decimals and drops trailing zeros. For example,
        // "-3.14159" becomes "-3.14" and "7.0" becomes "7".
        DecimalFormat df = new DecimalFormat("0.##");
        // A fresh copy of the template gives every field an empty-string default for this row.
        JSONObject newJson = JSONObject.parseObject(modelObject.toJSONString());


        // 按字段名取值，数字保留至多两位小数
        fieldList.forEach(f -> {
            // Values are matched by field name, not column position; numeric strings with a sign,
            // point or exponent are reformatted, anything else (digits alone too) is kept as text.
            if (object.get(f) != null && Validator.isNumber(object.get(f).toString())
                    && !object.get(f).toString().matches("\\d+")) {
                newJson.put(f, object.get(f) == null ? "" : df.format(Double.parseDouble(object.get(f).toString())));
            } else {
                // Digit-only strings such as "007" keep their leading zeros because they are
                // stored as text. A null value becomes an empty string.
                newJson.put(f, object.get(f) == null ? "" : object.get(f).toString());
            }
        });

        log.info("解析到一条数据:{}", newJson.toJSONString());

        list.add(newJson);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {

        // Runs after the last row has been read. By this point the list holds every parsed row.
        log.info("所有数据解析完成！");
    }


}
