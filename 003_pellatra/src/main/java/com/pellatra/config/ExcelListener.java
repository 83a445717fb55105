/*
 * Collects each row of an EasyExcel read as a JSONObject keyed by the declared field names of a
 * target class, filling those keys by column position. The class-taking constructor runs init,
 * which records the field names and an empty template. After that, invoke copies the template for
 * each row and appends the filled copy to the public list, which callers read once parsing ends.
 */
package com.pellatra.config;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
public class ExcelListener<T> extends AnalysisEventListener<T> {


    /**
     * Grows across every row and is never cleared, so one listener holds the results of one read.
     */
    public List<JSONObject> list = new ArrayList<>();
    private Class toClass;
    private List<String> fieldList = new ArrayList<>();
    private JSONObject modelObject = new JSONObject();

    public List<String> getFieldList() {
        return fieldList;
    }

    private void init() {
        // The order from getDeclaredFields sets which column index each key receives. Fields
        // inherited from DpBase are not included.
        Field[] fields = toClass.getDeclaredFields();
        for (Field field : fields) {
            fieldList.add(field.getName());
            modelObject.put(field.getName(), "");
        }
    }

    private ExcelListener() {

    }

    public ExcelListener(Class c) {
        this.toClass = c;
        init();
    }

    @Override
    public void invoke(T data, AnalysisContext context) {

        // The row is round-tripped through JSON so it can be read as a JSONObject, keyed by column
        // position below.
        JSONObject object = JSONObject.parseObject(JSON.toJSONString(data));

        // 按列序号依次对应实体字段
        AtomicInteger index = new AtomicInteger(0);
        // Copying the template gives each row its own object with every field present, defaulting
        // to an empty string.
        JSONObject newJson = JSONObject.parseObject(modelObject.toJSONString());


        fieldList.forEach(f -> {
            // The first field takes column 0, the second column 1, and so on. A null cell stays an
            // empty string.
            int andIncrement = index.getAndIncrement();
            newJson.put(f, object.get(andIncrement) == null ? "" : object.get(andIncrement).toString());
        });

        log.info("解析到一条数据:{}", newJson.toJSONString());

        list.add(newJson);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {

        log.info("所有数据解析完成！");
    }


}
